/*
 * Second-screen launch point of a password change: it fetches the user's phone number from the
 * server, requests a verification code for it, then checks the code typed into the password-style
 * input. getUserPhone fills showPhone once, and getVerify and checkGetCode both rely on that
 * field, stopping with a toast while it is empty or fails InputCheckUtil.checkPhoneNum. A
 * successful code request starts mTimerUtil on the code button. A successful check hands the code
 * and phone to ModifyPwdTwoActivity in a Bundle and closes this screen.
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

public class ModifyPwdFirstActivity extends BaseTitleActivity {

    /**
     * These four views are assigned by ModifyPwdFirstActivity_ViewBinding from the ids in the
     * annotations and set back to null by its unbind.
     */
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.piv_view)
    PasswordInputView pivView;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Full number taken from the server response; it stays null until getUserPhone succeeds, and
     * only the masked form from InputCheckUtil.hidePhone is put on screen.
     */
    private String showPhone;
    private TimerUtil mTimerUtil;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modifyphone_first;
    }

    @Override
    protected String getActionBarTitle() {
        return "修改密码";
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
        getUserPhone();
        // The timer must exist before getVerify's success callback calls timers() on it.
        mTimerUtil = new TimerUtil(tvCode);
    }

    private void initView() {
        pivView.getText();
        // The watcher only logs the length; checkGetCode reads the entered code on demand when
        // next is pressed.
        pivView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("ppppppp", "afterTextChanged: -->"+editable.length());
            }
        });

    }
    /**
     * 获取用户手机号
     */
    private void getUserPhone() {
        // Async request whose success data is taken as the phone number; on failure the server
        // message is shown and showPhone stays null, so both buttons keep stopping at the
        // empty-number toast.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5f69ee219127f")).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                showPhone = data;
                tvPhone.setText(InputCheckUtil.hidePhone(showPhone));
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * One handler serves both buttons, chosen by view id; the binding class wraps it in a
     * debouncing listener.
     */
    @OnClick({R.id.tv_code, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                getVerify();
                break;
            case R.id.tv_next:
                checkGetCode();
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void getVerify() {

        // Same checks as checkGetCode, so a number that has not loaded or is malformed is never
        // sent.
        if (TextUtils.isEmpty(showPhone)) {
            ToastUtil.show(mActivity, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(showPhone)) {
            ToastUtil.show(mActivity, "请输入正确的手机号");
            return;
        }
        // Sends the stored phone with type 2, the same pair used again in checkGetCode and in
        // ModifyPwdTwoActivity's request.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5b5bdc44796e8")).addParam("mobile", showPhone).addParam("type", 2).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The button timer starts only after the server accepts the request; a failure
                // leaves the button as it was.
                mTimerUtil.timers();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void checkGetCode() {
        if (TextUtils.isEmpty(showPhone)) {
            ToastUtil.show(mActivity, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(showPhone)) {
            ToastUtil.show(mActivity, "请输入正确的手机号");
            return;
        }
        // Only emptiness is checked here; the code's length and content are left for the server to
        // judge.
        String showCode = pivView.getText().toString();
        if (TextUtils.isEmpty(showCode)) {
            toast("请输入验证码");
            return;
        }

        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5f6db4db8abcf")).addParam("mobile", showPhone).addParam("type",2).addParam("code",showCode).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The keys "showCode" and "showPhone" must match the extras ModifyPwdTwoActivity
                // reads with getStringExtra.
                Bundle bundle = new Bundle();
                bundle.putString("showCode", showCode);
                bundle.putString("showPhone",showPhone);
                openActivity(ModifyPwdTwoActivity.class, bundle);
                // Finishing removes this step from the back stack, so backing out of step two does
                // not return here.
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
        // Null check guards release of the timer when it was never created.
        if (mTimerUtil != null) mTimerUtil.onDestroy();
    }

    /**
     * Nothing is read from the launching Intent; this screen needs no extras.
     */
    @Override
    protected void getIntentData(Intent intent) {
    }

}
