/*
 * Shows a paged list of ScoreListBean entries for one of three tabs, fetched through
 * ScorePresenter and delivered back through the IGetScoreList callbacks. The tab index given to
 * getInstance selects the type string, and setFragmentList sends it with mPage and the optional
 * date range. onResume, pull-to-refresh and a date-range event restart at page 1, load more
 * advances mPage, and getListFail steps it back. setFragmentList needs mScorePresenter, which
 * initViewsAndEvents creates.
 */
package com.ixvera.MengKeHealthy.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.ui.mine.adapter.RecordMoneyAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.ScoreListBean;
import com.ixvera.MengKeHealthy.ui.mine.presenter.ScorePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordListFragment extends BaseFragment implements ScorePresenter.IGetScoreList {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private String mType;
    private int mPage = 1;
    private ScorePresenter mScorePresenter;
    /**
     * Maps tab index 0, 1 and 2 to type "0", "1" and "2"; a status outside 0 to 2 makes the lookup
     * in initData throw ArrayIndexOutOfBoundsException.
     */
    private String[] mTitlesType;
    private RecordMoneyAdapter mWalletAdapter;
    /**
     * Empty until an "INTEGRAL_TIME_SELECT" event sets them; they are passed unchanged with every
     * request.
     */
    private String start_data = "";
    private String end_data = "";

    public RecordListFragment() {
    }

    /**
     * Stores the tab index under "status", which initData reads back with a default of 0.
     */
    public static RecordListFragment getInstance(int type) {
        RecordListFragment pagerListFragment = new RecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", type);
        pagerListFragment.setArguments(bundle);
        return pagerListFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so returning to this screen shows a fresh first page.
        mPage = 1;
        setFragmentList();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_money_list;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        initData();
        mScorePresenter = new ScorePresenter(mActivity, this);
        setFragmentList();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }


    private void initData() {
        mTitlesType = new String[]{
                "0",
                "1",
                "2",
        };
        int status = getArguments().getInt("status", 0);
        mType = mTitlesType[status];
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mWalletAdapter = new RecordMoneyAdapter();
        rvList.setAdapter(mWalletAdapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh turns load more back on before reloading page 1.
            refreshLayout.setEnableLoadMore(true);
            mPage = 1;
            setFragmentList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            setFragmentList();
        });
    }

    /**
     * EventBus delivers this on the main thread. The event's data becomes the start of the range
     * and its content the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        String type = message.getType();
        switch (type) {
            // 选择时间
            case "INTEGRAL_TIME_SELECT":
                start_data = (String) message.getData();
                end_data = message.getContent();
                // 新的时间范围从第一页开始加载
                mPage = 1;
                setFragmentList();
                break;
        }
    }

    public void setFragmentList() {
        mScorePresenter.getScoreList(mPage, mType, start_data, end_data);
    }

    /**
     * Both indicators stop first. Page 1 replaces the rows even when the list is empty and toggles
     * the empty layout, while later pages append and keep the list visible. Example: page 1 with
     * zero items clears the adapter and shows the empty layout.
     */
    @Override
    public void getListSuccess(List<ScoreListBean> list, String message) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (mPage == 1) {
            if (list.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                mWalletAdapter.setNewInstance(list);
            } else {
                mWalletAdapter.setNewInstance(list);
                emptyLayout.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mWalletAdapter.addData(list);
        }
    }

    @Override
    public void getListFail(String message) {
        // Example: a failed page 3 leaves mPage at 2, so the next load more asks for page 3 again;
        // page 1 stays at 1.
        if (mPage > 1) {
            mPage--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
