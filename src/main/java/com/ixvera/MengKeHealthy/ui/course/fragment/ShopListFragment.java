/*
 * Shows a two-column grid of shop items that ScorePresenter loads page by page through refresh and
 * load-more, and opens product details on tap. The fragment asks the presenter for a page, and the
 * result comes back through getListSuccess or getListFail. Both callbacks stop the refresh and
 * load-more spinners, then replace or append the adapter data or lower mPage again.
 */
package com.ixvera.MengKeHealthy.ui.course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.ShopAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.SignBean;
import com.ixvera.MengKeHealthy.ui.mine.presenter.ScorePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class ShopListFragment extends BaseFragment implements ScorePresenter.IGetList {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;


    private static final String ARG_PARAM1 = "param1";


    private String mParam1;
    /**
     * Page last requested: getListSuccess treats 1 as replace and any higher page as append.
     */
    private int mPage = 1;
    private ScorePresenter mScorePresenter;
    private ShopAdapter signAdapter;

    public static ShopListFragment newInstance(String param1) {
        ShopListFragment fragment = new ShopListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_read;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // The keyword is read before initPresenter, because its first request sends mParam1.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
        // The adapter is created first because the presenter's first load may call back into
        // signAdapter.
        initAdapter();
        initPresenter();
    }

    private void initAdapter() {
        signAdapter = new ShopAdapter();
        GridLayoutManager manager2 = new GridLayoutManager(mActivity, 2);
        rvView.setLayoutManager(manager2);
        rvView.setAdapter(signAdapter);
        signAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // prodId is passed as the item id in string form.
            bundle.putString("prodId", signAdapter.getData().get(position).getId() + "");
            openActivity(ShopDetailsActivity.class, bundle);
        });


        // Refresh resets to page 1, and load-more asks for the next page, which getListFail lowers
        // again if the request fails. Every request passes the same 0 and empty-string arguments.
        slView.setOnRefreshListener((refreshLayout) -> {
            mPage = 1;
            mScorePresenter.getList(mPage, 0, mParam1, "");
        });
        slView.setOnLoadMoreListener((refreshLayout) -> {
            mPage++;
            mScorePresenter.getList(mPage, 0, mParam1, "");
        });
    }

    private void initPresenter() {
        mScorePresenter = new ScorePresenter(mActivity, this);
        mScorePresenter.getList(mPage, 0, mParam1, "");
    }


    @Override
    public void getListSuccess(List<SignBean> signBeans, String msg) {
        slView.finishRefresh();
        slView.finishLoadMore();
        // An empty page 1 shows the empty view but leaves the adapter's previous items in place.
        // Later pages always show the list and append, even when they are empty.
        if (mPage == 1) {
            if (signBeans.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                rvView.setVisibility(View.VISIBLE);
                signAdapter.setNewInstance(signBeans);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                rvView.setVisibility(View.GONE);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            rvView.setVisibility(View.VISIBLE);
            signAdapter.addData(signBeans);
        }
    }

    @Override
    public void getListFail(String msg) {
        slView.finishRefresh();
        slView.finishLoadMore();
        // For example, a failed load-more to page 3 sets mPage back to 2, so the next load-more
        // asks for page 3 again.
        if (mPage > 1) {
            mPage--;
        }
    }


}
