/*
 * Shows a three-column grid of video records, loaded page by page from one endpoint, and opens the
 * video detail screen when a cell is tapped. Resuming the screen and pull-to-refresh both reload
 * from page 1, while pull-up asks for the next page. mPage holds the page the screen is on, and
 * getInfoRecord uses it to build the request. A copy captured per request decides what the reply
 * does: page 1 replaces the adapter contents and later pages are appended.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.GreatAdapter;
import com.ixvera.MengKeHealthy.ui.video.activity.VideoDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class GreatActivity extends BaseTitleActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private GreatAdapter mAdapter;
    /**
     * 1-based current page. Load-more raises it, refresh and resume reset it to 1, and a failed
     * newest later-page load lowers it again.
     */
    private int mPage = 1;

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
    }

    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        mAdapter = new GreatAdapter();
        rvView.setLayoutManager(manager);
        rvView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The detail screen receives the inherited userInfo's user_id, the showGreat flag and
            // the tapped index, not the item itself.
            bundle.putString("userId", userInfo.getUser_id());
            bundle.putBoolean("showGreat", true);
            bundle.putInt("position", position);
            openActivity(VideoDetailsActivity.class, bundle);
        });
        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getInfoRecord();
            // The header closes after 1000 ms no matter what the request does, because the reply
            // arrives asynchronously.
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getInfoRecord();
            slView.finishLoadMore(1000);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting before the call means each return to this screen replaces the list with page 1
        // instead of appending to it.
        mPage = 1;
        getInfoRecord();
    }

    private void getInfoRecord() {
        // Holds the page this request asks for, so the callbacks can compare it with mPage, which
        // may have moved by the time the reply arrives.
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
                // On page 1 an empty result shows the empty layout. On later pages the rows are
                // appended even when there are none, and the list stays visible.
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
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mAdapter.addData(recordList);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Only the newest later-page request rolls back. For example, with mPage at 2,
                // load-more asks for page 3; if that fails, mPage returns to 2 and the next
                // load-more asks for page 3 again.
                if (page > 1 && page == mPage) {
                    mPage--;
                }
                toast(msg);
            }
        });
    }

    @Override
    protected String getActionBarTitle() {
        return "点赞";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_great;
    }
}
