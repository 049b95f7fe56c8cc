/*
 * Runs the points mall screen: a marquee of scrolling entries at the top, the user's points
 * balance, a two-column grid of items that pages through a presenter, and links to records,
 * sign-in and a rules dialog. Setup sizes the top spacer, builds both lists, starts the marquee
 * request and loads page 1; each resume refreshes the balance from the server. The page number
 * mPage is shared by the refresh and load-more listeners and the presenter callbacks, which
 * together keep it equal to the last page shown. The rules dialog is built at once with fixed text
 * and rebuilt when rule text arrives.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.UserInfo;
import com.ixvera.MengKeHealthy.ui.mine.adapter.AutoPollAdapter;
import com.ixvera.MengKeHealthy.ui.mine.adapter.SignAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeTopBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.MoneyBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.SignBean;
import com.ixvera.MengKeHealthy.ui.mine.presenter.ScorePresenter;
import com.ixvera.MengKeHealthy.ui.mine.presenter.WalletPresenter;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.ixvera.MengKeHealthy.widget.AutoPollRecyclerView;
import com.ixvera.MengKeHealthy.widget.ScrollSpeedLinearLayoutManger;
import com.ixvera.MengKeHealthy.widget.TopProgressWebView;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.DialogUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @Description: 积分商城
 */
