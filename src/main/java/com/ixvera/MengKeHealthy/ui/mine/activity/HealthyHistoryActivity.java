/*
 * Lists history records page by page; each row has a swipe-out delete action, and a submit button
 * opens LaboratoryTestActivity. Deleting sends the row's id to the server and, on success, reloads
 * from page 1 instead of removing the row locally. Paging works as in the other list screens, with
 * a captured copy of mPage per request. Refresh and resume reset mPage to 1, load-more raises it,
 * and a failed newest later page lowers it.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.HealthHistoryAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.HealthHistoryBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class HealthyHistoryActivity extends BaseTitleActivity {

    @BindView(R.id.rv_view)
    SwipeRecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private HealthHistoryAdapter mAdapter;
    /**
     * 1-based page shared by refresh, load-more, resume, delete and the reply callbacks.
     */
    private int mPage = 1;

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
        submitRecord();
        tv_submit.setOnClickListener(view -> {
            openActivity(LaboratoryTestActivity.class);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming, for example after LaboratoryTestActivity closes, resets to page 1 so the list
        // is replaced rather than appended to.
        mPage = 1;
        submitRecord();
    }

    private void initAdapter() {
        mAdapter = new HealthHistoryAdapter(mActivity);
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        ((SimpleItemAnimator) rvView.getItemAnimator()).setSupportsChangeAnimations(false);
        rvView.setSwipeMenuCreator(swipeMenuCreator);
        rvView.setOnItemMenuClickListener(mMenuItemClickListener);
        rvView.setAdapter(mAdapter);
        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            submitRecord();
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            submitRecord();
            slView.finishLoadMore(1000);
        });
    }

    /**
     * Builds the same menu for every position: one delete item on the right and nothing on the
     * left. The space_70 dimension, in pixels, sets the item's width, and the item fills the row's
     * height.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int height = getResources().getDimensionPixelSize(R.dimen.space_70);
            SwipeMenuItem priceItem = new SwipeMenuItem(mActivity)
                    .setBackground(R.color.color_EC5413)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(height)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(priceItem);
        }
    };

    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu closes before the request is sent. The row stays in the list until a
            // successful delete reloads the data and replaces it.
            menuBridge.closeMenu();
            // position indexes the adapter data, and the id is sent as a string built by
            // concatenation.
            deleteHealthyRecord(mAdapter.getData().get(position).getId() + "");
        }
    };

    private void submitRecord() {
        // page is the value sent. The callbacks compare it with mPage, which a refresh, resume or
        // delete may already have reset.
        final int page = mPage;
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v2/622ac5a25beeb"))
                .addParam("page", mPage)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // A later page asked for before a refresh is dropped.
                if (page > mPage) {
                    return;
                }
                List<HealthHistoryBean> recordList = JSONUtils.parserArray(data, "data", HealthHistoryBean.class);
                // An empty page 1 shows the empty layout, so deleting the last record switches the
                // screen to it after the reload.
                if (page == 1) {
                    if (recordList.size() > 0) {
                        mAdapter.setNewInstance(recordList);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mAdapter.addData(recordList);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                // With mPage at 2, a load-more for page 3 that fails sets mPage back to 2, so the
                // next pull-up asks for page 3 again. Older or page-1 failures leave mPage alone.
                if (page > 1 && page == mPage) {
                    mPage--;
                }
                toast(msg);
            }
        });
    }

    private void deleteHealthyRecord(String hid) {
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v2/62b16aade09a1"))
                .addParam("id", hid)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // On success a fixed text is shown instead of the server message, and the list
                // then reloads from page 1.
                toast("删除成功");
                mPage = 1;
                submitRecord();
            }

            @Override
            public void onFail(int errCode, String msg) {
                toast(msg);
            }
        });
    }

    @Override
    protected String getActionBarTitle() {
        return "化验单记录";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_historical_feedback;
    }
}
