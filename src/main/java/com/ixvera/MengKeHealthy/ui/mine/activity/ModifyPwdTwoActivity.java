/*
 * Second step of the password change. It reads the verified code and phone passed by
 * ModifyPwdFirstActivity, checks the new password and its confirmation locally, and submits them
 * with the code. The screen closes when the server accepts.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.utils.InputCheckUtil;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;

public class ModifyPwdTwoActivity extends BaseTitleActivity {

    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_next_new_pwd)
    EditText etNextNewPwd;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Taken from the intent extras; null if the screen is opened without them.
     */
    private String showCode, showPhone;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modifypwd_two;
    }

    @Override
    protected String getActionBarTitle() {
        return "修改密码";
    }

    @Override
    protected void initViewsAndEvents() {
        // Extras are read here because getIntentData is left empty.
        showCode = getIntent().getStringExtra("showCode");
        showPhone = getIntent().getStringExtra("showPhone");
        initClick();
    }

    private void initClick() {
        tvSure.setOnClickListener(view -> {
            getCodePwd();
        });
    }

    private void getCodePwd() {
        // Both fields are trimmed, so surrounding spaces neither count toward the length nor cause
        // a mismatch.
        String pwd = etNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(mActivity, "请输入密码");
            return;
        }
        String confirmPwd = etNextNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.show(mActivity, "请输入确认密码");
            return;
        }
        // The format rule is checked before equality; for example "abc12" fails on length 5, and
        // "abc123" passes length provided isLetterDigit accepts it.
        if (!InputCheckUtil.isLetterDigit(pwd) || pwd.length() < 6 || pwd.length() > 12) {
            ToastUtil.show(mActivity, "请输入密码(6~12位字母+数字)");
            return;
        }
        // The confirmation needs no separate format check, since it must equal a password that
        // already passed.
        if (!pwd.equals(confirmPwd)) {
            toast("两次输入的密码不一致");
            return;
        }
        // Reuses type 2 and the code already verified in the first step, together with the phone
        // from that step.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5caeeba9866aa")).addParam("mobile", showPhone).addParam("password", pwd).addParam("type", 2).addParam("code", showCode).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The server's message is shown before closing; the first step has already
                // finished, so this returns past both screens.
                ModifyPwdTwoActivity.this.toast(msg);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    @Override
    protected void getIntentData(Intent intent) {
    }
}
