/*
 * Binds each ChooseTypeBean as a tag chip showing its name and a close icon. The icon is hidden
 * only when the item's aid is -2 and shown for every other value.
 */
package com.ixvera.MengKeHealthy.ui.video.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.video.bean.ChooseTypeBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class VideoTagAdapter extends CommonQuickAdapter<ChooseTypeBean> {

    public VideoTagAdapter() {
        super(R.layout.item_video_tag);

    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseTypeBean item) {

        holder.setText(R.id.tv_choose_type, item.getName());
        ImageView iv_close = (ImageView) holder.findView(R.id.iv_close);
        // An aid of -2 marks a chip without the close control; any other aid can show one.
        if (item.getAid() == -2) {
            iv_close.setVisibility(View.GONE);
        } else {
            iv_close.setVisibility(View.VISIBLE);
        }
    }
}
