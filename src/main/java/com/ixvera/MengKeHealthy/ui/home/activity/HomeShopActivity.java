/*
 * Shows a paged list of items from one category, passed in as "category_id", with pull-to-refresh
 * and load-more. articleList sends the current mPage with fixed filters. Its callback replaces the
 * adapter data on page 1, or appends it on later pages, and switches between the list and the
 * empty layout. mPage is shared by the refresh, load-more and failure paths: refresh resets it,
 * load-more increments it, and a failure undoes the increment. Tapping an item opens its
 * introduction page, and the cart icon needs a logged-in user.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.home.adapter.HomeShopAdapter;
import com.ixvera.MengKeHealthy.ui.home.bean.HomeShopBean;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class HomeShopActivity extends BaseTitleActivity {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    /**
     * The 1-based page number sent in the next request.
     */
    private int mPage = 1;
    private HomeShopAdapter mShopAdapter;
    private int mCategoryId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_shop;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // This is read here instead of in getIntentData, which is empty. It defaults to 0 when the
        // extra is missing.
        mCategoryId = getIntent().getIntExtra("category_id", 0);
        initAdapter();
        articleList();
        initClick();

    }

    private void initClick() {
        ivCard.setOnClickListener(view -> {
            // A user who is not logged in sees the login prompt and does not reach the cart.
            if (LoginCheckUtils.noLogin(mApplication)) {
                LoginCheckUtils.showLogin(mActivity);
                return;
            }
            openActivity(ShopCartActivity.class);
        });
    }

    private void initAdapter() {
        mShopAdapter = new HomeShopAdapter();
        // Sets the adapter's display mode to 2, which matches the type of 2 sent in the request.
        mShopAdapter.setType(2);
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mShopAdapter);
        // Passes the tapped item's id as "showId", the key that HomeShopIntroduceActivity reads.
        mShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("showId", mShopAdapter.getData().get(position).getId());
            openActivity(HomeShopIntroduceActivity.class, bundle);
        });
        // Refresh starts over from page 1, so the response replaces the list instead of adding to
        // it.
        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            articleList();
            // Closes the refresh indicator after a fixed 1000 ms, whether or not the request has
            // finished.
            slView.finishRefresh(1000);
        });
        // Moves to the next page before the request, so the response is appended. onFail steps
        // back if the request fails.
        slView.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            articleList();
            slView.finishLoadMore(1000);
        });
    }


    private void articleList() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5d648c8d37977"))
                .addParam("category_id", mCategoryId)
                .addParam("is_recommend", 0)
                .addParam("type", 2)
                .addParam("page", mPage)
                .build().postAsync(new ICallback<String>(){

            @Override
            public void onSuccess(String data, String msg) {
                // Parses the array found under the "data" key of the response into item beans.
                List<HomeShopBean> homeMediumBean = JSONUtils.parserArray(data, "data", HomeShopBean.class);
                // On page 1 an empty result shows the empty layout in place of the list. Earlier
                // rows are not cleared in that case.
                if (mPage == 1) {
                    if (homeMediumBean.size() > 0) {
                        mShopAdapter.setNewInstance(homeMediumBean);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages always show the list, even when the page came back empty and
                    // nothing was added.
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mShopAdapter.addData(homeMediumBean);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Undoes the load-more increment, so the same page is tried again. For example, if
                // loading page 3 fails, mPage goes back to 2, and the next load-more asks for 3
                // again. Page 1 is never decremented.
                if (mPage > 1) {
                    mPage--;
                }
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected String getActionBarTitle() {
        return "列表";
    }
}
