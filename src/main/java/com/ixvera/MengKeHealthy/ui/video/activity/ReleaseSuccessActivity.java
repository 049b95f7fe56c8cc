/*
 * Shows a result screen after release with two click targets, which the binding class wires to
 * onClick. The apply text opens OtherUserDetailsActivity for the current user with isUserState
 * set, and the cancel text closes this screen. Neither intent data nor any startup work is used.
 */
package com.ixvera.MengKeHealthy.ui.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;

public class ReleaseSuccessActivity extends BaseTitleActivity {
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_release_success;
    }

    @Override
    protected void getIntentData(Intent data) {

    }

    @Override
    protected void initViewsAndEvents() {

    }

    @OnClick({R.id.tv_apply, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:
                // The bundle carries the user id from userInfo under userId, plus isUserState set
                // to true, as extras for OtherUserDetailsActivity.
                Bundle bundle=new Bundle();
                bundle.putString("userId",userInfo.getUser_id());
                bundle.putBoolean("isUserState",true);
                openActivity(OtherUserDetailsActivity.class,bundle);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected String getActionBarTitle() {
        return "发布成功";
    }
}
