/*
 * Pages live sessions from the server into a vertical list and routes taps on a row or its state
 * label by plan_status. onResume, pull-to-refresh, and each successful reservation change reset
 * mPage to 1 and reload, while load-more raises mPage first. mPage is shared with homeListLive's
 * callback, which replaces the list on page 1 and appends on later pages, and lowers the counter
 * again on failure. The create button in the action bar is shown only when the user's profile
 * reports live permission 1.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.model.UserInfo;
import com.ixvera.MengKeHealthy.ui.home.adapter.HomeLiveAdapter;
import com.ixvera.MengKeHealthy.ui.live.activity.CreateLiveActivity;
import com.ixvera.MengKeHealthy.ui.live.activity.LookLiveActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.LivePlaybackDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeLiveBean;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class HomeLiveActivity extends BaseTitleActivity {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    /**
     * 1-based page counter. homeListLive's callback reads it when the response arrives to choose
     * between replacing and appending.
     */
    private int mPage = 1;
    private HomeLiveAdapter mHomeLiveAdapter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_live;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }


    @Override
    protected void initViewsAndEvents() {
        initTitle();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen restarts from the first page, so state changes made
        // elsewhere are picked up.
        mPage = 1;
        homeListLive();
        // The permission lookup needs a user id, so it runs only when userInfo is set.
        if (userInfo != null) {
            getUserInfo();
        }
    }

    private void initTitle() {
        // Only the icon and click action are set here; getUserInfo later decides whether the
        // button is visible.
        ImageView imageView = actionBar.getRightRes();
        imageView.setImageResource(R.mipmap.live_right_create);

        imageView.setOnClickListener(v -> {
            //创建直播
            openActivity(CreateLiveActivity.class);
        });
    }

    private void getUserInfo() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5c78c4772da97")).addParam("user_id", userInfo.getUser_id()).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                UserInfo info = JSONUtils.jsonString2Bean(data, UserInfo.class);
                // Any value other than 1 hides the create button with GONE.
                actionBar.getRightRes().setVisibility(info.getLive_permission() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void initAdapter() {

        // When logged out the adapter gets an empty string in place of a user id.
        mHomeLiveAdapter = new HomeLiveAdapter(2, userInfo != null ? userInfo.getUser_id() : "");

        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mHomeLiveAdapter);
        mHomeLiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeLiveBean homeLiveBean = mHomeLiveAdapter.getData().get(position);

            // The row and its state label have separate handlers; a click on any other child view
            // does nothing.
            switch (view.getId()) {

                case R.id.rl_item:
                    // Status 1 enters the room by the host's user_id, not the plan id. Status 2
                    // does nothing on a row tap. Any other status opens the detail page with the
                    // bean serialized into the Bundle.
                    if (homeLiveBean.getPlan_status() == 1) {
                        if (LoginCheckUtils.noLogin(mApplication)) {
                            LoginCheckUtils.showLogin(mActivity);
                            return;
                        }
                        //直播开始
                        enterLiveRoom(homeLiveBean.getUser_id() + "");
                    } else if (homeLiveBean.getPlan_status() == 2) {

                        //直播结束,直播回放
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", homeLiveBean);
                        openActivity(HomeLiveDetailActivity.class, bundle);
                    }
                    break;

                case R.id.tv_live_state:

                    // On the label, status -1 toggles the reservation by is_plan (0 joins,
                    // otherwise quits) while is_expire is 0, and opens details once expired.
                    // Status 1 enters the room as on the row, status 2 opens playback, and any
                    // other status does nothing.
                    if (homeLiveBean.getPlan_status() == -1) {
                        //直播预告,是否过期
                        if (homeLiveBean.getIs_expire() == 0) {

                            if (homeLiveBean.getIs_plan() == 0) {
                                //未预约,直播未开始
                                joinReserveLive(homeLiveBean.getId() + "");
                            } else {

                                quitReserveLive(homeLiveBean.getId() + "");
                            }
                        } else {
                            //进入详情页面
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", homeLiveBean);
                            openActivity(HomeLiveDetailActivity.class, bundle);
                        }
                    } else if (homeLiveBean.getPlan_status() == 1) {
                        if (LoginCheckUtils.noLogin(mApplication)) {
                            LoginCheckUtils.showLogin(mActivity);
                            return;
                        }
                        //直播开始
                        enterLiveRoom(homeLiveBean.getUser_id() + "");
                    } else if (homeLiveBean.getPlan_status() == 2) {
                        //直播回放
                        Bundle bundle = new Bundle();
                        // Playback is keyed by the plan id, unlike room entry, which uses the
                        // host's user_id.
                        bundle.putInt("plan_id", homeLiveBean.getId());
                        openActivity(LivePlaybackDetailsActivity.class, bundle);
                    }
                    break;
            }
        });


        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            homeListLive();
            // The indicator closes after 1000 ms whether or not the request has finished.
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request; homeListLive's failure path lowers it again so the next
            // load-more asks for the same page.
            mPage++;
            homeListLive();
            slView.finishLoadMore(1000);
        });
    }

    private void quitReserveLive(String plaId) {

        ProRequest.get(mActivity).setUrl(Constants.getUrl("v2/641e6bd8de38f")).addParam("plan_id", plaId).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {

                // A null data skips both the toast and the reload.
                if (null != data) {
                    toast(msg);
                    mPage = 1;
                    homeListLive();
                }
            }

            @Override
            public void onFail(int code, String msg) {

                toast(msg);
            }
        });

    }

    /**
     * 直播预告进入直播间
     */
    private void enterLiveRoom(String liveId) {
        // The user_id parameter is the host id passed in. On success the response body is unused,
        // and the same id is passed on as liveinfoId. On failure the list reloads from page 1 so
        // the row's status refreshes.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/5fc9fe5fc517d")).addParam("user_id", liveId).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Bundle bundle = new Bundle();
                bundle.putString("liveinfoId", liveId);
                openActivity(LookLiveActivity.class, bundle);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
                mPage = 1;
                homeListLive();
            }
        });
    }

    private void joinReserveLive(String plaId) {


        // Same flow as quitReserveLive against a different endpoint: on non-null data, toast and
        // reload page 1.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v2/623045182e506")).addParam("plan_id", plaId).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {

                if (null != data) {
                    toast(msg);
                    mPage = 1;
                    homeListLive();
                }
            }

            @Override
            public void onFail(int code, String msg) {

                toast(msg);
            }
        });

    }


    private void homeListLive() {


        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6230410b1c2b7")).addParam("page", mPage).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {

                // Reads the array held under the "data" key of the response.
                List<HomeLiveBean> homeLiveBeanList = JSONUtils.parserArray(data, "data", HomeLiveBean.class);
                if (mPage == 1) {
                    // An empty first page shows the empty layout; the adapter keeps its old rows,
                    // which stay hidden behind it.
                    if (homeLiveBeanList.size() > 0) {
                        mHomeLiveAdapter.setNewInstance(homeLiveBeanList);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {

                    // Later pages always show the list and append, even when the page is empty.
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mHomeLiveAdapter.addData(homeLiveBeanList);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures show no message; only the page counter is rolled back, and page 1 stays
                // at 1.
                if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    @Override
    protected String getActionBarTitle() {
        return "直播列表";
    }

}
