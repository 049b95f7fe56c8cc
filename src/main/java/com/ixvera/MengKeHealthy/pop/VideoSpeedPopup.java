/*
 * Offers fixed playback speeds beside the video player, marks the current one and reports a tapped
 * speed to the registered callback before closing. Rows are built from SPEEDS in the same order,
 * so a row index is also an index into SPEEDS; changing the array changes the rows and their
 * labels together.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.course.adapter.VideoSpeedAdapter;
import com.ixvera.MengKeHealthy.ui.course.bean.VideoSpeedBean;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 视频播放器右侧的倍速列表
 */
public class VideoSpeedPopup extends BasePopupWindow {

    private static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    private VideoSpeedAdapter mAdapter;
    private OnSpeedInterface mOnSpeedInterface;

    public VideoSpeedPopup(Context context) {
        super(context);
        setShowAnimation(AnimationUtils.createTranslateAnimation(1, 0, 0, 0));
        setDismissAnimation(AnimationUtils.createTranslateAnimation(0, 1, 0, 0));
        List<VideoSpeedBean> list = new ArrayList<>();
        for (float speed : SPEEDS) {
            VideoSpeedBean bean = new VideoSpeedBean();
            // Float-to-string labels: 0.5f gives "0.5X", 1.0f gives "1.0X" and 2.0f gives "2.0X".
            bean.setName(speed + "X");
            // Normal speed 1.0 starts marked.
            bean.setSelect(speed == 1.0f);
            list.add(bean);
        }
        mAdapter = new VideoSpeedAdapter();
        mAdapter.setNewInstance(list);
        RecyclerView rvView = findViewById(R.id.rv_view);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Marks the tapped speed before reporting it, so reopening the popup shows the new
            // choice.
            setListPosition(SPEEDS[position]);
            if (mOnSpeedInterface != null) {
                mOnSpeedInterface.onSpeed(SPEEDS[position]);
            }
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_video_speed);
    }

    /**
     * 标出当前倍速所在的行
     */
    public void setListPosition(float rate) {
        // Compares floats exactly, so a rate marks a row only if it equals one of SPEEDS; any
        // other value, such as 1.1f, leaves every row unmarked.
        for (int i = 0; i < SPEEDS.length; i++) {
            mAdapter.getData().get(i).setSelect(SPEEDS[i] == rate);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setOnSpeedInterface(OnSpeedInterface onSpeedInterface) {
        mOnSpeedInterface = onSpeedInterface;
    }

    public interface OnSpeedInterface {
        void onSpeed(float rate);
    }
}