public class IntegralActivity extends BaseActivity implements ScorePresenter.IGetList, ScorePresenter.IGetRule, WalletPresenter.IGetMoney {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_exchange_record)
    TextView tvExchangeRecord;
    @BindView(R.id.tv_detailed_money)
    TextView tvDetailedMoney;
    @BindView(R.id.rlv_home_top)
    AutoPollRecyclerView rlvHomeTop;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_reload_btn)
    TextView emptyReloadBtn;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.ll_auto)
    LinearLayout llAuto;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_detailed_sign)
    TextView tvDetailedSign;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    /**
     * Rule dialog. It is replaced on each initRuleDialog call, and onClick shows whichever one is
     * current.
     */
    private Dialog mDialog;
    /**
     * Created in initScrollAdapter, but attached to the marquee only after the first marquee
     * request succeeds.
     */
    private AutoPollAdapter mAutoPollAdapter;
    private SignAdapter signAdapter;
    /**
     * 1-based page of the grid. A value of 1 makes the next success replace the list; any higher
     * value makes it append.
     */
    private int mPage = 1;
    /**
     * Built with only the list callback; the paging code calls getList on it.
     */
    private ScorePresenter mScorePresenter;

    @Override
    protected void initViewsAndEvents() {
        // Sizing the top spacer to the status bar height keeps the header below the status bar,
        // which getStatusBarColor makes transparent.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);//状态栏
        initAdapter();
        initScrollAdapter();
        // Both adapters must exist before the marquee and page-1 requests start, because their
        // callbacks fill them.
        getMarqueeList();//滚动字幕
        mScorePresenter = new ScorePresenter(mActivity, (ScorePresenter.IGetList) this);
        mScorePresenter.getList(mPage, 1, "", "");
        // Gives the rule link a dialog from the start, so it opens even if no rule text ever
        // arrives.
        initRuleDialog("这是兑换规则");
        slView.setOnRefreshListener(refreshLayout -> {
            // Load more is re-enabled here so paging can resume after a refresh. mPage is reset
            // before the request so that the success callback replaces the list rather than
            // appending to it.
            refreshLayout.setEnableLoadMore(true);
            mPage = 1;
            mScorePresenter.getList(1, 1, "", "");
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request. getListFail moves it back.
            mPage += 1;
            mScorePresenter.getList(mPage, 1, "", "");
        });

    }

    private void initAdapter() {
        // Two columns. The click position indexes the adapter's current data, which spans every
        // page appended so far.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        signAdapter = new SignAdapter();
        rvView.setLayoutManager(manager);
        rvView.setAdapter(signAdapter);

        signAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", signAdapter.getData().get(position).getId() + "");
            // The score passed on is the trimmed text currently on screen, so it is whatever the
            // last balance update wrote.
            bundle.putString("score", tvScore.getText().toString().trim());
            AppApplication.openActivity(mActivity, ProductDetailActivity.class, bundle);

        });
    }

    private void initScrollAdapter() {
        //初始化滚动字幕
        ScrollSpeedLinearLayoutManger manger = new ScrollSpeedLinearLayoutManger(mActivity);
        rlvHomeTop.setLayoutManager(manger);
        rlvHomeTop.setItemAnimator(new DefaultItemAnimator());
        mAutoPollAdapter = new AutoPollAdapter(mActivity);
        llAuto.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is refreshed only for a known user, because getUserInfo reads its id from
        // userInfo.
        if (null != userInfo) {
            getUserInfo();
        }
    }

    //获取用户信息
    private void getUserInfo() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5c78c4772da97")).addParam("user_id", userInfo.getUser_id()).
                build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {

                // This local shadows the activity's userInfo field, so the stored user is not
                // updated; only the score text changes.
                UserInfo userInfo = JSONUtils.jsonString2Bean(data, UserInfo.class);
                // Any exception while writing the score, including one from a null parse result,
                // is dropped, and the previous text stays.
                try {
                    tvScore.setText("" + userInfo.getScore());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void getMarqueeList() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/626c891b0aa03"))
                .addParam("user_id", null != userInfo ? userInfo.getUser_id() : "").build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        List<HomeTopBean> datas = JSONUtils.jsonString2Beans(data, HomeTopBean.class);
                        llAuto.setVisibility(View.VISIBLE);
                        mAutoPollAdapter.setData(datas);
                        // The adapter is attached only after its data is set, so the marquee never
                        // starts with an empty list.
                        rlvHomeTop.setAdapter(mAutoPollAdapter);
                        rlvHomeTop.start();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_detailed_money, R.id.tv_detailed_sign, R.id.tv_exchange_record, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_detailed_money:
                // Each of these three entries sends a logged-out user to the login prompt and
                // returns without opening its screen.
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                openActivity(RecordListActivity.class);
                break;
            case R.id.tv_detailed_sign:
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                openActivity(SignActivity.class);
                break;
            case R.id.tv_exchange_record:
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                openActivity(ExchangeRecordActivity.class);
                break;
            case R.id.tv_rule:
                // The null check covers a dialog not yet built; the isShowing check avoids calling
                // show on a dialog that is already open.
                if (null != mDialog && !mDialog.isShowing()) {
                    mDialog.show();
                }
                break;
        }
    }


    //返回列表(积分列表)
    @Override
    public void getListSuccess(List<SignBean> list, String msg) {
        // Both indicators are stopped because this callback does not know whether a refresh or a
        // load more started the request.
        slView.finishRefresh();
        slView.finishLoadMore();
        // Example: after a refresh mPage is 1, so 10 items replace the grid and 0 items show the
        // no-data view. After a load more to page 3, the items are appended and the grid stays
        // visible even if that page is empty.
        if (mPage == 1) {
            if (list.size() > 0) {
                llNoData.setVisibility(View.GONE);
                rvView.setVisibility(View.VISIBLE);
                signAdapter.setNewInstance(list);
            } else {
                llNoData.setVisibility(View.VISIBLE);
                rvView.setVisibility(View.GONE);
            }
        } else {
            llNoData.setVisibility(View.GONE);
            rvView.setVisibility(View.VISIBLE);
            signAdapter.addData(list);
        }

    }

    @Override
    public void getListFail(String msg) {
        // On failure the indicators stop and a later page is stepped back, so the next load-more
        // asks for it again; the list is unchanged.
        slView.finishRefresh();
        slView.finishLoadMore();
        // Example: a load more from page 2 sets mPage to 3, and a failure returns it to 2. A
        // failed refresh leaves it at 1.
        if (mPage > 1) {
            mPage--;
        }
    }

    //返回积分规则
    @Override
    public void getRuleSuccess(BaseResponseBean bean) {
        if (null != bean) {
            // Empty data keeps the current dialog. Otherwise the dialog is rebuilt with the value
            // JSONUtils.getNoteJson extracts from the data with the key paramValue.
            String ruleSon = bean.getData();
            if (!StringUtils.isEmpty(ruleSon))
                initRuleDialog(JSONUtils.getNoteJson(ruleSon, "paramValue"));
        }
    }

    private void initRuleDialog(String content) {
        // Each call creates a new dialog and replaces mDialog. The close button dismisses whatever
        // mDialog holds at the moment it is clicked.
        mDialog = DialogUtils.getInstance().getCenterDialog(mActivity, R.layout.dialog_rule);
        ImageView ivClose = mDialog.findViewById(R.id.iv_cancle);
        TextView tvHint = mDialog.findViewById(R.id.tv_hint);
        tvHint.setText("兑换规则");
        TopProgressWebView mWebView = mDialog.findViewById(R.id.webview);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // The content is loaded now, so opening the dialog later shows it without another load.
        mWebView.loadTextContent(content);
    }

    //返回钱包余额(积分余额)
    @Override
    public void getMoneySuccess(MoneyBean bean) {
        if (null != bean) {
            // This writes the same score view as getUserInfo, so whichever of the two responses
            // arrives later wins.
            tvScore.setText(bean.getScore() + "");
        }
    }

    @Override
    public void onEventMainThread(String type) {
        super.onEventMainThread(type);

    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_integral;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

}
