/*
 * Shows account and security settings: a masked bound phone number plus entries for changing the
 * phone, changing the password, the blacklist and account cancellation. The phone is fetched again
 * on every onResume, so it reflects changes made on the screens opened from here. Cancellation
 * first asks the server whether it is allowed and opens the confirmation screen only on success.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.widget.TextView;


import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.utils.InputCheckUtil;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;

/**
 * 账户与安全
 */
public class AccountActivity extends BaseTitleActivity {

    /**
     * Assigned in initViewsAndEvents; getUserPhone's callback writes to it, so that setup must
     * have run before onResume.
     */
    private TextView tvPhone;

    @Override
    protected String getActionBarTitle() {
        return "账户与安全";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        tvPhone = findViewById(R.id.tv_phone);
        findViewById(R.id.ll_phone).setOnClickListener(v -> openActivity(ModifyPhoneFirstActivity.class));
        findViewById(R.id.tv_pwd).setOnClickListener(v -> openActivity(ChangePwdOneActivity.class));
        findViewById(R.id.tv_black).setOnClickListener(v -> openActivity(BlackActivity.class));
        // The tap opens nothing directly; getLogOutState decides after the server replies.
        findViewById(R.id.tv_cancellation).setOnClickListener(v -> getLogOutState());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here, not once in setup, picks up a number changed on
        // ModifyPhoneFirstActivity when the user comes back.
        getUserPhone();
    }

    /**
     * 绑定的手机号，打码显示
     */
    private void getUserPhone() {
        // Posts to the phone endpoint; onSuccess receives the raw number as data and shows it
        // masked through InputCheckUtil.hidePhone.
        ProRequest.get(mActivity).setUrl(Constants.getUrl(Constants.GET_USER_PHONE)).build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        tvPhone.setText(InputCheckUtil.hidePhone(data));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The server message is shown as a toast, and the label keeps its previous
                        // text.
                        toast(msg);
                    }
                });
    }

    /**
     * 能否注销：可以时进入注销确认页，否则提示服务端信息（如已在审核中）
     */
    private void getLogOutState() {
        // A success reply means cancellation is allowed; its data and message are ignored.
        ProRequest.get(mActivity).setUrl(Constants.getUrl(Constants.GET_LOG_OUT_STATE)).build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        openActivity(CancellationSecondActivity.class);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failure reply carries the reason, which is shown as a toast while the
                        // user stays on this screen.
                        toast(msg);
                    }
                });
    }
}
