/*
 * Binds each review into a row: the reviewer's avatar through ImageLoaderUtils, nickname, a star
 * value on the custom rating bar, review text, creation time, SKU name and a grid of attached
 * images from the thumb list. All values are read straight from the item with no formatting here,
 * so any formatting of time or star value must already be in the bean.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.CommentListBean;
import com.ixvera.MengKeHealthy.widget.CustomRatingBar;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.previewlibrary.wight.NineGridTestLayout;

public class CommentListAdapter extends CommonQuickAdapter<CommentListBean> {

    private Context mContext;

    public CommentListAdapter(Context mContext) {
        super(R.layout.item_comment_list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentListBean commentListBean) {
        ImageView rivHeadView = (ImageView) holder.getView(R.id.riv_head_view);
        // Uses the adapter's own context from getContext(), with ic_default_wide passed as the
        // last argument to the loader.
        ImageLoaderUtils.display(getContext(), rivHeadView, commentListBean.getHead_img(), R.mipmap.ic_default_wide);
        holder.setText(R.id.tv_comment_name, commentListBean.getUser_nickname());
        CustomRatingBar starKbView = (CustomRatingBar) holder.getView(R.id.skb_view);
        starKbView.setStar(commentListBean.getStar());
        holder.setText(R.id.tv_comment_content_name, commentListBean.getContent());
        holder.setText(R.id.tv_comment_time, commentListBean.getCreate_time());
        holder.setText(R.id.tv_comment_specs, commentListBean.getSku_name());


        NineGridTestLayout ngvView = (NineGridTestLayout) holder.findView(R.id.ngv_view);

        // Set on every bind, so a recycled row receives the current item's thumb list.
        ngvView.setUrlList(commentListBean.getThumb());

    }
}
