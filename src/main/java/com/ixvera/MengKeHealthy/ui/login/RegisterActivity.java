/*
 * Registers a new account from a phone number, SMS code and password, then signs the user in to
 * Tencent IM before moving to the next screen. Taps on the code button, password eye, agreement
 * box, register and go-to-login views all arrive in onClick. The code and register requests go
 * through AccountPresenter, whose results come back through the callbacks set in initPresenter.
 * initViewsAndEvents runs initText before initPresenter, so mTimerUtil already exists when
 * onGetVerifyCodeSuccess starts it. After a successful registration, getTxLogin fetches the IM
 * credentials and then opens CompleteActivity.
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
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.UserDataInfo;
import com.ixvera.MengKeHealthy.ui.mine.activity.BaseGoto;
import com.ixvera.MengKeHealthy.ui.mine.bean.TxUserBean;
import com.ixvera.MengKeHealthy.ui.mine.presenter.AccountPresenter;
import com.ixvera.MengKeHealthy.widget.DrawableTextView;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.TimerUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {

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
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_go_login)
    TextView tvGoLogin;
    @BindView(R.id.iv_check_state)
    ImageView ivCheckState;
    @BindView(R.id.dtv_view)
    DrawableTextView dtvView;

    private AccountPresenter loginP; //登录注册
    /**
     * Whether the agreement box is ticked; it starts false, so register is refused until
     * iv_check_state has been tapped an odd number of times.
     */
    private boolean isCheckState;
    //获取验证码
    private TimerUtil mTimerUtil;
    //密码
    private boolean isEyePassword=true;

    private boolean isLogin=false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the placeholder view to the status bar height so the content starts below the
        // status bar, which is transparent per getStatusBarColor.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        initText();
        initPresenter();
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        loginP = new AccountPresenter(mActivity);
        loginP.setAccountInterface(new AccountPresenter.IAccountInterface() {

            @Override
            public void RegisterSuccess(UserDataInfo model) {
                // The user info is saved before initPUserInfo runs and before the login event is
                // posted, so the new account is stored first.
                AccountManger.getInstance(mActivity).setUserInfo(model.getUserinfo());
                initPUserInfo();
                EventBus.getDefault().post("EB_LOGIN_SUCCESS");
                //个人信息跳转
                getTxLogin(model);
            }

            @Override
            public void onGetVerifyCodeSuccess(String message) {
                // The countdown starts only after the server reports the code was sent, not when
                // the button is tapped.
                mTimerUtil.timers();
            }
        });
    }
    /**
     * Asks the server for IM credentials for the new user id with scene 2. Every outcome (request
     * failure, null bean, IM login success or IM error) opens CompleteActivity with type 1 and
     * finishes this screen, so an IM problem never stops registration from completing.
     */
    private void getTxLogin(UserDataInfo model){
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/6281ee97299b8"))
                .addParam("uid", model.getUserinfo().getUser_id())
                .addParam("scene", 2)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Null data skips parsing and falls to the else branch, which still moves on to
                // CompleteActivity.
                TxUserBean txUserBean = data != null ? JSONUtils.jsonString2Bean(data, TxUserBean.class) : null;
                if (txUserBean != null) {
                    TUILogin.login(txUserBean.getUserID(), txUserBean.getUserSig(), new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            Bundle bundle=new Bundle();
                            bundle.putInt("type",1);
                            openActivity(CompleteActivity.class,bundle);
                            finish();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Bundle bundle=new Bundle();
                            bundle.putInt("type",1);
                            openActivity(CompleteActivity.class,bundle);
                            finish();
                        }
                    });
                } else {
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",1);
                    openActivity(CompleteActivity.class,bundle);
                    finish();
                }

            }

            @Override
            public void onFail(int code, String msg) {
                Bundle bundle=new Bundle();
                bundle.putInt("type",1);
                openActivity(CompleteActivity.class,bundle);
                finish();
            }
        });
    }

    /**
     * 初始化文本
     */
    private void initText() {
        // The timer is bound to tvCode, so the countdown is shown on the same view that requests
        // the code.
        mTimerUtil = new TimerUtil(tvCode);
        //用户协议点击事件
        dtvView.setTitle(mActivity, getResources().getColor(R.color.colorTheme), "已阅读并同意《用户注册协议》与《隐私政策》",
                "《用户注册协议》", "《隐私政策》")
                .setProtocolClickeListner((position, text) -> {
                    // Position 0 opens the user agreement page; any other position opens the
                    // privacy policy page.
                    if (position == 0) {
                        BaseGoto.toWebView(mActivity, "用户注册协议", Constants.AGREE_USER);
                    } else {
                        BaseGoto.toWebView(mActivity, "隐私政策", Constants.AGREE_PRIVATE);
                    }
                });
    }


    @OnClick({R.id.tv_code, R.id.iv_watch, R.id.tv_register, R.id.tv_go_login, R.id.iv_check_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check_state:
                isCheckState = !isCheckState;
                ivCheckState.setImageResource(isCheckState ? R.mipmap.login_check : R.mipmap.login_no_check);
                break;
            case R.id.iv_watch:
                // isEyePassword true means the password is masked now: the first tap shows plain
                // text and sets it false, and the second tap masks it again.
                if (isEyePassword){
                    ivWatch.setImageResource(R.mipmap.ic_login_watch_pwd);
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    ivWatch.setImageResource(R.mipmap.ic_login_no_watch_pwd);
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isEyePassword=!isEyePassword;
                // Puts the cursor back at the end of the text after the transformation method
                // changes.
                edtPwd.setSelection(edtPwd.getText().toString().length());
                break;
            case R.id.tv_code:
                // The phone number is trimmed and passed with the value 1; the countdown is
                // started later by onGetVerifyCodeSuccess.
                loginP.getCode(edtPhone.getText().toString().trim(),1);
                break;
            case R.id.tv_register: //注册
                // Without the agreement ticked, a toast is shown and return leaves onClick before
                // any request or keyboard change.
                if (!isCheckState){
                    toast("请阅读并同意协议");
                    return;
                }
                closeSoftKeyboard();

                // All three inputs are trimmed; a successful result comes back through
                // RegisterSuccess.
                loginP.registerPhone(edtPhone.getText().toString().trim(),edtCode.getText().toString().trim() ,edtPwd.getText().toString().trim());
                break;
            case R.id.tv_go_login: //去登录
                // Finishing the activity returns to the screen below it in the back stack.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity is destroyed before initText created
        // the timer.
        if (mTimerUtil != null) mTimerUtil.onDestroy();
    }
}
