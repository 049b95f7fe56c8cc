/*
 * Renders the replies nested under one comment. Each row shows an avatar, the replier's name and
 * time, and a DrawableTextView reading "回复@" plus the target nickname, a full-width colon and the
 * content, with the "@nickname：" part coloured blue. CommentDetailAdapter creates one of these per
 * bound comment and attaches the click and long-click handling.
 */
package com.ixvera.MengKeHealthy.ui.video.adapter;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.video.bean.VideoBean;
import com.ixvera.MengKeHealthy.widget.DrawableTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.previewlibrary.utile.ImageUtils;

/**
 * 描述: 相关评论
 */
public class CommentDetailChildAdapter extends BaseQuickAdapter<VideoBean.DataDTO.ReplayListDTO, BaseViewHolder> {


    /**
     * Passed to DrawableTextView.setTitle, separately from the adapter's own context.
     */
    private Activity mContext;

    public CommentDetailChildAdapter(Activity activity) {
        super(R.layout.item_comment_detail_child);
        mContext=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.DataDTO.ReplayListDTO item) {
        // A null reply entry skips all binding, so a recycled row keeps whatever it showed before.
        if(item!=null){
            DrawableTextView tv_title = (DrawableTextView) helper.findView(R.id.dtv_view);

            //把文字变色 点击
            tv_title.setTitle(mContext,
                    getContext().getResources().getColor(R.color.color_007FFF),
                    "回复@"+ item.getTo_user_nickname()+"："+item.getContent(),
                    "@"+item.getTo_user_nickname()+"："
            ).setProtocolClickeListner((date, content) -> {

            });
            //头像
            ImageUtils.getPic(item.getHead_img(), (ImageView) helper.getView(R.id.iv_avatar), getContext(), R.mipmap.ic_default_header);
            helper.setText(R.id.tv_user_name, item.getUser_nickname());
            Log.d("当前时间", item.toString());
            helper.setText(R.id.tv_time, item.getAdd_time());

        }

    }
}
