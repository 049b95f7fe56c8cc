/*
 * Shows a searchable, paged two-column product grid and opens the details screen for a tapped
 * item. Every load goes through ScorePresenter.getList with the page number, a fixed 0, the last
 * submitted keyword and the category id, and the results come back through getListSuccess or
 * getListFail. mPage, mKeyword and mCid are shared by the search box, search button,
 * pull-to-refresh and load-more. A refresh or new search resets the page to 1 and replaces the
 * list; load-more advances it and appends.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.ShopAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.SignBean;
import com.ixvera.MengKeHealthy.ui.mine.presenter.ScorePresenter;
import com.example.framwork.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class ShopListActivity extends BaseActivity implements ScorePresenter.IGetList{

    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.ll_course_search)
    LinearLayout llCourseSearch;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search_btn)
    TextView tvSearchBtn;

    /**
     * One-based page of the latest request; a failed load-more rolls it back so the next attempt
     * asks for the same page again.
     */
    private int mPage=1;
    /**
     * Read from the "cid" intent extra; null when the extra is absent, and passed unchanged to
     * every request.
     */
    private String mCid;
    /**
     * Last submitted search text; refresh and load-more reuse it even after the search box has
     * been cleared.
     */
    private String mKeyword = "";
    private ShopAdapter signAdapter;
    private ScorePresenter mScorePresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_list;
    }

    /**
     * Left empty; the category id is read in initViewsAndEvents instead.
     */
    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the top spacer to the status bar height so content starts below it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        mCid = getIntent().getStringExtra("cid");
        // The adapter is built first because the refresh and load-more listeners and
        // getListSuccess all use signAdapter.
        initAdapter();
        initPresenter();
    }

    private void initPresenter() {
        mScorePresenter = new ScorePresenter(mActivity,  this);
        // Uses whatever is in the box at startup, normally empty, so the first page is unfiltered.
        mKeyword = tvSearch.getText().toString().trim();
        mScorePresenter.getList(mPage,0,mKeyword,mCid);

        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false leaves the
                // event unconsumed for any default handling.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    mPage=1;
                    mKeyword = tvSearch.getText().toString().trim();
                    mScorePresenter.getList(mPage,0,mKeyword,mCid);

                    // The box is cleared after the search request. Later refresh or load-more
                    // requests reuse the remembered search text.
                    tvSearch.setText("");
                    closeSoftKeyboard();
                }
                return false;
            }
        });
    }

    private void initAdapter() {
        signAdapter = new ShopAdapter();
        // Two equal columns, so items fill left to right, two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity,2);
        rvView.setLayoutManager(gridLayoutManager);
        rvView.setAdapter(signAdapter);

        signAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle  bundle = new Bundle();
            // The product id is turned into a string by appending "", so an id of 42 is sent as
            // "42" under the key "prodId".
            bundle.putString("prodId",(signAdapter.getData().get(position).getId())+"");
            openActivity(ShopDetailsActivity.class,bundle);
        });

        slView.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts at page 1 with the remembered keyword; the success callback then
            // replaces the list.
            mPage = 1;
            mScorePresenter.getList(mPage,0,mKeyword,mCid);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // Example: after pages 1 and 2 have loaded, this asks for page 3; if that fails,
            // getListFail brings mPage back to 2.
            mPage++;
            mScorePresenter.getList(mPage,0,mKeyword,mCid);
        });
    }

    @Override
    public void getListSuccess(List<SignBean> list, String totalAmount) {
        // Both finish calls run because the callback does not track whether a refresh or a
        // load-more started the request.
        slView.finishRefresh();
        slView.finishLoadMore();
        // Page 1 replaces the data; an empty page 1 shows the empty layout and hides the grid but
        // leaves the old items in the adapter.
        if(mPage == 1){
            if(list.size()>0){
                emptyLayout.setVisibility(View.GONE);
                rvView.setVisibility(View.VISIBLE);
                signAdapter.setNewInstance(list);
            }else {
                emptyLayout.setVisibility(View.VISIBLE);
                rvView.setVisibility(View.GONE);
            }
        }else {
            emptyLayout.setVisibility(View.GONE);
            rvView.setVisibility(View.VISIBLE);
            signAdapter.addData(list);
        }
    }

    @Override
    public void getListFail(String msg) {
        slView.finishRefresh();
        slView.finishLoadMore();
        // Page 1 is never decremented, so mPage stays at least 1.
        if (mPage > 1) {
            mPage--;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Unlike the keyboard search, the button leaves the typed text in the box.
            case R.id.tv_search_btn:
                mPage=1;
                mKeyword = tvSearch.getText().toString().trim();
                mScorePresenter.getList(mPage,0,mKeyword,mCid);
                break;
        }
    }


}
