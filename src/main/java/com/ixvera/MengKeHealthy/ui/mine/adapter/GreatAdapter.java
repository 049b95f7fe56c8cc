/*
 * Shows video items as a grid of cover images, each with its click count.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class GreatAdapter extends CommonQuickAdapter<HomeVideoBean> {
    public GreatAdapter() {
        super(R.layout.item_great);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeVideoBean item) {

        ImageView roundedImageView = holder.findView(R.id.riv_view);

        ImageUtils.getPic(item.getAtlas(), roundedImageView, getContext());

        // The count is turned into a String so setText takes its text overload rather than the one
        // that treats an int as a string resource ID.
        holder.setText(R.id.tv_count, item.getClick_count() + "");

    }
}
