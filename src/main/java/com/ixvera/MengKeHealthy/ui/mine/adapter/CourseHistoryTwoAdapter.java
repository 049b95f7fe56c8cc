/*
 * Shows watched courses with thumbnail, title and watch progress, plus a per-row check image for
 * batch selection. The check image reflects each item's own isSelect, while an adapter-wide flag
 * set by setSelect decides whether the check images are shown at all.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.CourseHistoryBean;
import com.ixvera.MengKeHealthy.utils.BigDecimalUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class CourseHistoryTwoAdapter extends CommonQuickAdapter<CourseHistoryBean> {
    private boolean isAllSelect;

    public CourseHistoryTwoAdapter() {
        super(R.layout.item_course_history_two);
    }
    /**
     * Only stores the flag; rows already on screen change only after the caller refreshes the
     * adapter.
     */
    public void setSelect(boolean isAllSelect){
        this.isAllSelect = isAllSelect;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, CourseHistoryBean courseHistoryBean) {
        ImageView ivSelect =(ImageView) holder.findView(R.id.iv_select);
        ivSelect.setImageResource(courseHistoryBean.isSelect() ? R.mipmap.login_check : R.mipmap.login_no_check);
        // GONE removes the check image from the layout outside selection mode, so the row reflows
        // around it.
        ivSelect.setVisibility(isAllSelect ? View.VISIBLE : View.GONE);

        ImageView ivView =(ImageView) holder.findView(R.id.riv_view);
        ImageUtils.getPic(courseHistoryBean.getThumb(), ivView, getContext());
        holder.setText(R.id.tv_name, courseHistoryBean.getTitle());
        // Progress goes through BigDecimalUtils.to1Decimal before the "观看至" prefix and the percent
        // sign are added.
        holder.setText(R.id.tv_progress,"观看至"+BigDecimalUtils.to1Decimal(courseHistoryBean.getProgress())+"%");

    }


}
