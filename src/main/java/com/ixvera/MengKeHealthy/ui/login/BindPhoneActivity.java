/*
 * Screen that binds a phone number to an account identified by the openid and unionId extras it
 * was started with. The user can request a verification code, which starts a countdown on the code
 * button, and then submit phone, code and password together with those ids. On success the
 * returned user info is stored, a login event string is posted on EventBus, and a second request
 * fetches IM credentials for TUILogin. Whether that step succeeds or fails, the screen moves on to
 * CompleteActivity with type 1 and closes. Both requests are asynchronous and report server errors
 * as toasts.
 */
package com.ixvera.MengKeHealthy.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.UserDataInfo;
import com.ixvera.MengKeHealthy.ui.mine.bean.TxUserBean;
import com.ixvera.MengKeHealthy.utils.InputCheckUtil;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.TimerUtil;
import com.example.framwork.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * Views are injected from the layout by BindPhoneActivity_ViewBinding, which also wires clicks
     * on tvCode, ivWatch and tvSure to onClick.
     */
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_login)
    ImageView ivLogin;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.rlyt_code)
    RelativeLayout rlytCode;
    @BindView(R.id.iv_watch)
    ImageView ivWatch;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.rlyt_pwd)
    RelativeLayout rlytPwd;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Account ids taken from the launching intent in initViewsAndEvents and sent unchanged with
     * the bind request; each is null if that extra was not supplied.
     */
    private String openid;
    private String unionId;
    /**
     * Countdown driver for the code button; it is created in initViewsAndEvents, so it exists
     * before any click can reach timers().
     */
    private TimerUtil mTimerUtil;

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    /**
     * Does nothing; the extras are read from getIntent() in initViewsAndEvents instead.
     */
    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getContentViewLayoutID() {
        // Reuses the forgot-password layout, which supplies the phone, code and password fields
        // bound above.
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initViewsAndEvents() {
        //顶部占位高度设为状态栏高度
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        Intent intent = getIntent();
        openid = intent.getStringExtra("openid");
        unionId = intent.getStringExtra("unionId");
        mTimerUtil = new TimerUtil(tvCode);
    }

    @OnClick({R.id.iv_watch, R.id.tv_code, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_watch://查看密码
                // isEyePassword starts true, so the first tap reveals the text and shows the
                // open-eye icon; the flag is then inverted, so the next tap masks the text again.
                if (isEyePassword) {
                    this.ivWatch.setImageResource(R.mipmap.ic_login_watch_pwd);
                    this.edtPwd.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                } else {
                    this.ivWatch.setImageResource(R.mipmap.ic_login_no_watch_pwd);
                    this.edtPwd.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                }
                isEyePassword = !isEyePassword;
                //光标置于末尾
                this.edtPwd.setSelection(edtPwd.getText().toString().length());
                break;
            case R.id.tv_code:
                getVerify();
                break;
            case R.id.tv_sure:
                wxLoginPhone();
                break;
        }
    }

    private boolean isEyePassword = true;

    /**
     * 获取验证码
     */
    private void getVerify() {
        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(mActivity, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            ToastUtil.show(mActivity, "请输入正确的手机号");
            return;
        }
        // Requests an SMS code with type 8; only a successful response starts the countdown, so
        // after a failure no countdown runs and the server message is shown instead.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/5b5bdc44796e8"))
                .addParam("mobile", phone)
                .addParam("type", 8)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String code, String msg) {
                        mTimerUtil.timers();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * 微信登录手机号绑定
     */
    private void wxLoginPhone() {
        // Checks run in this order: phone empty, phone format, code empty, password empty. The
        // first failing check toasts and returns, so at most one message appears per tap.
        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(mActivity, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            ToastUtil.show(mActivity, "请输入正确的手机号");
            return;
        }
        String verify = edtCode.getText().toString();
        if (TextUtils.isEmpty(verify)) {
            ToastUtil.show(mActivity, "请输入验证码");
            return;
        }
        String pwd = edtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(mActivity, "请输入密码");
            return;
        }
        // openid and unionId are passed as read from the intent; phone, code and password are sent
        // exactly as typed, with no trimming.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/5d7757d28d076"))
                .addParam("mobile", phone)
                .addParam("code", verify)
                .addParam("password", pwd)
                .addParam("openId", openid)
                .addParam("unionId", unionId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The user info is saved to AccountManger before the event is posted, and
                        // before getTxLogin reads the user id from the same object.
                        UserDataInfo info = JSONUtils.jsonString2Bean(data, UserDataInfo.class);
                        AccountManger.getInstance(mActivity).setUserInfo(info.getUserinfo());
                        initPUserInfo();
                        // 发送登录成功事件
                        EventBus.getDefault().post("EB_LOGIN_SUCCESS");
                        getTxLogin(info);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * 登录腾讯IM，无论结果如何都进入完善资料页
     */
    private void getTxLogin(UserDataInfo info) {
        // Every outcome below opens CompleteActivity with type 1 and closes this screen.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/6281ee97299b8"))
                .addParam("uid", info.getUserinfo().getUser_id())
                .addParam("scene", 1)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The response is parsed into TxUserBean, whose userID and userSig are the
                        // credentials passed to TUILogin.login; if parsing yields null, the IM
                        // login is skipped.
                        TxUserBean time = JSONUtils.jsonString2Bean(data, TxUserBean.class);
                        if (time != null) {
                            // TUILogin.login is asynchronous, and this activity is finished only
                            // from its callbacks, so it stays open until the IM SDK reports back.
                            TUILogin.login(time.getUserID(), time.getUserSig(), new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 1);
                                    openActivity(CompleteActivity.class, bundle);
                                    finish();
                                }

                                @Override
                                public void onError(int code, String errorMsg) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 1);
                                    openActivity(CompleteActivity.class, bundle);
                                    finish();
                                }
                            });
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            openActivity(CompleteActivity.class, bundle);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        openActivity(CompleteActivity.class, bundle);
                        finish();
                    }
                });
    }
}
