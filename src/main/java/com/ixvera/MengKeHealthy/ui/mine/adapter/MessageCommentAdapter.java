/*
 * Binds each chat comment to adapter_message_comment. The sender's head image and a thumbnail load
 * through ImageUtils with the default header as placeholder, and the title, time and content fill
 * the three text views.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.ChatCommentBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class MessageCommentAdapter extends CommonQuickAdapter<ChatCommentBean> {
    public MessageCommentAdapter() {
        super(R.layout.adapter_message_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatCommentBean item) {

        // Prefixing with "" turns a null URL into the string "null", so the loader never receives
        // null.
        ImageUtils.getPic("" + item.getFrom_head_img(), (ImageView) helper.findView(R.id.riv_view), getContext(),R.mipmap.ic_default_header);
        ImageUtils.getPic("" + item.getThumb(), (ImageView) helper.findView(R.id.riv_bg), getContext(),R.mipmap.ic_default_header);
        helper.setText(R.id.tv_name, item.getTitle()).setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_content, item.getContent());
    }
}
