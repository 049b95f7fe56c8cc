/*
 * Paged list of platform messages: `onResume` and pull-to-refresh load page 1, and load-more asks
 * for the next page. A page-1 response replaces the list or shows the empty layout, while later
 * pages are appended. `mPage` is shared between the listeners and the callbacks: a later-page
 * response that arrives after a reset is dropped, and a failed load-more steps the page back.
 * Tapping an item's root view opens `AnnouncementDetailsActivity` with the message id.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.PlatformMessageAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.PlatformMessageBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 平台消息
 */

public class PlatFormMessagesActivity extends BaseTitleActivity {

    @BindView(R.id.rlv_messages_list)
    RecyclerView rlvMessagesList;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private PlatformMessageAdapter mAdapter;
    /**
     * Last requested page, starting at 1; load-more raises it before sending, and refresh and
     * `onResume` reset it.
     */
    private int mPage = 1;

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initAdapter();

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            onGetMessageData();
            // The indicator closes after a 1000 ms delay, whether or not the response has arrived.
            refreshLayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request so the callback can tell whether this is still the newest
            // page.
            mPage++;
            onGetMessageData();
            refreshLayout.finishLoadMore(1000);
        });

    }

    @Override
    protected String getActionBarTitle() {
        return "平台消息";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_platform_messsage;
    }


    /**
     * Reloads from page 1 each time the screen becomes visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPage = 1;
        onGetMessageData();
    }

    private void onGetMessageData() {
        // Captured so the callback knows which page it answers even if `mPage` has changed
        // meanwhile.
        final int page = mPage;
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/618a38c0ca95f"))
                .addParam("page", page)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // A later page asked for before a refresh is dropped.
                if (page > mPage) {
                    // e.g. page 3 is in flight, then a refresh sets `mPage` to 1; the page-3 reply
                    // has 3 > 1 and is discarded.
                    return;
                }
                List<PlatformMessageBean> list = JSONUtils.parserArray(data, "data", PlatformMessageBean.class);
                // An unparsable or missing array leaves the list and empty layout as they are.
                if (list != null) {
                    if (page == 1) {
                        if (list.size() > 0) {
                            rlvMessagesList.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            mAdapter.setNewInstance(list);
                        }else {
                            rlvMessagesList.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // Later pages are appended even when empty, leaving the existing rows
                        // visible.
                        rlvMessagesList.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        mAdapter.addData(list);
                    }

                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Rolls back only the newest load-more: if page 3 fails while `mPage` is 3, it
                // becomes 2, so the next load-more asks for page 3 again; page-1 failures never
                // change it.
                if (page > 1 && page == mPage) {
                    mPage--;
                }
                toast(msg);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new PlatformMessageAdapter();
        rlvMessagesList.setLayoutManager(new LinearLayoutManager(mActivity));
        rlvMessagesList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data, so after a refresh it refers to the
            // new list.
            PlatformMessageBean bean = mAdapter.getData().get(position);
            if (view.getId() == R.id.ll_root_view && bean != null) {
                Bundle bundle = new Bundle();
                // The id is passed as a string in the bundle under "id".
                bundle.putString("id", bean.getId()+"");
                AppApplication.openActivity(mActivity, AnnouncementDetailsActivity.class, bundle);
            }
        });

    }
}
