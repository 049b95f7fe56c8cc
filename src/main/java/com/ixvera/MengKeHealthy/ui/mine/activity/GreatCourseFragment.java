/*
 * Lists course entries in a vertical list, loaded page by page, and handles taps on a row's parts:
 * opening details, collecting, liking and sharing. Details, collect and like need a login and
 * otherwise show the login prompt. After a like or collect succeeds, the whole list reloads from
 * page 1 so the rows reflect the server's new state. mPage is shared by refresh, load-more, those
 * actions and the reply callbacks. articleList checks a captured copy of mPage against its current
 * value before touching the adapter.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseDetailsActivity;
import com.ixvera.MengKeHealthy.ui.course.adapter.CourseVideosAdapter;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseVideosBean;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class GreatCourseFragment extends BaseFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private CourseVideosAdapter mAdapter;
    /**
     * 1-based page of the course list. Refresh and a successful like or collect reset it to 1,
     * load-more raises it, and a failed newest later-page load lowers it.
     */
    private int mPage = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_great_course;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle bundle) {
        initAdapter();
        // The first page loads as soon as the views are set up, because lazyInit does nothing.
        articleList();
    }

    @Override
    public void lazyInit(View view, Bundle bundle) {

    }

    private void initAdapter() {
        mAdapter = new CourseVideosAdapter(mActivity);
        mAdapter.setType(true);
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        // Child clicks carry the id of the tapped sub-view, so one listener serves every control.
        // Ids not listed in the switch are ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.dtv_view:
                case R.id.ll_item:
                    // Without a login the handler returns before building the bundle, so nothing
                    // opens.
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The id is turned into a string by concatenation, and mParam1 is sent empty.
                    bundle.putString("itemId", mAdapter.getData().get(position).getId() + "");
                    bundle.putString("mParam1", "");
                    openActivity(CourseDetailsActivity.class, bundle);
                    break;
                case R.id.tv_collect:
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }
                    courseCancelCollect(position);
                    break;
                case R.id.tv_share:
                    // Sharing needs no login: it opens a bottom popup for the row's id, passing
                    // the fixed value 3.
                    SharePop pop = new SharePop(mActivity, 3, mAdapter.getData().get(position).getId() + "");
                    pop.setPopupGravity(Gravity.BOTTOM);
                    pop.showPopupWindow();
                    break;
                case R.id.tv_zan:
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }
                    courseCancelZan(position);
                    break;
            }
        });
        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            articleList();
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            articleList();
            slView.finishLoadMore(1000);
        });
    }

    private void articleList() {
        // page keeps the value actually sent, so the callbacks can still tell which page answered
        // after mPage has been reset or raised.
        final int page = mPage;
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/62299b7941933"))
                .addParam("page", mPage)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // A later page asked for before a refresh is dropped.
                if (page > mPage) {
                    return;
                }
                List<CourseVideosBean> recordList = JSONUtils.parserArray(data, "data", CourseVideosBean.class);
                if (page == 1) {
                    if (recordList.size() > 0) {
                        mAdapter.setNewInstance(recordList);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    // On later pages the server's total field picks the view. A "0" shows the
                    // empty layout and hides the list even though the rows are still appended; any
                    // other value shows the list.
                    String total = JSONUtils.getNoteJson(data, "total");
                    if ("0".equals(total)) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    }
                    mAdapter.addData(recordList);
                }
            }

            // A failed load shows the server message, as like and collect failures do, and a
            // failed later page is requested again on the next load.
            @Override
            public void onFail(int errCode, String msg) {
                if (page > 1 && page == mPage) {
                    mPage--;
                }
                toast(msg);
            }
        });
    }

    /*
     * 点赞和取消点赞
     * */
    private void courseCancelZan(int position) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/62299b249eef0"))
                .addParam("course_id", mAdapter.getData().get(position).getId())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                // Success rebuilds the list from page 1 rather than editing the one row. A failure
                // only shows the message and leaves the list unchanged.
                mPage = 1;
                articleList();
            }

            @Override
            public void onFail(int errCode, String msg) {
                toast(msg);
            }
        });
    }

    /*
     * 添加或者取消收藏
     * */
    private void courseCancelCollect(int position) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/62299adbd86d3"))
                .addParam("course_id", mAdapter.getData().get(position).getId())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                // Same reload as after a like: the list is rebuilt from page 1 so the row shows
                // its new collect state.
                mPage = 1;
                articleList();
            }

            @Override
            public void onFail(int errCode, String msg) {
                toast(msg);
            }
        });
    }

}
