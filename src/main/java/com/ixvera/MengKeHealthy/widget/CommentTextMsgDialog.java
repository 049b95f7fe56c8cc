/*
 * Same dialog as InputTextMsgDialog, but passes a preset hint to setHint.
 */
package com.ixvera.MengKeHealthy.widget;

import android.content.Context;

/**
 * 评论输入弹窗：输入评论或回复，点“发送”交给监听
 */
public class CommentTextMsgDialog extends InputTextMsgDialog {

    public CommentTextMsgDialog(Context context, int theme) {
        super(context, theme);
        setHint("说点什么吧");
    }
}
