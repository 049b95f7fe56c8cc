/*
 * Binds CourseDetailsListBean items into rows with a thumbnail, a 1-based index and the list
 * title. The play icon is shown only for items whose isPlay is true.
 */
package com.ixvera.MengKeHealthy.ui.course.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseDetailsListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class TeacherAllAdapter extends CommonQuickAdapter<CourseDetailsListBean> {

    public TeacherAllAdapter() {
        super(R.layout.item_teacher_all);

    }


    @Override
    protected void convert(BaseViewHolder helper, CourseDetailsListBean item) {

        ImageView riv_view = helper.findView(R.id.riv_view);
        ImageView iv_play = helper.findView(R.id.iv_play);

        ImageUtils.getPic(item.getThumb(),riv_view,getContext());

        // The play icon is removed (GONE) for items that are not playing, so it takes no space in
        // the row.
        iv_play.setVisibility(item.isPlay()?View.VISIBLE:View.GONE);

        // Position 0 shows "1", because the adapter position is offset by one.
        helper.setText(R.id.tv_count,""+(helper.getAdapterPosition()+1))
                .setText(R.id.tv_title,item.getList_title());

    }
}
