/*
 * Shows a paged list of live-stream plans for the given user id and routes taps on each row by its
 * plan_status. initViewsAndEvents restores the id from the arguments, wires the adapter, refresh
 * and load-more, then loads page 1 through liveHistoryRecord. mPage is the shared paging state:
 * refresh and each successful reservation change reset it to 1, load-more increments it, and a
 * failed load of a later page steps it back. Tapping a live plan first sends the enter-room
 * request and opens the player only when that request succeeds.
 */
package com.ixvera.MengKeHealthy.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeLiveDetailActivity;
import com.ixvera.MengKeHealthy.ui.live.activity.LookLiveActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.LivePlaybackDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.OtherLiveAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeLiveBean;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OtherLiveFragment extends BaseFragment {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private OtherLiveAdapter mHomeLiveAdapter;
    /**
     * Next page to request, starting at 1; page 1 replaces the list, any higher page appends to
     * it.
     */
    private int mPage = 1;
    public String mUserId;


    /** The system re-creates the page with this one; the user id comes back from the arguments. */
    public OtherLiveFragment() {
    }

    /**
     * Stores the id both in the field and in the arguments under "userId", so it survives the
     * system re-creating the fragment through the empty constructor.
     */
    public OtherLiveFragment(String mUserId) {
        this.mUserId = mUserId;
        Bundle bundle = new Bundle();
        bundle.putString("userId", mUserId);
        setArguments(bundle);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_other_live;
    }


    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // Requires arguments to have been set; without them getArguments() returns null and this
        // line throws. Reading them here restores the id after re-creation.
        mUserId = getArguments().getString("userId");
        initAdapter();

        liveHistoryRecord();
    }


    @Override
    public void lazyInit(View v, Bundle savedInstanceState) {

    }

    private void initAdapter() {
        mHomeLiveAdapter = new OtherLiveAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mHomeLiveAdapter);

        mHomeLiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            HomeLiveBean bean = mHomeLiveAdapter.getData().get(position);
            // The row body (rl_item) and the status label (tv_live_state) route differently for
            // the same plan_status.
            int i = view.getId();
            if (i == R.id.rl_item) {
                // plan_status -1 opens the detail page with the whole bean, 1 enters the room
                // after a login check, and any other value opens playback details by plan id.
                if (bean.getPlan_status() == -1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    openActivity(HomeLiveDetailActivity.class, bundle);
                } else if (bean.getPlan_status() == 1) {
                    // Not logged in: the login prompt is shown and the handler stops, so no
                    // enter-room request is sent.
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }

                    enterLiveRoom(bean.getUser_id() + "");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("plan_id", mHomeLiveAdapter.getData().get(position).getId());

                    openActivity(LivePlaybackDetailsActivity.class, bundle);

                }
            } else if (i == R.id.tv_live_state) {
                // For status -1 the label toggles the reservation while is_expire is 0: is_plan 0
                // calls joinReserveLive, otherwise quitReserveLive. When is_expire is nonzero it
                // falls back to the detail page.
                if (bean.getPlan_status() == -1) {
                    if (bean.getIs_expire() == 0) {
                        if (bean.getIs_plan() == 0) {
                            joinReserveLive(bean.getId() + "");
                        } else {
                            quitReserveLive(bean.getId() + "");
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", bean);
                        openActivity(HomeLiveDetailActivity.class, bundle);
                    }
                } else if (bean.getPlan_status() == 1) {
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }

                    enterLiveRoom(bean.getUser_id() + "");
                } else if (bean.getPlan_status() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("plan_id", bean.getId());

                    openActivity(LivePlaybackDetailsActivity.class, bundle);
                }
            }

        });

        slView.setOnRefreshListener(refreshLayout -> {
            // Posts FLUSH_OTHER_USER on the default EventBus, then restarts paging at 1.
            EventBus.getDefault().post(new EventMessage<>("FLUSH_OTHER_USER", 1));

            mPage = 1;
            liveHistoryRecord();

            // Closes the refresh header after 1000 ms whether or not the request has returned.
            slView.finishRefresh(1000);
        });

        slView.setOnLoadMoreListener(refreshLayout -> {
            // Advances before requesting; onFail in liveHistoryRecord steps it back, so a failed
            // page 3 leaves mPage at 2 and the next pull asks for 3 again.
            mPage++;
            liveHistoryRecord();

            slView.finishLoadMore(1000);
        });
    }


    /**
     * 进入直播间
     */
    private void enterLiveRoom(final String liveId) {
        // Sends the streamer's user_id, not the plan id, and ignores the response body; success
        // opens LookLiveActivity with that same id under "liveinfoId".
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/5fc9fe5fc517d"))
                .addParam("user_id", liveId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Bundle bundle = new Bundle();
                bundle.putString("liveinfoId", liveId);
                openActivity(LookLiveActivity.class, bundle);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
                // After the toast the list is reloaded from page 1, replacing the current rows.
                mPage = 1;
                liveHistoryRecord();
            }
        });
    }


    private void joinReserveLive(String planId) {
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v2/623045182e506"))
                .addParam("plan_id", planId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // A null data body is treated as no change: no toast and no reload. Otherwise page
                // 1 is fetched again, replacing the rows.
                if (data != null) {
                    toast(msg);
                    mPage = 1;
                    liveHistoryRecord();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void quitReserveLive(String planId) {
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v2/641e6bd8de38f"))
                .addParam("plan_id", planId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {
                    toast(msg);
                    mPage = 1;
                    liveHistoryRecord();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }


    private void liveHistoryRecord() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6230410b1c2b7"))
                .addParam("page", mPage)
                .addParam("user_id", mUserId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<HomeLiveBean> homeLiveBeans = JSONUtils.parserArray(data, "data", HomeLiveBean.class);

                // A non-empty page 1 replaces the adapter contents; an empty page 1 only swaps the
                // list for the empty layout, leaving the adapter's previous rows in place.
                if (mPage == 1) {
                    if (homeLiveBeans.size() > 0) {
                        mHomeLiveAdapter.setNewInstance(homeLiveBeans);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages always append and show the list, even when the page is empty.
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mHomeLiveAdapter.addData(homeLiveBeans);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Only load-more pages are rolled back; page 1 never drops below 1. No toast is
                // shown for this failure.
                if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }
}
