/*
 * Shows the review status of a live-streaming application and the actions that follow from it.
 * initViewsAndEvents reads the state from the intent. It prefers the status inside a serialized
 * LiveStateBean over the plain "showState" int, then switches the icon, title, apply button and
 * rejection panel to match. Taps go through onClick, which may reopen the application form, close
 * the screen, or post a BACK_HOME event before closing. It may also call getShopChat, which
 * fetches a store chat page and opens it in a web view.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.ui.home.bean.ShopChatBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.LiveStateBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;

import org.greenrobot.eventbus.EventBus;

public class LiveStateActivity extends BaseTitleActivity {

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_give_up)
    TextView tvGiveUp;
    @BindView(R.id.tv_try)
    TextView tvTry;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.ll_fail)
    LinearLayout llFail;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_fail_content)
    LinearLayout llFailContent;
    @BindView(R.id.iv_show_bg)
    ImageView ivShowBg;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_agent_state;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        // The bean's status overrides the int extra; with neither extra present the state stays 0,
        // which is the in-review view.
        LiveStateBean stateBean = (LiveStateBean) getIntent().getSerializableExtra("showStateBean");
        int state = getIntent().getIntExtra("showState", 0);
        if (null != stateBean) {
            state = stateBean.getStatus();
        }
        // Any state other than 0, 1 or 2 leaves the layout's default icon, text and visibilities
        // untouched.
        if (state == 0) {
            ivState.setImageResource(R.mipmap.agent_state_audit);
            tvState.setText("审核中");
            tvApply.setVisibility(View.GONE);
            llFailContent.setVisibility(View.GONE);
        } else if (state == 1) {
            ivState.setImageResource(R.mipmap.agent_state_success);
            tvState.setText("提交成功");
            tvApply.setVisibility(View.VISIBLE);
            llFailContent.setVisibility(View.GONE);
        } else if (state == 2) {
            // The reason comes only from the bean, so when only the int extra was passed the label
            // shows with an empty reason.
            tvReason.setText("拒绝原因：" + (null != stateBean ? stateBean.getReason() : ""));
            ivState.setImageResource(R.mipmap.agent_state_faild);
            tvState.setText("审核失败");
            tvApply.setVisibility(View.GONE);
            llFailContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getActionBarTitle() {
        return "审核";
    }

    @OnClick({R.id.tv_try, R.id.tv_service, R.id.tv_give_up, R.id.tv_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_try:
                openActivity(ApplyLiveActivity.class);
            case R.id.tv_give_up:
                finish();
                break;
            case R.id.tv_service:
                getShopChat();
                break;
            case R.id.tv_apply:
                // Subscribers registered on the default EventBus receive the BACK_HOME tag; this
                // screen then closes.
                EventBus.getDefault().post(new EventMessage<>("BACK_HOME"));
                finish();
                break;
        }
    }

    private void getShopChat() {
        // Requests chat info for store id 1. On success the JSON is parsed into ShopChatBean and
        // its store name and chat URL open in a web view; on failure the server message is
        // toasted.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5fdaaea1f1c36"))
                .addParam("store_id", "1")
                .build()
                .postAsync(new ICallback<String>() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        // A null payload, or one that does not parse into the bean, opens nothing
                        // and shows no message.
                        if (null != data) {
                            ShopChatBean shopChatBean = JSONUtils.jsonString2Bean(data, ShopChatBean.class);
                            if (shopChatBean != null) {
                                BaseGoto.toWebView(mActivity, shopChatBean.getStore_name(), shopChatBean.getChat_url());
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        toast(msg);
                    }
                });
    }
}
