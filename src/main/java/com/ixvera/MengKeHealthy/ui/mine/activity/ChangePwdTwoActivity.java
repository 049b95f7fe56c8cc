/*
 * Changes the password using the old one. Tapping tv_sure validates the three fields in a fixed
 * order and stops at the first failure with a toast. If every check passes, it posts the old, new
 * and confirmation values asynchronously. On success it shows the server message and closes, and
 * on failure it shows the message and stays open.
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

/*
根据旧密码修改
 */
public class ChangePwdTwoActivity extends BaseTitleActivity {
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_next_new_pwd)
    EditText etNextNewPwd;
    @BindView(R.id.tv_sure)
    TextView tvSure;
//security_code 旧密码
//password  新密码
//password_code 确认密码
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_pwd_two;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
       // The listener is set directly on tvSure, so the field must already be bound when this
       // runs.
       initClick();

    }

    private void initClick() {
        tvSure.setOnClickListener(v -> {
            oldPwdShow();

        });
    }

    /**
     * Every check returns early, so no request is sent unless all of them pass. Old and new
     * passwords must pass isLetterDigit and be 6 to 12 characters long. The confirmation only has
     * to equal the new password, so it meets the same rules.
     */
    private void oldPwdShow() {
        String old_pwd = etOldPwd.getText().toString();
        String new_pwd = etNewPwd.getText().toString();
        String next_new_pwd = etNextNewPwd.getText().toString();
        if (TextUtils.isEmpty(old_pwd)) {
            toast("请输入旧密码");
            return;
        }
        // The length check applies even when isLetterDigit passes, e.g. "abc12" (5 characters) or
        // "abcdef1234567" (13 characters) is rejected.
        if (!InputCheckUtil.isLetterDigit(old_pwd) || old_pwd.length() < 6 || old_pwd.length() > 12) {
            ToastUtil.show(mActivity, "请输入密码(6~12位字母+数字)");
            return;
        }

        if (TextUtils.isEmpty(new_pwd)) {
            toast("请输入新密码");
            return;
        }
        if (!InputCheckUtil.isLetterDigit(new_pwd) || new_pwd.length() < 6 || new_pwd.length() > 12) {
            ToastUtil.show(mActivity, "请输入密码(6~12位字母+数字)");
            return;
        }
        if (TextUtils.isEmpty(next_new_pwd)) {
            toast("请输入确认密码");
            return;
        }
        // String.equals is case-sensitive: "Abc123" against "abc123" shows the mismatch toast.
        if (!next_new_pwd.equals(new_pwd)) {
            toast("两次输入的密码不一致");
            return;
        }
        // The request is asynchronous, and the screen stays usable until one of the callbacks
        // below runs.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/5da9ab4c4c7af"))
                .addParam("security_code", old_pwd)
                .addParam("password", new_pwd)
                .addParam("password_code", next_new_pwd)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        // The activity closes only after the server reports success.
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // After a failure the typed values stay in the fields, so the user can
                        // correct them and tap again.
                        toast(msg);

                    }
                });


    }

    @Override
    protected String getActionBarTitle() {

        return "修改密码";
    }
}
