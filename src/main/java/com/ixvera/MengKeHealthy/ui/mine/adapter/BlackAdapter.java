/*
 * Lists blocked users with avatar and nickname. The remove button is registered for child-click
 * callbacks so the host screen can act on a tap for that row's item.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.BlackBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class BlackAdapter extends CommonQuickAdapter<BlackBean> {
    public BlackAdapter() {
        super(R.layout.adapter_black);
        addChildClickViewIds(R.id.tv_remove);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BlackBean blackBean) {
        ImageView rivView = (ImageView) holder.findView(R.id.riv_view);
        // The head image value is passed to the loader as given, without building a full URL as
        // AutoPollAdapter does.
        ImageUtils.getPic(blackBean.getHead_img(), rivView, getContext());
        holder.setText(R.id.tv_name, blackBean.getUser_nickname());
    }
}
