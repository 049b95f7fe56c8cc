/*
 * Second step of account cancellation. It takes the reason chosen earlier from the intent and asks
 * for confirmation before anything is sent. Confirming posts the reason to the cancellation
 * endpoint. On success it clears the stored user info, posts "LOGOUT_SUCCESS" on the default
 * EventBus, opens the login screen and finishes. On failure it only toasts the message. The back
 * button simply closes this screen.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.common.Goto;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销账号（第二步：确认并提交注销申请）
 */
public class CancellationSecondActivity extends BaseTitleActivity {

    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_back)
    TextView tvBack;

    /**
     * 第一步选的注销原因，没有时为空串
     */
    private String mReason;

    @Override
    protected String getActionBarTitle() {
        return "注销账号";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cancellation_second;
    }

    @Override
    protected void getIntentData(Intent intent) {
        mReason = intent.getStringExtra("reason");
        // A missing extra becomes an empty string, so the request always sends a non-null reason.
        if (mReason == null) {
            mReason = "";
        }
    }

    @Override
    protected void initViewsAndEvents() {
    }

    public void onClick(View view) {
        // Dispatches by view id. Any id other than continue or back is ignored.
        switch (view.getId()) {
            case R.id.tv_continue:
                // Continue does not submit by itself. Only the dialog's right button calls
                // submitLogOut, and the left button's handler is empty.
                showTwoDialog("提示", "注销后账号将无法恢复，确定注销吗？", "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        submitLogOut();
                    }

                    @Override
                    public void leftClick() {
                    }
                });
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * 提交注销申请；成功后退出登录并回到登录页
     */
    private void submitLogOut() {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl(Constants.SUBMIT_LOG_OUT_STATE))
                .addParam("reason", mReason)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        // Stored user info is cleared before the event is posted and before login
                        // opens, so the login screen starts from a cleared account.
                        AccountManger.getInstance(mActivity).clearUserInfo();
                        EventBus.getDefault().post("LOGOUT_SUCCESS");
                        Goto.goLogin(mActivity);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }
}
