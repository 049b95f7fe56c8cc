/*
 * Shows a paged list of blacklisted address-book users and lets the user remove entries.
 * initViewsAndEvents sets up the adapter and the refresh listeners, then loads page 1. articleList
 * fetches the page held in mPage, replacing the list for page 1 and appending for later pages.
 * Removing an entry asks for confirmation, then blackDelete posts a VIDEO_REFRESH event and
 * reloads from page 1.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.BlackAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.BlackBean;
import com.ixvera.MengKeHealthy.utils.MessageEvent;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BlackActivity extends BaseTitleActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    private BlackAdapter mAdapter;
    /**
     * Page sent with the next list request; reset to 1 on refresh and after a removal, and moved
     * forward before each load-more.
     */
    private int  mPage = 1;

    @Override
    protected String getActionBarTitle() {
        return "通讯录黑名单";
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_black;
    }

    @Override
    protected void initViewsAndEvents() {

        initAdapter();
        articleList();
    }

    private void initAdapter() {
        mAdapter = new BlackAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);

        // position is captured when the item is clicked; the item's id is read from the adapter
        // only when the dialog's confirm button is pressed.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            showTwoDialog("提示", "你确认要把用户该用户移除黑名单！", "取消", "确定", new QuickActivity.IDialogListener() {
                @Override
                public void rightClick() {
                    blackDelete(mAdapter.getData().get(position).getId() + "");
                }

                @Override
                public void leftClick() {
                    dismissQuickDialog();
                }
            });

        });

        slView.setOnRefreshListener(refreshLayout -> {
            // finishRefresh(1000) ends the refresh animation after a fixed delay, not when the
            // request returns.
            mPage = 1;
            articleList();
            slView.finishRefresh(1000);
        });

        slView.setOnLoadMoreListener(refreshLayout -> {
            // mPage is advanced before the request; onFail steps it back so the next load-more
            // asks for the same page again.
            mPage++;
            articleList();
            slView.finishLoadMore(1000);
        });
    }


    private void articleList() {


        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6268e9eb6263b"))
                .addParam("page", mPage)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String code, String res) {
                // Parses the data array of the response into BlackBean objects.
                List<BlackBean> list = JSONUtils.parserArray(code, "data", BlackBean.class);
                // Page 1 replaces the adapter's data, and an empty first page shows emptyLayout
                // instead of the list; for example, after the last entry is removed, the reload
                // returns an empty page 1 and the empty view appears.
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
                    // Later pages are appended even when empty, and the list stays visible.
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mAdapter.addData(list);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Only pages above 1 are stepped back, so mPage never drops below 1.
                if (mPage > 1) {
                    mPage--;
                }
                toast(msg);
            }
        });
    }

    private void blackDelete(String aid) {

        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/628b5c524171f"))
                .addParam("aid", aid)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String code, String res) {
                // Tells EventBus subscribers about the change with the VIDEO_REFRESH tag before
                // the list reloads.
                EventBus.getDefault().post(new MessageEvent("VIDEO_REFRESH", 1));
                toast("移除成功");
                mPage = 1;
                articleList();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
}
