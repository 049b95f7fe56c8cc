/*
 * Second step of changing the bound phone number: binding the new number. The user types the new
 * number, requests a code for it (a countdown starts on success), then types the code and
 * confirms. On a successful reply the server message is shown and the screen closes. Both actions
 * check the number locally first, so an empty or malformed number never reaches the server.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.utils.InputCheckUtil;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.TimerUtil;
import com.example.framwork.utils.ToastUtil;

/**
 * 修改绑定手机号 --- 2
 */
public class ModifyPhoneTwoActivity extends BaseTitleActivity {

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Holds the new phone number; both requests send its text as mobile.
     */
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    /**
     * Holds the verification code typed by the user.
     */
    @BindView(R.id.et_next_new_pwd)
    EditText etNextNewPwd;
    private TimerUtil mTimerUtil;

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {

        // Only the countdown is set up here; the view fields are already bound by this point.
        mTimerUtil = new TimerUtil(tvGetCode);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code://获取验证码
                getVerify();
                break;
            case R.id.tv_sure://确定
                revisePhone();
                break;
        }
    }

    private void getVerify() {

        String mobile = etNewPwd.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(mActivity, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(mobile)) {
            ToastUtil.show(mActivity, "请输入正确的手机号");
            return;
        }

        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5b5bdc44796e8"))
                .addParam("mobile", mobile).addParam("type", 5).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The countdown starts only after the server accepts the request.
                mTimerUtil.timers();
            }

            @Override
            public void onFail(int code, String msg) {

                toast(msg);
            }
        });
    }

    private void revisePhone() {

        String mobile = etNewPwd.getText().toString();
        String code = etNextNewPwd.getText().toString();
        // The checks run in order (number empty, number format, code empty), and the first failure
        // shows a toast and returns.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(mActivity, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(mobile)) {
            ToastUtil.show(mActivity, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(mActivity, "请输入验证码");
            return;
        }
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5f6c915d69d1f")).addParam("mobile", mobile).
                addParam("code", code).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Shows the server message, then closes this screen. Step one has already finished
                // itself, so the user returns to whatever screen was below it.
                toast(msg);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViewsAndEvents has run.
        if (mTimerUtil != null) {
            mTimerUtil.onDestroy();
        }
    }

    @Override
    protected String getActionBarTitle() {
        return "绑定新手机号";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modifyphone_two;
    }
}
