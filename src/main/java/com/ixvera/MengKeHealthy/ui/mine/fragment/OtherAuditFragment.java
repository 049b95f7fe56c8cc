/*
 * Shows one user's works that have not passed review in a three-column grid, loaded from the
 * server a page at a time. initViewsAndEvents wires the grid, pull-to-refresh and load-more to
 * auditList. auditList reads the shared page counter mPage: page 1 replaces the list and switches
 * between the empty view and the grid, while later pages only append. Tapping a cell opens the
 * detail player with the user id and the tapped position. Both constructors end in the same state,
 * because the user id is always read back from the arguments.
 */
package com.ixvera.MengKeHealthy.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.ui.mine.adapter.AuditAdapter;
import com.ixvera.MengKeHealthy.ui.video.activity.VideoDetails1Activity;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 我的发布：审核中 / 审核失败的作品，三列网格分页
 */
public class OtherAuditFragment extends BaseFragment {

    private RecyclerView rvView;
    private LinearLayout emptyLayout;
    private AuditAdapter mAdapter;
    /**
     * The page to request. 1 replaces the list and higher values append. Refresh resets it before
     * the request, and load-more raises it before the request.
     */
    private int mPage = 1;

    /**
     * initViewsAndEvents overwrites this from the arguments each time it runs, so the Bundle copy
     * is the value that counts.
     */
    public String mUserId;

    /** The system re-creates the page with this one; the user id comes back from the arguments. */
    public OtherAuditFragment() {
    }

    /**
     * The id also goes into the arguments Bundle, which is what initViewsAndEvents reads when the
     * view is built.
     */
    public OtherAuditFragment(String mUserId) {
        this.mUserId = mUserId;
        Bundle bundle = new Bundle();
        bundle.putString("userId", mUserId);
        setArguments(bundle);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_other_work;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        mUserId = getArguments().getString("userId");
        rvView = view.findViewById(R.id.rv_view);
        emptyLayout = view.findViewById(R.id.empty_layout);
        SmartRefreshLayout slView = view.findViewById(R.id.sl_view);
        mAdapter = new AuditAdapter();
        // With three columns, the position passed to the click handler counts across rows; for
        // example, the first cell of the second row is position 3.
        rvView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvView.setAdapter(mAdapter);
        // 点开本人未通过的作品：VideoDetails1Activity 按同一列表（check 0）翻到所点的那条
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", mUserId);
            bundle.putInt("position", position);
            openActivity(VideoDetails1Activity.class, bundle);
        });
        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            auditList();
            // finishRefresh(1000) ends the spinner after a fixed second, not when the request
            // returns.
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request is sent, and onFail lowers it again so the
            // same page is asked for next time.
            mPage++;
            auditList();
            slView.finishLoadMore(1000);
        });
        auditList();
    }

    /**
     * 与作品页同一接口，check=0 取未通过审核的作品（审核中、审核失败），与 VideoDetails1Activity 翻的是同一列表
     */
    private void auditList() {
        ProRequest.get(mActivity).setUrl(Constants.getUrl(Constants.RECOVERY_LIST))
                .addParam("check", 0)
                .addParam("page", mPage)
                .addParam("user_id", mUserId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<HomeVideoBean> list = JSONUtils.parserArray(data, "data", HomeVideoBean.class);
                // Only page 1 decides between the empty view and the grid. Later pages just
                // append, even when they bring no items.
                if (mPage == 1) {
                    mAdapter.setNewInstance(list);
                    emptyLayout.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    rvView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    mAdapter.addData(list);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Only load-more rolls back; a failed refresh keeps page 1. For example, load-more
                // from page 2 asks for page 3; on failure mPage returns to 2, and the next
                // load-more asks for page 3 again.
                if (mPage > 1) {
                    mPage--;
                }
                toast(msg);
            }
        });
    }
}
