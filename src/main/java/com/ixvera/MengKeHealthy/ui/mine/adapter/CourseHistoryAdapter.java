/*
 * Adapter over course history items on the item_course_history layout. It keeps an all-select flag
 * set through setSelect and exposes a listener interface that reports a position paired with a
 * child position.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import androidx.annotation.NonNull;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.CourseHistoryBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class CourseHistoryAdapter extends CommonQuickAdapter<CourseHistoryBean> {
    private boolean isAllSelect;

    public CourseHistoryAdapter() {
        super(R.layout.item_course_history);
    }

    public void setSelect(boolean isAllSelect){
        this.isAllSelect = isAllSelect;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CourseHistoryBean courseHistoryBean) {
    }


    /**
     * Callback taking a position and a child position; the host registers it with
     * setOnShowItemClickListener.
     */
    public interface OnShowItemClickListener{

        void curItemPosition(int position,int childPosition);
    }
    public OnShowItemClickListener onShowItemClickListener;

    public void setOnShowItemClickListener(OnShowItemClickListener onShowItemClickListener) {
        this.onShowItemClickListener = onShowItemClickListener;
    }
}
