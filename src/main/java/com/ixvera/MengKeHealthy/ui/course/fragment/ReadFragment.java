/*
 * Shows a paged list of reading items for a keyword and opens the detail screen for a tapped item.
 * homeAudioList sends the keyword with mPage, copying the page into a local first so each reply
 * and failure knows which page it answers. Pull-to-refresh resets mPage to 1, load-more increments
 * it, and refreshData swaps the keyword and then starts a refresh. The first page replaces the
 * adapter's rows and later pages are appended.
 */
package com.ixvera.MengKeHealthy.ui.course.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeReadDetailsActivity;
import com.ixvera.MengKeHealthy.ui.home.adapter.HomeReadAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeReadBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.List;

/**
 * 阅读Fragment
 */
public class ReadFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance and onAttach for the search keyword.
     */
    private static final String ARG_PARAM2 = "keyword";
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    /**
     * Page counter starting at 1, shared by the refresh and load-more listeners.
     */
    private int mPage = 1;
    /**
     * 阅读Adapter
     */
    private HomeReadAdapter mAdapter;

    /**
     * Search term sent with every list request; refreshData replaces it.
     */
    private String keyword = "";

    public static ReadFragment newInstance(String keywod) {
        ReadFragment fragment = new ReadFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM2, keywod);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_read;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Becomes null if newInstance was given null; the empty default holds only when there
            // are no arguments.
            keyword = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {

        initAdapter();
        // The adapter is created first because the success callback writes into it.
        homeAudioList();
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    private void homeAudioList() {
        // Captured at send time, so a late reply for page 3 still takes the append branch even if
        // a refresh has reset mPage to 1 meanwhile.
        final int page = mPage;
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6229b2a527912"))
                .addParam("page", page)
                .addParam("keyword", keyword)
                .build().postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {

                        List<HomeReadBean> list = JSONUtils.parserArray(data, "data", HomeReadBean.class);
                        if (page == 1) {
                            if (list.size() > 0) {
                                mAdapter.setNewInstance(list);
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            } else {
                                // An empty first page hides the list but leaves the adapter's
                                // earlier rows in it.
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            }
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                            mAdapter.addData(list);
                        }
                    }

                    // A failure is shown, and a failed load-more page is stepped back so the next
                    // load-more requests it again.
                    @Override
                    public void onFail(int code, String msg) {
                        // Example: load-more sends page 3, a refresh sets mPage to 1, and page 3
                        // then fails; 3 differs from 1, so the counter is left alone.
                        if (page > 1 && page == mPage) {
                            mPage--;
                        }
                        toast(msg);
                    }
                });
    }

    private void initAdapter() {

        mAdapter = new HomeReadAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // 跳转到阅读详情
            bundle.putSerializable("showItemBean", (Serializable) mAdapter.getData().get(position));
            openActivity(HomeReadDetailsActivity.class, bundle);

        });

        slView.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 makes the reply replace the rows instead of appending.
            mPage = 1;
            homeAudioList();
            // Closes the refresh header after 1000 ms, whether or not the request has returned by
            // then.
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            homeAudioList();
            slView.finishLoadMore(1000);
        });
    }

    /**
     * Changes the search term and starts a refresh, which resets mPage to 1 and reloads with the
     * new term.
     */
    public void refreshData(String keyword) {

        this.keyword = keyword;
        slView.autoRefresh();
    }
}
