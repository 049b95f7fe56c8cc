/*
 * Resets a forgotten password from a phone number, an SMS code and a new password.
 * AccountPresenter sends both requests. Its code-sent callback starts the countdown on the code
 * button through TimerUtil, and its success callback closes the screen. The eye icon toggles
 * whether the password field shows plain text. onDestroy stops the countdown.
 */
package com.ixvera.MengKeHealthy.ui.login;

import android.content.Intent;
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
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.UserDataInfo;
import com.ixvera.MengKeHealthy.ui.mine.presenter.AccountPresenter;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.TimerUtil;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.rlyt_code)
    RelativeLayout rlytCode;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.iv_watch)
    ImageView ivWatch;
    @BindView(R.id.rlyt_pwd)
    RelativeLayout rlytPwd;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.iv_login)
    ImageView ivLogin;

    private TimerUtil mTimerUtil;
    private AccountPresenter loginP;
    //眼睛可见不可见
    private boolean isEyePassword = true;

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the top spacer to the status bar height, so the content starts below the
        // transparent status bar.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        initPresenter();

    }

    private void initPresenter() {
        // The countdown is tied to the code button and starts only once the presenter reports that
        // the code was sent.
        mTimerUtil = new TimerUtil(tvCode);
        loginP = new AccountPresenter(mActivity);
        loginP.setAccountInterface(new AccountPresenter.IAccountInterface() {
            @Override
            public void LoginSuccess(UserDataInfo userDataInfo) {
                finish();
            }

            @Override
            public void onGetVerifyCodeSuccess(String promptMsg) {
                mTimerUtil.timers();
            }
        });
    }

    @OnClick({R.id.iv_watch, R.id.tv_code, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_watch:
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
            case R.id.tv_code:
                // Sends the trimmed phone number with the second argument 2 and leaves all checks
                // to the presenter.
                loginP.getCode(edtPhone.getText().toString().trim(), 2);
                break;
            case R.id.tv_sure:
                closeSoftKeyboard();
                // All three inputs are trimmed, so leading and trailing spaces in the new password
                // are dropped.
                loginP.forgetPwd(edtPhone.getText().toString().trim(), edtCode.getText().toString().trim(), edtPwd.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the activity being destroyed before initViewsAndEvents created the
        // timer.
        if (null != mTimerUtil) {
            mTimerUtil.onDestroy();
        }
    }

}
