/*
 * Lists downloaded courses from Aria DownloadEntity records with cover, title, converted file
 * size, a row number and a check image for batch selection. Each row's check icon follows the
 * entity's isSelect, and an adapter-wide flag toggled by setState shows or hides all check images
 * at once. setState refreshes every row, so the change is visible right away.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.arialyy.aria.core.download.DownloadEntity;
import com.ixvera.MengKeHealthy.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

public class DownloadCollectionAdapter extends CommonQuickAdapter<DownloadEntity> {

    private boolean isSelect;

    public DownloadCollectionAdapter() {
        super(R.layout.item_down_load_second);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DownloadEntity appInfoBean) {

        ImageView ivCheck = (ImageView) holder.findView(R.id.iv_check);
        ivCheck.setImageResource(appInfoBean.isSelect() ? R.mipmap.login_check : R.mipmap.login_no_check);
        ivCheck.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        RoundedImageView view = (RoundedImageView) holder.findView(R.id.riv_view);
        ImageUtils.getPic(appInfoBean.getCourseThumb(), view, getContext());
        holder.setText(R.id.tv_title, appInfoBean.getCourseTitle());
        // Appending an empty string turns the size value into text for setText.
        holder.setText(R.id.tv_size, appInfoBean.getConvertFileSize() + "");
        // The adapter position is shown as it is, so the first row shows 0.
        holder.setText(R.id.tv_count, holder.getAdapterPosition() + "");

    }

    /**
     * 改变状态
     */
    public void setState(boolean isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }
}
