/*
 * Loads the help-centre entries with one request and shows them in a list. The initial load,
 * pull-to-refresh and load-more all call submitRecord. submitRecord posts with no parameters,
 * parses the response body as a JSON array of HelpListBean and replaces the adapter contents.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.model.HelpListBean;
import com.ixvera.MengKeHealthy.ui.mine.adapter.HelpListAdapter;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class HelpListActivity extends BaseTitleActivity {


    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private HelpListAdapter mAdapter;

    @Override
    protected String getActionBarTitle() {
        return "帮助中心";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_list;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        mAdapter = new HelpListAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);


        slView.setOnRefreshListener(refreshLayout -> {
            submitRecord();
            // Both indicators close after a fixed 1000 ms, not when the response arrives.
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // Load-more sends the same request with no page parameter, so it fetches and replaces
            // the whole list instead of appending.
            submitRecord();
            slView.finishLoadMore(1000);
        });
        submitRecord();

    }

    private void submitRecord() {
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/61c43f111aac9"))
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Unlike the record list, which reads a "data" key, this parses the whole data
                // string as an array; the anonymous TypeToken subclass keeps the element type for
                // Gson.
                List<HelpListBean> mList = new Gson().fromJson(data, new TypeToken<List<HelpListBean>>() {
                }.getType());
                Log.d("=============", data);
                // The adapter contents are replaced outright on every successful response.
                mAdapter.setNewInstance(mList);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
}
