/*
 * Shows a paged list of recommended course videos under a header view, and lets the user open,
 * share, like or collect each one. Every load goes through articleList, which sends the shared
 * page counter mPage. If the counter is 1 the response replaces the adapter's data, and otherwise
 * it is appended. Resuming the screen, pulling down, and any successful like or collect request
 * reset the counter to 1 and reload. Pulling up advances the counter, and a failed load rolls it
 * back. mAdapter is created in initAdapter and is used by every response, so it must exist before
 * a load returns.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseDetailsActivity;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseVideosBean;
import com.ixvera.MengKeHealthy.ui.home.adapter.FeaturedVideosAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 精选视频
 */
public class FeaturedVideosActivity extends BaseTitleActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    /**
     * The 1-based page number sent with the next request. It is shared by refresh, load-more and
     * the failure rollback.
     */
    private int mPage;
    private FeaturedVideosAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_featured_videos;
    }

    @Override
    protected String getActionBarTitle() {
        return "精选视频";
    }
    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes to the front, the list is reset to the first page and pages
        // loaded earlier are dropped.
        mPage = 1;
        articleList();
    }

    private void initAdapter() {
        View header = View.inflate(mActivity, R.layout.head_video, null);
        mAdapter = new FeaturedVideosAdapter(mActivity);
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        // The header is added after setAdapter and sits above the items as the first row of the
        // list.
        mAdapter.addHeaderView(header);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Child views of a row are dispatched by id, and position is used directly as an
                // index into mAdapter.getData().
                switch (view.getId()) {
                    case R.id.tv_collect:
                        courseCancelCollect(position);
                        break;
                    case R.id.tv_zan:
                        courseCancelZan(position);
                        break;
                    case R.id.tv_share:
                        // The course id is passed to the popup as a string, and the popup is shown
                        // from the bottom of the screen.
                        SharePop sharePop = new SharePop(mActivity, 3, ""+mAdapter.getData().get(position).getId());
                        sharePop.setPopupGravity(Gravity.BOTTOM);
                        sharePop.showPopupWindow();
                        break;
                    case R.id.ll_item:
                        Bundle bundle = new Bundle();
                        bundle.putString("itemId", mAdapter.getData().get(position).getId()+"");
                        openActivity(CourseDetailsActivity.class, bundle);
                        break;
                }
            }
        });
        // Tapping elsewhere on a row opens the same details screen as the ll_item child, with the
        // id passed as the "itemId" string extra.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("itemId", mAdapter.getData().get(i).getId()+"");
                openActivity(CourseDetailsActivity.class, bundle);
            }
        });
        //下拉刷新
        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            articleList();
            // finishRefresh(1000) closes the indicator after one second whatever the request does,
            // so it does not wait for the response.
            slView.finishRefresh(1000);
        });
        //上拉加载
        slView.setOnLoadMoreListener(refreshLayout -> {
            // The counter advances before the request is sent. onFail undoes this: if page 2
            // fails, mPage goes back to 1, so the next pull-up asks for page 2 again.
            mPage++;
            articleList();
            slView.finishLoadMore(1000);
        });
    }

    /**
     * Always sends is_recommand=1 and the current page. Page 1 replaces the adapter's data; later
     * pages are appended.
     */
    private void articleList() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/6229914571ce8"))
                .addParam("is_recommand", 1)
                .addParam("page", mPage)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String error) {
                        // Parses the "data" array of the response into beans. An empty later page
                        // adds nothing, while mPage stays advanced.
                        List<CourseVideosBean> list = JSONUtils.parserArray(data, "data", CourseVideosBean.class);
                        if (mPage > 1) {
                            mAdapter.addData(list);
                        } else {
                            mAdapter.setNewInstance(list);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Page 1 is never decremented, so the counter never falls below 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                });
    }


    //课程取消点赞
    private void courseCancelZan(int position) {
        // Sends the tapped row's course id, read when the request is built, so position must still
        // match mAdapter.getData() at that moment.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/62299b249eef0"))
                .addParam("course_id", mAdapter.getData().get(position).getId())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String error) {
                        // On success the second callback argument is shown as the toast text. The
                        // list then reloads from page 1, replacing all loaded pages.
                        toast(error);
                        mPage = 1;
                        articleList();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    //课程取消收藏
    private void courseCancelCollect(int position) {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/62299adbd86d3"))
                .addParam("course_id", mAdapter.getData().get(position).getId())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String error) {
                        // Follows the same flow as courseCancelZan: toast the message, reset to
                        // page 1, then reload.
                        toast(error);
                        mPage = 1;
                        articleList();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

}
