/*
 * Popup that lists the items of one course and lets the user request a download for any item. The
 * constructor binds the views and sets the window to full width and 70% of screen height. It then
 * builds the adapter. setList must be called after construction to fill the title and the rows.
 * Tapping a row either shows a toast or posts a DOWN_COURSE_CONTENT EventBus message carrying that
 * item's file id and aid, for whatever subscriber handles downloads. The footer link opens the
 * download manager screen.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.ui.course.adapter.VideoCollectionAdapter;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseDetailsBean;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseDetailsListBean;
import com.ixvera.MengKeHealthy.ui.mine.activity.DownloadManageActivity;
import com.example.framwork.utils.ScreenUtils;
import com.example.framwork.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class CourseCollectionPop extends BasePopupWindow {

    private VideoCollectionAdapter mAdapter;
    private Activity mContext;

    public CourseCollectionPop(Activity context) {
        super(context);
        mContext = context;
        // Binding has to run before initAdapter, because initAdapter reads rvView, which stays
        // null until ButterKnife fills it.
        ButterKnife.bind(this, getContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is derived from the screen height. For example, a 1920 px screen gives 1920 *
        // 0.7 = 1344 px, and the int cast drops any fraction.
        setHeight((int) (ScreenUtils.getScreenHeight(mContext) * 0.7));
        initAdapter();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_course_collection);
    }


    private void initAdapter() {
        mAdapter = new VideoCollectionAdapter(true);
        rvView.setLayoutManager(new LinearLayoutManager(mContext));
        rvView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<CourseDetailsListBean> data = mAdapter.getData();
            // Only a download state of exactly 2 counts as finished. Every other value sends a
            // fresh download request for the tapped item.
            if (data.get(position).getDownState() == 2) {
                ToastUtil.show(mContext, "已下载");
            }else {
                // The event carries the file id and the aid, with the aid sent as text. The popup
                // itself starts no download.
                EventBus.getDefault().post(new EventMessage<String>("DOWN_COURSE_CONTENT", data.get(position).getFile_id(), data.get(position).getAid() + ""));
            }
        });
    }

    public void setList(CourseDetailsBean courseDetailsBean) {
        tvCount.setText(courseDetailsBean.getTitle());
        // setNewInstance makes the course's list the adapter's data, and notifyDataSetChanged then
        // redraws every row. The title view shows the course title.
        mAdapter.setNewInstance(courseDetailsBean.getLists());
        mAdapter.notifyDataSetChanged();
    }

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_down_look)
    TextView tvDownLook;


    @OnClick({R.id.iv_close, R.id.tv_down_look})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Opens the download manager from the host activity, then closes the popup so it is
            // not left over the new screen.
            case R.id.tv_down_look:
                Intent intent = new Intent(mContext, DownloadManageActivity.class);
                mContext.startActivity(intent);
                dismiss();
                break;
        }
    }
}
