/*
 * Lists questionnaires in one of two modes chosen by the string passed to newInstance, with paging
 * and pull-to-refresh, and opens a tapped one in a web view. onAttach reads the mode before the
 * views exist; initViewsAndEvents only wires the adapter, and the first request comes from
 * onResume. getAnswerList captures the page it asks for, so its callbacks act on that page even if
 * mPage has moved on.
 */
package com.ixvera.MengKeHealthy.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.ui.mine.activity.NormalWebViewActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.QuestionnaireAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.QuestionnaireBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class QuestionnaireFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private String mParam1;
    private QuestionnaireAdapter mAdapter;

    private int mPage = 1;

    /**
     * Stores param1 under ARG_PARAM1; onAttach reads it back, so a re-created fragment keeps its
     * mode.
     */
    public static QuestionnaireFragment newInstance(String param1) {
        QuestionnaireFragment fragment = new QuestionnaireFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments mParam1 stays null, which getAnswerList treats like any value other
        // than "0".
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_questionnaire;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // No request here; loading is left to onResume, which runs after the views are set up.
        initAdapter();


    }

    @Override
    public void lazyInit(View v, Bundle savedInstanceState) {

    }

    private void initAdapter() {
        mAdapter = new QuestionnaireAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            QuestionnaireBean bean = mAdapter.getData().get(position);

            Bundle bundle = new Bundle();
            bundle.putString("url", bean.getUrl());
            bundle.putBoolean("isHtmlText", false);
            // Uses survey_title when non-empty, otherwise title, as the page title.
            bundle.putString("title", !TextUtils.isEmpty(bean.getSurvey_title()) ? bean.getSurvey_title() : bean.getTitle());
            openActivity(NormalWebViewActivity.class, bundle);
        });

        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getAnswerList();

            slView.finishRefresh(1000);
        });

        // Advances mPage before the request; a failure in getAnswerList undoes it.
        slView.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getAnswerList();

            slView.finishLoadMore(1000);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from the web view. It resets mPage to 1
        // so the list is replaced rather than appended.
        mPage = 1;
        getAnswerList();

    }

    private void getAnswerList() {
        final int page = mPage;
        // "0" selects the first endpoint and sends no_answer=1; any other value, null included,
        // selects the second with no_answer=0.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("0".equals(mParam1) ? "v2/622ab36edb696" : "v2/622ab42095fc3"))
                .addParam("page", mPage)
                .addParam("no_answer", "0".equals(mParam1) ? 1 : 0)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<QuestionnaireBean> questionnaireBeans = JSONUtils.parserArray(data, "data", QuestionnaireBean.class);

                // Uses the captured page, so a late reply is handled by the page it asked for.
                if (page == 1) {
                    if (questionnaireBeans.size() > 0) {
                        mAdapter.setNewInstance(questionnaireBeans);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        // An empty first page still replaces the adapter data, clearing rows from
                        // an earlier load before the empty layout is shown.
                        mAdapter.setNewInstance(questionnaireBeans);
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mAdapter.addData(questionnaireBeans);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // Steps back only if no newer request moved mPage: page 3 fails while mPage is
                // still 3, so it becomes 2; if a refresh set it to 1 meanwhile, it stays 1.
                if (page > 1 && mPage == page) {
                    mPage = page - 1;
                }
                toast(msg);
            }
        });
    }
}
