/*
 * Shows a paged list of reading items for one category id and opens a details screen for a tapped
 * item. The adapter and listeners are set up in initViewsAndEvents, but the first load happens in
 * lazyInit. homeAudioList performs every load: page 1 replaces the adapter data, and later pages
 * append to it. mPage is shared by the refresh and load-more listeners, the request, and its
 * failure rollback, while mParam1 supplies the cid for each request.
 */
package com.ixvera.MengKeHealthy.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.HomeReadEvent;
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

import org.greenrobot.eventbus.EventBus;

public class HomeReadFragment extends BaseFragment {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    /**
     * Bundle key for the category id, written by newInstance and read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";

    private HomeReadAdapter mAdapter;
    /**
     * Starts at 1, so the load triggered by lazyInit requests the first page and replaces the
     * list.
     */
    private int mPage = 1;
    private String mParam1;

    public static HomeReadFragment newInstance(String param1) {
        HomeReadFragment fragment = new HomeReadFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_read;
    }

    @Override
    public void lazyInit(View root, Bundle savedInstanceState) {
        homeAudioList();
    }

    @Override
    protected void initViewsAndEvents(View root, Bundle savedInstanceState) {
        initAdapter();
    }

    /**
     * Only stores the new id and starts no request; the next refresh, load-more or lazy load sends
     * it as cid.
     */
    public void onRefreshOrderList(String current){
        mParam1 = current;
    }

    private void initAdapter() {
        mAdapter = new HomeReadAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        // Opens the details screen with the tapped bean and also posts a HomeReadEvent carrying
        // that bean to subscribers on the default EventBus.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeReadBean bean = mAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("showItemBean",(Serializable) mAdapter.getData().get(position));
            openActivity(HomeReadDetailsActivity.class,bundle);
            EventBus.getDefault().post(new HomeReadEvent(bean));
        });
        slView.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts at page 1; the spinner closes after a fixed 1000 ms, independent
            // of the response.
            mPage = 1;
            homeAudioList();
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // mPage advances before the request, and onFail rolls it back, so a failed load-more
            // retries the same page.
            mPage++;
            homeAudioList();
            slView.finishLoadMore(1000);
        });
    }

    /**
     * 列表
     */
    private void homeAudioList() {
        // Sends the current page and category id, then parses the rows from the "data" array of
        // the result.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/6229b2a527912"))
                .addParam("page",mPage)
                .addParam("cid",mParam1)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        List<HomeReadBean> list = JSONUtils.parserArray(result, "data", HomeReadBean.class);
                        // Example: on page 1 an empty result shows the empty layout and hides the
                        // list; on page 2 a result of five rows is appended after the existing
                        // ones and the list stays visible.
                        if (mPage == 1) {
                            if (list.size() > 0) {
                                mAdapter.setNewInstance(list);
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            }
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        // Only pages above 1 are rolled back, so mPage never drops below 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        toast(msg);
                    }
                });
    }
}
