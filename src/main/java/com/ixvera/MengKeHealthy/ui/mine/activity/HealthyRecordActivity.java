/*
 * Shows the user's health records as a paged list with pull-to-refresh, load-more and a
 * swipe-to-delete action. onResume, refresh and a successful delete reset mPage to 1 and call
 * getInfoRecord, while load-more increments mPage first. getInfoRecord posts that page and then
 * either replaces the adapter data or appends to it. Tapping a row opens HealthyRecordEditActivity
 * with that record under the key "bean", and the edit text opens the same screen with no record.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.HealthyRecordAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.HealthyRecordBean;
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

/**
 * 健康记录列表
 */

public class HealthyRecordActivity extends BaseTitleActivity {


    @BindView(R.id.rv_view)
    SwipeRecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.tv_edit_info)
    TextView tvEditInfo;


    private HealthyRecordAdapter mAdapter;

    /**
     * 1-based page of the most recent request, shared by the listeners, getInfoRecord and its
     * callbacks.
     */
    private int mPage = 1;

    @Override
    protected String getActionBarTitle() {
        return "记录";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_healthy_record;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new HealthyRecordAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setSwipeMenuCreator(swipeMenuCreator);
        rvView.setOnItemMenuClickListener(mMenuItemClickListener);
        rvView.setAdapter(mAdapter);


        // The whole record goes as a Serializable extra; HealthyRecordEditActivity reads it back
        // under "bean" and shows it read-only.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HealthyRecordBean mBean = mAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", mBean);
            openActivity(HealthyRecordEditActivity.class, bundle);
        });

        tvEditInfo.setOnClickListener(v -> openActivity(HealthyRecordEditActivity.class));


        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getInfoRecord();
            // The indicator closes after a fixed 1000 ms, not when the response arrives, so it can
            // close before or after the data lands.
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request is sent; onFail steps it back if this page
            // fails.
            mPage++;
            getInfoRecord();
            slView.finishLoadMore(1000);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume makes a record saved in the edit screen show up
        // when that screen finishes.
        mPage = 1;
        getInfoRecord();
    }

    private void getInfoRecord() {
        // The page this request is for is captured so the callbacks can compare it with mPage as
        // it stands when the response arrives.
        final int page = mPage;
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v2/622ac1ce8b8d7"))
                .addParam("page", mPage)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // A later page asked for before a refresh is dropped.
                if (page > mPage) {
                    // Example: load-more sends page 3, then a refresh sets mPage to 1; page 3
                    // returns with 3 > 1 and is not appended to the fresh list.
                    return;
                }
                // Records are read from the "data" key of the response string.
                List<HealthyRecordBean> mList = JSONUtils.parserArray(data, "data", HealthyRecordBean.class);

                // Page 1 replaces the list, and a later page only appends, so an empty later page
                // leaves the rows already shown in place.
                if (page == 1) {
                    if (mList.size() > 0) {
                        mAdapter.setNewInstance(mList);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page hides the list and shows the empty layout without
                        // clearing the adapter, so older rows stay hidden behind it.
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mAdapter.addData(mList);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
                // Only a failed load-more undoes its increment, and only if no newer request has
                // changed mPage since. For example, page 4 failing while mPage is still 4 sets it
                // back to 3, so the next load-more asks for 4 again.
                if (page > 1 && page == mPage) {
                    mPage--;
                }
            }
        });
    }


    // create menu
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu menu, SwipeMenu pos, int position) {
            // The delete item takes its width from the space_70 dimension resource and its height
            // from the full row.
            int width = getResources().getDimensionPixelSize(R.dimen.space_70);

            // 右侧
            SwipeMenuItem menuDelete = new SwipeMenuItem(mActivity);
            menuDelete.setBackground(R.color.color_EC5413)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // The item goes into the second menu argument, the right-side menu, so swiping a row
            // to the left reveals it.
            pos.addMenuItem(menuDelete);
        }
    };

    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge swipeMenuBridge, int adapterPosition) {
            // The menu is closed before the request so the row is not left open while the list
            // reloads.
            swipeMenuBridge.closeMenu();
            // The id of the swiped row is turned into text for the request parameter.
            String mId = mAdapter.getData().get(adapterPosition).getId() + "";
            deleteHealthyRecord(mId);
        }
    };

    private void deleteHealthyRecord(String mId) {
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v2/62b16a7e65d03"))
                .addParam("id", mId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast("删除成功");
                // After a delete the list reloads from page 1 and replaces every loaded page; on
                // failure only a toast is shown and the list is unchanged.
                mPage = 1;
                getInfoRecord();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);

            }
        });
    }

}
