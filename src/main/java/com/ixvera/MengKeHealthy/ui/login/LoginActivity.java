/*
 * Runs the login screen: password or SMS-code login through AccountPresenter, and WeChat login
 * through the Umeng SDK followed by a server lookup by unionid. Both routes finish the same way.
 * The user info is saved in AccountManger, initPUserInfo reloads it, the string "EB_LOGIN_SUCCESS"
 * is posted on the default EventBus, and getTxLogin signs in to Tencent IM before opening the main
 * screen. isCheckState gates the login buttons, and isLogin picks which input row is shown and is
 * passed to the presenter. onActivityResult forwards results so that the Umeng authorization can
 * finish.
 */
package com.ixvera.MengKeHealthy.ui.login;

import android.content.Intent;
import android.os.Bundle;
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
import com.ixvera.MengKeHealthy.common.Goto;
import com.ixvera.MengKeHealthy.model.UserDataInfo;
import com.ixvera.MengKeHealthy.ui.mine.activity.BaseGoto;
import com.ixvera.MengKeHealthy.ui.mine.bean.TxUserBean;
import com.ixvera.MengKeHealthy.ui.mine.presenter.AccountPresenter;
import com.ixvera.MengKeHealthy.widget.DrawableTextView;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.TimerUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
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
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register_account)
    TextView tvRegisterAccount;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.iv_wx_login)
    ImageView ivWxLogin;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.iv_login)
    ImageView ivLogin;
    @BindView(R.id.iv_check_state)
    ImageView ivCheckState;
    @BindView(R.id.dtv_view)
    DrawableTextView dtvView;
    @BindView(R.id.view_top)
    View viewTop;
    /**
     * Agreement checkbox state. It starts false, so the login and WeChat buttons only show a toast
     * until iv_check_state is tapped.
     */
    private boolean isCheckState;
    /**
     * Filled by the WeChat authorization callback. unionId goes to threeLogin, and both ids go to
     * BindPhoneActivity.
     */
    private String openid, unionId;
    private TimerUtil mTimerUtil;
    /**
     * When true, the code row is shown and the password row hidden. tv_pwd_login flips it, and it
     * is passed as the first argument of login.
     */
    private boolean isLogin = false;
    /**
     * While true, the next eye tap reveals the password, and each tap flips it.
     */
    private boolean isEyePassword = true; //密码隐藏

    private AccountPresenter loginP; //获取验证码和登录

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    /**
     * Reloads the stored account before the base class handles it. It is called again after each
     * login, so the base sees the user that was just saved.
     */
    @Override
    protected void initPUserInfo() {
        AccountManger.getInstance(mActivity).getUserInfo();
        super.initPUserInfo();
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the placeholder view to the status bar height, because the status bar is
        // transparent and the content would otherwise sit under it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        initText();
        initPresenter();
    }

    private void initPresenter() {
        loginP = new AccountPresenter(mActivity);
        loginP.setAccountInterface(new AccountPresenter.IAccountInterface() {
            @Override
            public void LoginSuccess(UserDataInfo userDataInfo) {
                // Saving before initPUserInfo and the event post means listeners already find the
                // new user stored.
                AccountManger.getInstance(mActivity).setUserInfo(userDataInfo.getUserinfo());
                initPUserInfo();
                EventBus.getDefault().post("EB_LOGIN_SUCCESS");
                // Navigation to the main screen happens only inside getTxLogin.
                getTxLogin(userDataInfo);
            }

            @Override
            public void LoginError(int code, BaseResponseBean info, Exception e, String msg) {
                // Falls back to a plain failure toast when the server message is empty.
                toast(StringUtils.isEmpty(msg) ? "登录失败" : "登录失败:" + msg);
            }

            @Override
            public void onGetVerifyCodeSuccess(String info) {
                // The timer starts only once the server reports that the code was sent, not when
                // tvCode is tapped.
                mTimerUtil.timers();
            }
        });
    }

    /**
     * Requests IM credentials for the logged-in user id and signs in with TUILogin. A parse
     * failure, a TUILogin error and a request failure each still call Goto.goMain, so IM trouble
     * never keeps the user out of the app.
     */
    private void getTxLogin(UserDataInfo userDataInfo) {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/6281ee97299b8"))
                .addParam("uid", userDataInfo.getUserinfo().getUser_id())
                .addParam("scene", 1)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        TxUserBean txUserBean = JSONUtils.jsonString2Bean(data, TxUserBean.class);
                        // jsonString2Bean can yield null here, and that case skips IM sign-in but
                        // still enters the main screen.
                        if (txUserBean != null) {
                            TUILogin.login(txUserBean.getUserID(), txUserBean.getUserSig(), new V2TIMCallback() {

                                @Override
                                public void onError(int code, String desc) {
                                    Goto.goMain(mActivity);
                                }

                                @Override
                                public void onSuccess() {
                                    Goto.goMain(mActivity);
                                }
                            });
                        } else {
                            Goto.goMain(mActivity);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Goto.goMain(mActivity);
                    }
                });
    }

    private void initText() {
        // The timer is tied to tvCode here, before any presenter callback can call timers().
        mTimerUtil = new TimerUtil(tvCode);
        dtvView.setTitle(mActivity,
                getResources().getColor(R.color.colorTheme),
                "已阅读并同意《用户注册协议》与《隐私政策》",
                "《用户注册协议》",
                "《隐私政策》")
                .setProtocolClickeListner((position, title) -> {
                    // Position 0 is the first highlighted title, the registration agreement; any
                    // other position opens the privacy policy.
                    if (position == 0)
                        BaseGoto.toWebView(mActivity, "用户注册协议", Constants.AGREE_USER);
                    else
                        BaseGoto.toWebView(mActivity, "隐私政策", Constants.AGREE_PRIVATE);
                });
    }

    @OnClick({R.id.iv_check_state, R.id.iv_watch, R.id.iv_wx_login, R.id.tv_code, R.id.tv_login, R.id.tv_pwd_login, R.id.tv_register_account, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_watch:
                // Example: the first tap, with isEyePassword true, shows plain text and the
                // open-eye icon. The flag then becomes false, so the next tap masks the text
                // again.
                if (isEyePassword) {
                    ivWatch.setImageResource(R.mipmap.ic_login_watch_pwd);
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivWatch.setImageResource(R.mipmap.ic_login_no_watch_pwd);
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isEyePassword = !isEyePassword;
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                edtPwd.setSelection(edtPwd.getText().toString().length());
                break;
            case R.id.iv_check_state:
                isCheckState = !isCheckState;
                ivCheckState.setImageResource(isCheckState ? R.mipmap.login_check : R.mipmap.login_no_check);
                break;
            case R.id.iv_wx_login:
                /*微信登录*/
                if (!isCheckState) {
                    toast("请阅读并同意协议");
                    return;
                }

                loginByThirdPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_code: //获取验证码
                // The trimmed phone number and the value 3 are passed to the presenter as they
                // are; no local check is made first.
                loginP.getCode(edtPhone.getText().toString().trim(), 3);
                break;
            case R.id.tv_login:/*登录*/
                if (!isCheckState) {
                    toast("请阅读并同意协议");
                    return;
                }
                // Closes the keyboard before the request. All three trimmed fields are sent in
                // either mode, and both mode fields are cleared on each switch.
                closeSoftKeyboard();
                loginP.login(isLogin, edtPhone.getText().toString().trim(), edtPwd.getText().toString().trim(), edtCode.getText().toString().trim());
                break;
            case R.id.tv_pwd_login:
                // Example: from false, a tap sets isLogin to true, hides the password row, shows
                // the code row and relabels the toggle to offer password login.
                isLogin = !isLogin;
                rlytPwd.setVisibility(isLogin ? View.GONE : View.VISIBLE);
                rlytCode.setVisibility(isLogin ? View.VISIBLE : View.GONE);
                edtCode.setText("");
                edtPwd.setText("");
                tvPwdLogin.setText(isLogin ? "密码登录" : "验证码登录");
                break;
            case R.id.tv_register_account:
                openActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget_password:
                openActivity(ForgetPwdActivity.class);
                break;
        }
    }

    private void loginByThirdPlatform(SHARE_MEDIA type) {
        // Repeats the agreement check so that this entry point is gated even when it is called
        // from elsewhere.
        if (!isCheckState) {
            toast("请查看并同意用户协议");
            return;
        }
        // authListener.onStart hides this dialog, so it only covers the time until the SDK begins
        // authorization.
        showProgress("加载中");
        new UMShareConfig().isNeedAuthOnGetUserInfo(true);
        // The result arrives in authListener, and that relies on onActivityResult forwarding to
        // UMShareAPI.
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, type, authListener);
    }

    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Closes the dialog opened in loginByThirdPlatform.
            hideProgress();
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            hideProgress();
            if (platform == SHARE_MEDIA.WEIXIN) {
                unionId = data.get("unionid");
                openid = data.get("openid");
            } else {
                unionId = data.get("unionid");
                openid = data.get("openid");
            }
            // Only unionId goes to the server; openid is kept for the bind-phone screen.
            threeLogin();
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            toast("授权失败" + t.getMessage());
            // The message is built from t.getMessage(), so the toast text depends on the SDK's
            // error.
            hideProgress();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            toast("授权取消");
            hideProgress();
        }
    };

    private void threeLogin() {
        // Logs in by WeChat unionid with type 1. Success runs the same save, reload, event and IM
        // steps as LoginSuccess.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/5d7660a421e69"))
                .addParam("type", 1)
                .addParam("wx_unionid", unionId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        UserDataInfo userDataInfo = JSONUtils.jsonString2Bean(data, UserDataInfo.class);
                        AccountManger.getInstance(mActivity).setUserInfo(userDataInfo.getUserinfo());
                        initPUserInfo();
                        EventBus.getDefault().post("EB_LOGIN_SUCCESS");
                        getTxLogin(userDataInfo);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        //未绑定手机号
                        if ("-999".equals(code + "")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("openid", openid);
                            bundle.putString("unionId", unionId);
                            openActivity(BindPhoneActivity.class, bundle);
                        } else {
                            toast(StringUtils.isEmpty(msg) ? "登录失败" : "登录失败:" + msg);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng SDK, because its authorization reply comes back
        // through this callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViewsAndEvents has built the
        // timer.
        if (mTimerUtil != null) {
            mTimerUtil.onDestroy();
        }
    }
}
