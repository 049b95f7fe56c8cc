/*
 * Lists medals in a three-column grid with pull-to-refresh and load-more paging.
 * initViewsAndEvents sets up the adapter and listeners, then loads page 1 through articleList. The
 * shared mPage counter drives every request: refresh resets it to 1, and load-more increments it
 * before the request. A failed later page steps it back, so the next attempt asks for the same
 * page. Each success either replaces or extends the list and toggles between the grid and the
 * empty view.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.MedalAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.MedalBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @description: 勋章
 */
public class MedalActivity extends BaseTitleActivity {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private MedalAdapter mAdapter;
    /**
     * Page to request, starting at 1; articleList reads it when building the request and again
     * when the response arrives.
     */
    private int mPage = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_medal;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
        articleList();
    }


    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        mAdapter = new MedalAdapter();
        rvView.setLayoutManager(layoutManager);
        rvView.setAdapter(mAdapter);

        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            articleList();
            // The indicator closes after a 1000 ms delay whether or not the request has returned.
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // Example: after pages 1 and 2, load-more asks for page 3, and if that fails onFail
            // sets mPage back to 2.
            mPage++;
            articleList();
            slView.finishLoadMore(1000);
        });
    }


    /**
     * 获取列表
     */
    private void articleList() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/61c426744b143"))
                .addParam("page", mPage)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        List<MedalBean> listBeans = JSONUtils.jsonString2Beans(data, MedalBean.class);
                        // Page 1 replaces the list and later pages are appended; the empty view
                        // shows only when no medal is listed at all.
                        if (mPage == 1) {
                            mAdapter.setNewInstance(listBeans);
                        } else {
                            mAdapter.addData(listBeans);
                        }
                        // Example: page 1 with 6 medals followed by an empty page 2 still leaves 6
                        // items, so the grid stays visible.
                        if (mAdapter.getData().size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            rvView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        // Page 1 is never decremented, so a failed refresh keeps mPage at 1 and
                        // the current list stays.
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                });
    }

    @Override
    protected String getActionBarTitle() {
        return "勋章";
    }
}
