/*
 * Shows a paged list of order messages fetched from the system-message endpoint, filtered by
 * msgtype. Pull-to-refresh resets to page 1 and replaces the list; load-more advances mPage and
 * appends. Each response is compared with the current mPage, so a response for an abandoned page
 * is ignored, and a failed load-more steps mPage back so the same page can be retried.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.OrderMessageAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.MessageOrderBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 订单消息列表
 */
public class OrderMessageActivity extends BaseTitleActivity {

    private LinearLayout emptyLayout;
    private RecyclerView rlvMessagesList;
    private OrderMessageAdapter mAdapter;
    /**
     * Page number of the most recent request. A value of 1 replaces the list, and larger values
     * append.
     */
    private int mPage = 1;
    private int msgType;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_messsage;
    }

    @Override
    protected String getActionBarTitle() {
        return "订单消息";
    }

    @Override
    protected void getIntentData(Intent intent) {
        // Falls back to 2 when the caller supplies no msg_type.
        msgType = intent.getIntExtra("msg_type", 2);
    }

    @Override
    protected void initViewsAndEvents() {
        emptyLayout = findViewById(R.id.empty_layout);
        rlvMessagesList = findViewById(R.id.rlv_messages_list);
        SmartRefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        mAdapter = new OrderMessageAdapter();
        rlvMessagesList.setLayoutManager(new LinearLayoutManager(mActivity));
        rlvMessagesList.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(layout -> {
            mPage = 1;
            getOrderMessage();
            // The spinner is stopped after a fixed 1000 ms, not when the response arrives.
            layout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            mPage++;
            getOrderMessage();
            layout.finishLoadMore(1000);
        });
        getOrderMessage();
    }

    /**
     * 与系统消息同一接口，按 msgtype 取订单消息；第 1 页替换列表，之后追加
     */
    private void getOrderMessage() {
        // Copied so the callback knows which page it answers, since refresh or load-more may
        // change mPage before the reply returns.
        final int page = mPage;
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl(Constants.GET_SYSTEM_MESSAGE))
                .addParam("page", mPage)
                .addParam("msgtype", msgType)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // A later page asked for before a refresh is dropped.
                        if (page > mPage) {
                            // Example: pages 2 and 3 are pending when a refresh sets mPage back to
                            // 1. A reply for page 3 then has 3 > 1 and is discarded.
                            return;
                        }
                        List<MessageOrderBean> list = JSONUtils.parserArray(data, "data", MessageOrderBean.class);
                        if (page == 1) {
                            mAdapter.setNewInstance(list);
                            // The empty layout is shown only when page 1 is empty. An empty later
                            // page appends nothing and leaves visibility unchanged.
                            emptyLayout.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                            rlvMessagesList.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                        } else {
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Example: load-more moves mPage from 2 to 3 and page 3 fails while mPage
                        // is still 3. mPage goes back to 2, so the next load-more asks for page 3
                        // again. A failed page 1, or a failure for a page no longer current,
                        // leaves mPage unchanged.
                        if (page > 1 && page == mPage) {
                            mPage--;
                        }
                        toast(errMsg);
                    }
                });
    }
}
