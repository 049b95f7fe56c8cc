/*
 * Shows where an agent application stands (under review, submitted or rejected) and offers
 * follow-up actions. The state comes from a "showState" extra or from the status of an
 * AgentUserBean extra. A rejected application can be reopened in AgentSettledActivity with the
 * bean, and the service action fetches a chat URL and opens it.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.home.bean.ShopChatBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.AgentUserBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;

public class AgentStateActivity extends BaseTitleActivity {

    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.ll_fail)
    LinearLayout llFail;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_fail_content)
    LinearLayout llFailContent;
    @BindView(R.id.iv_show_bg)
    ImageView ivShowBg;
    @BindView(R.id.tv_try)
    TextView tvTry;
    @BindView(R.id.tv_give_up)
    TextView tvGiveUp;

    /**
     * Kept so the retry button can pass it to AgentSettledActivity for prefilling.
     */
    public AgentUserBean userBean;

    @Override
    protected void initViewsAndEvents() {
        userBean = (AgentUserBean) getIntent().getSerializableExtra("showItemBean");
        // With no extra the state defaults to 0, shown as under review; AgentSettledActivity
        // passes 1 after a successful submit.
        int showType = getIntent().getIntExtra("showState", 0); // 0审核中 1提交成功 2审核失败
        if (userBean != null) {
            // When a bean is present, its status replaces the extra.
            showType = userBean.getStatus();
        }
        if (showType == 0) {
            ivState.setImageResource(R.mipmap.agent_state_audit);
            tvState.setText("审核中");
            tvApply.setVisibility(View.GONE);
            llFailContent.setVisibility(View.GONE);
        } else if (showType == 1) {
            ivState.setImageResource(R.mipmap.agent_state_success);
            tvState.setText("提交成功");
            tvApply.setVisibility(View.VISIBLE);
            llFailContent.setVisibility(View.GONE);
        } else if (showType == 2) {
            // The rejection reason comes from userBean, so this state is shown with its reason
            // only when the bean is present.
            ivState.setImageResource(R.mipmap.agent_state_faild);
            tvState.setText("审核失败");
            tvApply.setVisibility(View.GONE);
            tvReason.setText(userBean.getReason());
            llFailContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getActionBarTitle() {
        return "审核";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_agent_state;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @OnClick({R.id.tv_service, R.id.tv_apply, R.id.tv_try, R.id.tv_give_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                getShopChat();
                break;
            case R.id.tv_apply:
            // Both buttons just close this screen.
            case R.id.tv_give_up:
                finish();
                break;
            case R.id.tv_try:
                // Reopens the form with the same bean so it is prefilled, then closes this screen
                // so back does not return here.
                Bundle bundle = new Bundle();
                bundle.putSerializable("showItemBean", userBean);
                openActivity(AgentSettledActivity.class, bundle);
                finish();
                break;
        }
    }

    /**
     * 查询客服详情
     */
    private void getShopChat() {
        // Posts store_id "1" and, on success, hands the parsed store name and chat URL to
        // BaseGoto.toWebView; a failure shows the server message.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5fdaaea1f1c36"))
                .addParam("store_id", "1")
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // A null result or a failed parse opens nothing and shows no message.
                        if (result != null) {
                            ShopChatBean bean = JSONUtils.jsonString2Bean(result, ShopChatBean.class);
                            if (bean != null) {
                                BaseGoto.toWebView(mActivity, bean.getStore_name(), bean.getChat_url());
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }
}
