/*
 * Shows the given user's videos in a three-column paged grid and opens the video details screen
 * for a tapped cell. initViewsAndEvents restores the user id from the arguments, sets up the grid,
 * refresh and load-more, then loads page 1 through recoveryList. mPage is the only paging state:
 * refresh sets it to 1, load-more increments it, and a failed request steps a later page back by
 * one.
 */
package com.ixvera.MengKeHealthy.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.ui.mine.adapter.GreatAdapter;
import com.ixvera.MengKeHealthy.ui.video.activity.VideoDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OtherWorkFragment extends BaseFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private GreatAdapter mAdapter;
    private int mPage = 1;

    public String mUserId;

    /** The system re-creates the page with this one; the user id comes back from the arguments. */
    public OtherWorkFragment() {
    }

    /**
     * Puts the id into the arguments as well as the field so a re-created fragment can read it
     * back.
     */
    public OtherWorkFragment(String mUserId) {
        this.mUserId =mUserId;
        Bundle bundle = new Bundle();
        bundle.putString("userId", mUserId);
        setArguments(bundle);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_other_work;
    }



    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // Needs the arguments from the one-argument constructor; without them getArguments()
        // returns null and this line throws.
        mUserId = getArguments().getString("userId");
        initAdapter();

        recoveryList();
    }

    @Override
    public void lazyInit(View v, Bundle savedInstanceState) {

    }

    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        mAdapter = new GreatAdapter();
        rvView.setLayoutManager(manager);
        rvView.setAdapter(mAdapter);

        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            recoveryList();

            // Posts FLUSH_OTHER_USER after starting the reload; the header closes after 1000 ms
            // regardless of the response.
            EventBus.getDefault().post(new EventMessage<>("FLUSH_OTHER_USER", 1));

            slView.finishRefresh(1000);
        });

        slView.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            recoveryList();

            slView.finishLoadMore(1000);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes the user id and the tapped index rather than the bean itself.
            Bundle bundle = new Bundle();
            bundle.putString("userId", mUserId);
            bundle.putInt("position", position);

            openActivity(VideoDetailsActivity.class, bundle);
        });
    }

    private void recoveryList() {
        // Sends check=2 with the page and user id, and parses the "data" array into HomeVideoBean
        // cells.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/62232ef45d039"))
                .addParam("check", 2)
                .addParam("page", mPage)
                .addParam("user_id", mUserId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<HomeVideoBean> homeVideoBeans = JSONUtils.parserArray(data, "data", HomeVideoBean.class);
                if (mPage == 1) {
                    // A non-empty page 1 replaces the grid; an empty one shows the empty layout
                    // without clearing the adapter. Higher pages append.
                    if (homeVideoBeans.size() > 0) {
                        mAdapter.setNewInstance(homeVideoBeans);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mAdapter.addData(homeVideoBeans);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Example: loading page 4 fails, mPage goes back to 3 and the next load-more
                // requests 4 again; page 1 stays at 1. The message is toasted on every failure.
                if (mPage > 1) {
                    mPage--;
                }
                toast(msg);
            }
        });
    }
}
