/*
 * Lists the user's scheduled live sessions page by page, with delete, a create button, and a
 * per-row action that opens either the wait screen or the playback screen. getReserveLive is the
 * single loader. onResume, pull-to-refresh and a successful delete reset mPage to 1 and call it,
 * while load-more raises mPage first. Its callback compares the page captured at request time with
 * the current mPage to replace, append or drop the result, and the failure path rolls mPage back.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.live.activity.CreateLiveActivity;
import com.ixvera.MengKeHealthy.ui.live.activity.LiveStartWaitActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.ManageLiveAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeLiveBean;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class LiveManagementActivity extends BaseTitleActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.tv_create_live)
    TextView tvCreateLive;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private ManageLiveAdapter manageLiveAdapter;
    /**
     * Page last requested: 1 means the list is replaced, and higher pages are appended.
     */
    private int mPage = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live_management;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected String getActionBarTitle() {
        return "直播管理";
    }

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
    }

    private void initAdapter() {
        manageLiveAdapter = new ManageLiveAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(manageLiveAdapter);
        manageLiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The bean is read before the dialog opens, so delete sends the id of the row that was
            // tapped, even if the list reloads in the meantime.
            HomeLiveBean liveBean = manageLiveAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_delete:
                    showTwoDialog("提示", "确定删除该直播吗？", "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            deleteReserveLive(String.valueOf(liveBean.getId()));
                        }

                        @Override
                        public void leftClick() {
                        }
                    });
                    break;
                case R.id.tv_live_state:
                    // The first row opens the start-wait screen only when it passes the same status
                    // and start-time checks used for the other rows.
                    if (position == 0 && liveBean.getPlan_status() != 2 && liveBean.getStart_time_verify() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("plan_id", liveBean.getId() + "");
                        openActivity(LiveStartWaitActivity.class, bundle);
                    } else if (liveBean.getPlan_status() == 2) {//直播已结束，前往回放页面
                        Bundle bundle = new Bundle();
                        bundle.putInt("plan_id", liveBean.getId());
                        openActivity(LivePlaybackDetailsActivity.class, bundle);

                    } else { //判断直播时间是否到达
                        // The code treats start_time_verify equal to 1 as start time reached; any
                        // other value only shows a toast.
                        if (liveBean.getStart_time_verify() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("plan_id", liveBean.getId() + "");
                            openActivity(LiveStartWaitActivity.class, bundle);
                        } else {
                            toast("还未到开播时间");
                        }
                    }
                    break;
            }
        });
        tvCreateLive.setOnClickListener(v -> {
            openActivity(CreateLiveActivity.class);
        });
        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getReserveLive();
            // The indicator closes after 1000 ms whether or not the request has returned.
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request so the callback captures the same value; a failure rolls
            // it back.
            mPage += 1;
            getReserveLive();
            slView.finishLoadMore(1000);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning from another screen, such as
        // CreateLiveActivity, shows fresh data.
        mPage = 1;
        getReserveLive();
    }

    private void getReserveLive() {
        // Captured so the callbacks can tell whether mPage changed after sending. For example, a
        // page-3 load-more that returns after a refresh reset mPage to 1 is ignored because 3 > 1.
        final int page = mPage;
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/622f00df9946e"))
                .addParam("page", mPage)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String extra) {
                        // A later page asked for before a refresh is dropped.
                        if (page > mPage) {
                            return;
                        }
                        List<HomeLiveBean> liveList = JSONUtils.parserArray(data, "data", HomeLiveBean.class);

                        // On page 1, an empty result shows emptyLayout and hides the list without
                        // changing the adapter data.
                        if (page == 1) {
                            if (liveList.size() > 0) {
                                manageLiveAdapter.setNewInstance(liveList);
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            }
                        } else {
                            // Later pages always show the list, even when they add no rows.
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                            manageLiveAdapter.addData(liveList);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Rolls back only a failed later page that is still the newest request, so
                        // the next load-more asks for it again. For example, page 3 fails while
                        // mPage is 3, and mPage becomes 2. A failed page 1 leaves mPage at 1.
                        if (page > 1 && page == mPage) {
                            mPage--;
                        }
                        toast(msg);
                    }
                });
    }

    private void deleteReserveLive(String plan_id) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6230458ee7c2e"))
                .addParam("plan_id", plan_id)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String extra) {
                        // After a delete the list restarts from page 1, so row positions match the
                        // server again.
                        mPage = 1;
                        getReserveLive();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }


}
