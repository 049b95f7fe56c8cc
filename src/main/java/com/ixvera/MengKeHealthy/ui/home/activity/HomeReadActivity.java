/*
 * Shows a paged list of read/listen items. The list restarts at page 1 each time the screen
 * resumes or is pulled to refresh, and grows by one page on load-more. mPage is shared by the
 * refresh listeners and the request callback. It is set before each request, and the callback uses
 * it to choose between replacing the list and appending to it. Tapping an item opens
 * HomeReadDetailsActivity with that item and posts a HomeReadEvent carrying it.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.HomeReadEvent;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.home.adapter.HomeReadAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeReadBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页-读/听
 */
public class HomeReadActivity extends BaseTitleActivity {


    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    private HomeReadAdapter mAdapter;
    /**
     * Page numbers start at 1. Load-more raises the page before its request, and a failed request
     * rolls it back.
     */
    private int mPage=1;
    @Override
    protected String getActionBarTitle() {
        return "读-听";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_read;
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
        // Every return to this screen reloads from page 1 and replaces the list, so pages loaded
        // earlier are dropped.
        mPage=1;
        homeAudioList();
    }

    private void initAdapter(){
        mAdapter =new HomeReadAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeReadBean homeReadBean = mAdapter.getItem(position);
            Bundle bundle = new Bundle();
            // Passes the tapped item to the details screen under the key "showItemBean".
            bundle.putSerializable("showItemBean", (Serializable) mAdapter.getData().get(position));
            openActivity(HomeReadDetailsActivity.class,bundle);

            // Posts the same item on the default EventBus right after the details screen is
            // started.
            EventBus.getDefault().post(new HomeReadEvent(homeReadBean));
        });

        slView.setOnRefreshListener(refreshLayout -> {
                mPage=1;
                homeAudioList();
                // Closes the refresh indicator after 1000 ms, whether or not the request has
                // finished.
                slView.finishRefresh(1000);
        });
        //加载更多
        slView.setOnLoadMoreListener(refreshLayout -> {
                // Raises the page before the request is sent. If the request fails, the rollback
                // in onFail lets the next load-more ask for the same page again.
                mPage++;
                homeAudioList();
                slView.finishLoadMore(1000);
        });
    }


    private void homeAudioList() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6229b2a527912"))
                .addParam("page", mPage)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String t, String msg) {
                // Reads the item list from the reply's "data" array.
                List<HomeReadBean> shoHomeReadBean = JSONUtils.parserArray(t, "data", HomeReadBean.class);
                // Page 1 replaces the list, or shows the empty layout when it is empty. Later
                // pages are appended, and the list stays visible even when a page brings no items.
                if (mPage == 1) {
                    if (shoHomeReadBean.size() > 0) {
                        mAdapter.setNewInstance(shoHomeReadBean);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);

                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mAdapter.addData(shoHomeReadBean);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // Undoes the load-more increment. For example, if page 3 fails the page goes back
                // to 2, so the next load-more asks for 3 again. A failed page 1 stays at 1.
                if (mPage > 1) {
                    mPage--;
                }
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
