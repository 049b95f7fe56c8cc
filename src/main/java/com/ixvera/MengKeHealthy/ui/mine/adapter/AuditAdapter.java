/*
 * Shows submitted videos with their review status: the atlas image is loaded into the thumbnail
 * and a status label is chosen from the item's check code.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class AuditAdapter extends CommonQuickAdapter<HomeVideoBean> {


    public AuditAdapter() {
        super(R.layout.item_audit);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeVideoBean homeVideoBeanv) {
        ImageView rivView = (ImageView) holder.findView(R.id.riv_view);
        ImageUtils.getPic(homeVideoBeanv.getAtlas(), rivView, getContext());

        // Check code 0 shows "审核中", 1 shows "审核失败", and any other value, such as 2, also shows
        // "审核中".
        holder.setText(R.id.tv_count,homeVideoBeanv.getCheck() == 0 ? "审核中" :
                homeVideoBeanv.getCheck() == 1 ?"审核失败" :"审核中" );
    }
}
