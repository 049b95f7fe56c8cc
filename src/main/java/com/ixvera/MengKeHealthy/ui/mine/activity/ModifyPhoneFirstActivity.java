/*
 * First step of changing the bound phone number: the current number is verified by SMS code before
 * the user moves on. On start it fetches the current number from the server, shows it masked, and
 * requests a code for it at once. The code button can request a code again, and the countdown
 * starts only when a request succeeds. The next button sends the number and the typed code for
 * checking and, if they are accepted, opens ModifyPhoneTwoActivity with both values and closes
 * this screen. showPhone is shared by both requests and stays null until the fetch succeeds.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.example.framwork.widget.PasswordInputView;

/**
 * 修改绑定手机号 -- 1
 */
public class ModifyPhoneFirstActivity extends BaseTitleActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.piv_view)
    PasswordInputView pivView;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Drives the countdown shown on tvCode; stopped in onDestroy.
     */
    private TimerUtil mTimerUtil;
    /**
     * Full number from the server. The view shows only the masked form, and both requests use this
     * field.
     */
    private String showPhone;

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initView();
        getUserPhone();
        mTimerUtil = new TimerUtil(tvCode);
    }

    private void initView() {
        pivView.getText();
        pivView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only logs the typed length; the code itself is read from the view when next is
                // pressed.
                Log.e("ppppppp", "afterTextChanged: -->"+ editable.length());
            }
        });

    }

    private void getUserPhone() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5f69ee219127f")).build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {

                        // Keeps the unmasked number for later requests before showing the masked
                        // form.
                        showPhone = data;
                        tvPhone.setText(InputCheckUtil.hidePhone(showPhone));
                        // Requests a code right away, so the user gets one without pressing the
                        // button.
                        getVerify();
                    }

                    @Override
                    public void onFail(int code, String msg) {

                        toast(msg);
                    }
                });
    }

    @OnClick({R.id.tv_code, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code://获取验证码
                getVerify();
                break;
            case R.id.tv_next://下一步
                checkGetCode();
                break;
        }
    }

    private void getVerify() {

        // Uses the fetched number, not user input. Before the fetch succeeds this is null, so the
        // first check stops here with a prompt.
        String mobile = showPhone;
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(mActivity, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(mobile)) {
            ToastUtil.show(mActivity, "请输入正确的手机号");
            return;
        }

        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5b5bdc44796e8"))
                .addParam("mobile", mobile).addParam("type", 2).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The countdown starts only after the server accepts the request; on failure only
                // the server message is shown.
                mTimerUtil.timers();
            }

            @Override
            public void onFail(int code, String msg) {

                toast(msg);
            }
        });
    }

    private void checkGetCode() {

        String phone = showPhone;
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(mActivity, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            ToastUtil.show(mActivity, "请输入正确的手机号");
            return;
        }

        // Declared final so the success callback can pass it on to the next screen.
        final String showCode = pivView.getText().toString();
        if (TextUtils.isEmpty(showCode)) {

            toast("请输入验证码");
            return;
        }

        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5f6db4db8abcf")).
                addParam("mobile", phone).addParam("type", 2).addParam("code", showCode).
                build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {

                // Passes both the accepted code and the full number to step two. finish() then
                // removes this step, so going back from step two skips it.
                Bundle bundle = new Bundle();
                bundle.putString("showCode",showCode);
                bundle.putString("showPhone",showPhone);
                openActivity(ModifyPhoneTwoActivity.class,bundle);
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
        return "修改绑定手机号";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modifyphone_first;
    }
}
