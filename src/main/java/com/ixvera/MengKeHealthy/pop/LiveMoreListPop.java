/*
 * Side panel listing live rooms in a two-column grid, with pull-to-refresh and load-more paging,
 * that lets the user jump to another anchor's room. setList resets to page 1 and loads; refresh
 * and load-more adjust mPage and call homeListLive. homeListLive tags each request with the page
 * it asked for, so stale replies are dropped and a failed load-more page rolls back. Tapping a
 * room in status 0 or 1 hands its user id to SetJumpLive, unless that room is the one already
 * open.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.ui.live.adapter.LiveMoreListAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeLiveBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class LiveMoreListPop extends BasePopupWindow {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    private LiveMoreListAdapter mHomeLiveAdapter;
    /**
     * Next page to request, starting at 1. Refresh, load-more and the request callbacks all read
     * and change it.
     */
    private int mPage = 1;
    /**
     * Id of the anchor whose room is open. It is set by setList and compared with tapped items, so
     * setList must run before items are tapped.
     */
    private String mAnchorId;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_live_more_list);
    }

    private Activity mContext;

    public LiveMoreListPop(Activity context) {
        super(context);
        this.mContext = context;
        // Binding uses the content view built by onCreateContentView; the annotated view fields
        // stay null until this call.
        ButterKnife.bind(this, getContentView());
        // Width is 80% of the display width, e.g. 1080 px gives 864. Height is the full display
        // height.
        setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth() * 8 / 10);
        setHeight(mContext.getWindowManager().getDefaultDisplay().getHeight());
        initAdapter();

    }

    private void initAdapter() {
        mHomeLiveAdapter = new LiveMoreListAdapter();
        rvView.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvView.setAdapter(mHomeLiveAdapter);


        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        slView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                homeListLive();
                // Ends the refresh animation after 1000 ms, whatever the request result.
                slView.finishRefresh(1000);
            }
        });
        slView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request and is rolled back if that request fails.
                mPage++;
                homeListLive();
                slView.finishLoadMore(1000);
            }
        });
        mHomeLiveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeLiveBean mHomeLiveBean = mHomeLiveAdapter.getData().get(position);
                // Only plan status 0 or 1 reacts; taps on other rooms do nothing and the panel
                // stays open.
                if (mHomeLiveBean.getPlan_status() == 0 || mHomeLiveBean.getPlan_status() == 1) {
                    // Tapping the current anchor's room shows a toast saying the user is already
                    // in this room and keeps the panel open.
                    if (mAnchorId.equals("" + mHomeLiveBean.getUser_id())) {
                        ToastUtil.show(mContext, "您已在当前直播间");
                        return;
                    }
                    if (setJumpLive != null) {
                        setJumpLive.jumpLive("" + mHomeLiveBean.getUser_id());
                    }
                    dismiss();
                }
            }
        });

    }


    private void homeListLive() {
        // Captures the page at call time so the callback can tell whether mPage moved on while the
        // request was in flight.
        final int page = mPage;
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("v2/5fcb4bde8640a")).addParam("page", page).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Drops replies for pages beyond the current one, e.g. a page 3 reply that arrives
                // after a refresh has reset mPage to 1.
                if (page > mPage) {
                    return;
                }
                List<HomeLiveBean> list = JSONUtils.parserArray(data, "data", HomeLiveBean.class);
                // Page 1 replaces the data, or shows the empty layout when it has no rows. Later
                // pages are appended even when empty, and the list stays visible.
                if (page == 1) {
                    if (list.size() > 0) {
                        mHomeLiveAdapter.setNewInstance(list);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mHomeLiveAdapter.addData(list);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Rolls back only a failed load-more that is still the latest page. For example,
                // mPage 3 failing returns to 2, so the next load-more retries page 3. Page 1 is
                // never decremented.
                if (page > 1 && page == mPage) {
                    mPage--;
                }
                ToastUtil.show(mContext, msg);
            }
        });
    }

    /**
     * Resets paging for the given anchor and loads page 1. The adapter's old rows stay until that
     * reply arrives.
     */
    public void setList(String mAnchorId) {
        this.mPage = 1;
        this.mAnchorId = mAnchorId;
        homeListLive();
    }

    public SetJumpLive setJumpLive;

    public void setSetJumpLive(SetJumpLive setJumpLive) {
        this.setJumpLive = setJumpLive;
    }

    public interface SetJumpLive {
        void jumpLive(String id);
    }
}
