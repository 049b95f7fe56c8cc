/*
 * Shows the user's past feedback entries in a list, with a header button that opens the feedback
 * form. The list is fetched during setup and again on every resume. A non-empty result replaces
 * the adapter's data; an empty one hides the list and shows the empty layout. Pull to refresh and
 * load more only close their indicators, so the data changes only through these requests.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.HistoricalFeedbackAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.HistoricalFeedbackBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @Description: 历史反馈
 */

public class HistoricalFeedbackActivity extends BaseTitleActivity {

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * Created in initAdapter with the value of userInfo.getHead_img(). It must exist before
     * historicalFeedback's success callback runs, since that callback fills it.
     */
    private HistoricalFeedbackAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_historical_feedback;
    }

    @Override
    protected String getActionBarTitle() {
        return "历史反馈";
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // initAdapter must run first: it creates mAdapter, which the request started inside it
        // then fills.
        initAdapter();
        tv_submit.setText("意见反馈");
        tv_submit.setOnClickListener(v -> {
            openActivity(FeedbackActivity.class);
        });
    }

    private void initAdapter() {
        // userInfo is read here without a null check, so this screen relies on userInfo being set
        // when it opens.
        mAdapter = new HistoricalFeedbackAdapter(userInfo.getHead_img());
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        historicalFeedback();
        // Neither listener reloads data; each only stops its indicator after 1000 ms.
        slView.setOnRefreshListener(v -> slView.finishRefresh(1000));
        slView.setOnLoadMoreListener(v -> slView.finishLoadMore(1000));
    }

    private void historicalFeedback() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5cb97ad30ea88")).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<HistoricalFeedbackBean> list = JSONUtils.jsonString2Beans(data, HistoricalFeedbackBean.class);
                // An empty result leaves the adapter's earlier rows in place, but hidden behind
                // the empty layout.
                if (list.size() > 0) {
                    rvView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    mAdapter.setNewInstance(list);

                } else {
                    rvView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onFail(int code, String msg) {
                // On failure only a toast with the server message appears; visibility and list
                // contents stay as they were.
                toast(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on resume means the list is loaded again from the server when the user comes
        // back from FeedbackActivity.
        historicalFeedback();
    }
}
