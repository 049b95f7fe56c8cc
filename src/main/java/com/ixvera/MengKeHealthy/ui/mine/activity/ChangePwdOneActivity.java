/*
 * Entry screen for changing the password that offers two routes. Tapping tv_change_pwd opens
 * ChangePwdTwoActivity, which changes it using the old password, and tapping tv_change_pwd_phone
 * opens ModifyPwdFirstActivity for the phone route. The layout and title are supplied to
 * BaseTitleActivity through the overrides.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;

//修改密码
public class ChangePwdOneActivity extends BaseTitleActivity {
   @BindView(R.id.tv_change_pwd)
    TextView tvChangePwd;
     @BindView(R.id.tv_change_pwd_phone)
    TextView tvChangePwdPhone;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_pwd_one;
    }

    /**
     * The screen reads no extras from the launching intent.
     */
    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
    }

    @Override
    protected String getActionBarTitle() {
        return "修改密码";
    }
    /**
     * Both ids are wired to this method by the binding class. Any other id matches no case and
     * does nothing.
     */
    @OnClick({R.id.tv_change_pwd, R.id.tv_change_pwd_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_pwd://根据旧密码
              openActivity(ChangePwdTwoActivity.class);
                break;
            case R.id.tv_change_pwd_phone://根据手机
                openActivity(ModifyPwdFirstActivity.class);
                break;

        }
    }







}
