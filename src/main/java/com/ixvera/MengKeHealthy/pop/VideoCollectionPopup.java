/*
 * Lists a course's episodes beside the video player and, when a row is tapped, hands that row's
 * bean to the registered callback and closes. Rows come only from setList, and show and dismiss
 * use mirrored translate animations.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.course.adapter.VideoCollectionAdapter;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseDetailsListBean;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 视频播放器右侧的选集列表
 */
public class VideoCollectionPopup extends BasePopupWindow {

    private VideoCollectionAdapter mAdapter;
    private OnItemInterface mOnItemInterface;

    public VideoCollectionPopup(Context context) {
        super(context);
        setShowAnimation(AnimationUtils.createTranslateAnimation(1, 0, 0, 0));
        setDismissAnimation(AnimationUtils.createTranslateAnimation(0, 1, 0, 0));
        mAdapter = new VideoCollectionAdapter(false);
        RecyclerView rvView = findViewById(R.id.rv_view);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mOnItemInterface != null) {
                // getItem reads the tapped row from the adapter's current data, so it reflects the
                // latest setList; the callback runs before the popup closes.
                mOnItemInterface.onItem(mAdapter.getItem(position));
            }
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_video_collection);
    }

    public void setList(List<CourseDetailsListBean> list) {
        // setNewInstance replaces the adapter's data with this list rather than appending to it.
        mAdapter.setNewInstance(list);
    }

    public void setOnItemInterface(OnItemInterface onItemInterface) {
        mOnItemInterface = onItemInterface;
    }

    public interface OnItemInterface {
        void onItem(CourseDetailsListBean bean);
    }
}
