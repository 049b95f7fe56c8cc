/*
 * Shows the same three-column grid of video records as GreatActivity, but inside a fragment. It
 * uses the same endpoint and the same page handling. Loading starts once when the views are
 * created; with no reload on resume, the list then changes only through refresh or load-more. A
 * reply for page 1 replaces the adapter data and toggles the empty layout, and later pages are
 * appended.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.ui.mine.adapter.GreatAdapter;
import com.ixvera.MengKeHealthy.ui.video.activity.VideoDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class GreatVideoFragment extends BaseFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private GreatAdapter mAdapter;
    private int mPage = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_great_video;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle bundle) {
        // Resetting here makes a recreated view start at page 1, even if the fragment instance
        // kept a larger mPage from an earlier view.
        mPage = 1;
        initAdapter();
        getInfoRecord();
    }

    @Override
    public void lazyInit(View view, Bundle bundle) {

    }

    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        mAdapter = new GreatAdapter();
        rvView.setLayoutManager(manager);
        rvView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Unlike the activity, no userId goes into the bundle; only the flag and the tapped
            // index reach the detail screen.
            bundle.putBoolean("showGreat", true);
            bundle.putInt("position", position);
            openActivity(VideoDetailsActivity.class, bundle);
        });
        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getInfoRecord();
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getInfoRecord();
            slView.finishLoadMore(1000);
        });
    }

    private void getInfoRecord() {
        // Captured so the reply is matched to the page it asked for, since mPage may change before
        // the reply arrives.
        final int page = mPage;
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/6227458fd93eb"))
                .addParam("page", mPage)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // A later page asked for before a refresh is dropped.
                if (page > mPage) {
                    return;
                }
                List<HomeVideoBean> recordList = JSONUtils.parserArray(data, "data", HomeVideoBean.class);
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
                    // Later pages are appended even when empty, and the grid stays shown.
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mAdapter.addData(recordList);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Rolls back only when this was the latest load-more, so the next pull-up retries
                // the same page. For example, page 3 fails with mPage at 3, mPage becomes 2, and
                // the next pull-up asks for 3 again.
                if (page > 1 && page == mPage) {
                    mPage--;
                }
                toast(msg);
            }
        });
    }

}
