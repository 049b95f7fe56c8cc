/*
 * Shows the system-message list with pull-to-refresh, load-more and per-item delete. onResume,
 * refresh and a successful delete set mPage to 1 and call getSysMessage, while load-more
 * increments mPage first. Each request captures its page number, so the response replaces the list
 * for page 1 and appends for later pages. The msgType read from the intent is sent with every list
 * request.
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
import com.ixvera.MengKeHealthy.ui.mine.adapter.SystemMessageAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.SystemMessageBean;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 系统消息列表
 */

public class SystemMessagesActivity extends BaseTitleActivity {
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.rlv_messages_list)
    RecyclerView rlvMessagesList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private SystemMessageAdapter mSystemMessageAdapter;
    /**
     * 1-based page of the most recent list request, moved forward by load-more and rolled back in
     * onFail when that request fails.
     */
    private int mPage = 1;
    /**
     * Read from the "msg_type" extra, 0 when absent, and sent as the "msgtype" parameter.
     */
    private int msgType;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_messsage;
    }

    @Override
    protected String getActionBarTitle() {
        return "系统消息";
    }

    /**
     * Left empty: the intent is read in initViewsAndEvents instead.
     */
    @Override
    protected void getIntentData(Intent intent) {

    }


    @Override
    protected void initViewsAndEvents() {
        msgType=getIntent().getIntExtra("msg_type",0);
        initAdapter();
    }

    private void initAdapter() {
        mSystemMessageAdapter = new SystemMessageAdapter();

        rlvMessagesList.setLayoutManager(new LinearLayoutManager(mActivity));
        rlvMessagesList.setAdapter(mSystemMessageAdapter);
        // position is only used when the dialog's right button is pressed, to look up the message
        // id in the adapter's current data.
        mSystemMessageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_delete:
                    showTwoDialog("提示", "确定要删除吗", "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            deleteSysMessage(mSystemMessageAdapter.getData().get(position).getId());
                        }

                        @Override
                        public void leftClick() {
                        }
                    });
                    break;
            }
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getSysMessage();
            // The refresh animation is ended after a fixed 1000 ms delay, whatever the request's
            // outcome.
            refreshLayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request is sent; onFail steps it back if the request
            // fails.
            mPage++;
            getSysMessage();
            refreshLayout.finishLoadMore(1000);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, starting again from page 1.
        mPage = 1;
        getSysMessage();
    }

    //根据系统消息id删除某条信息
    private void deleteSysMessage(int mId) {
        // Sends the message id with msg_type fixed at 3; on success, page 1 is reloaded so the
        // deleted row drops out of the list.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/5cc56bffbfe7a"))
                .addParam("id", mId)
                .addParam("msg_type",3)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        mPage = 1;
                        getSysMessage();
                        toast(msg);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        toast(errMsg);
                    }
                });
    }

    //获取系统消息
    private void getSysMessage() {
        // Captured so the callback knows which page this response answers, even if refresh or
        // load-more changes mPage before it arrives.
        final int page = mPage;
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/5cc56966e9287"))
                .addParam("page", mPage)
                .addParam("msgtype",msgType)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Parses the array under the "data" key of the response into message
                        // beans.
                        List<SystemMessageBean> list = JSONUtils.parserArray(data, "data", SystemMessageBean.class);
                        // Page 1 replaces the adapter's data. An empty page 1 clears it and swaps
                        // in the empty layout.
                        if (page == 1) {
                            if (list.size() > 0) {
                                mSystemMessageAdapter.setNewInstance(list);
                                emptyLayout.setVisibility(View.GONE);
                                rlvMessagesList.setVisibility(View.VISIBLE);
                            } else {
                                mSystemMessageAdapter.setNewInstance(list);
                                emptyLayout.setVisibility(View.VISIBLE);
                                rlvMessagesList.setVisibility(View.GONE);
                            }
                        } else {
                            // Later pages always show the list and append, even when the returned
                            // page is empty.
                            emptyLayout.setVisibility(View.GONE);
                            rlvMessagesList.setVisibility(View.VISIBLE);
                            mSystemMessageAdapter.addData(list);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Rolls back only if no newer request has moved mPage since. For example,
                        // if page 3 fails while mPage is still 3, it becomes 2, so the next
                        // load-more asks for page 3 again.
                        if (page > 1 && mPage == page) {
                            mPage = page - 1;
                        }
                        toast(errMsg);
                    }
                });
    }
}
