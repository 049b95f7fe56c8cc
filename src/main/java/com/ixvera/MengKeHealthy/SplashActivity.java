/*
 * Shows the splash layout, waits two seconds, then decides where the user goes. On first run, when
 * the "isFirst" preference isn't "true", it shows a WornPopup: agreeing stores the flag, opens the
 * main screen and initialises the SDKs, and any dismissal finishes this activity. On later runs, a
 * loaded user is logged in through TUILogin with credentials from the server before the main
 * screen opens. Every outcome of that login, including errors, still opens the main screen.
 */
package com.ixvera.MengKeHealthy;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;

import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.common.Goto;
import com.ixvera.MengKeHealthy.pop.WornPopup;
import com.ixvera.MengKeHealthy.ui.mine.bean.TxUserBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.SPUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;

public  class SplashActivity extends BaseActivity {

    private WornPopup mWornPopup;

    /**
     * Asks AccountManger for the user info before the base implementation runs.
     */
    @Override
    protected void initPUserInfo() {
        AccountManger.getInstance(mActivity).getUserInfo();
        super.initPUserInfo();
    }

    @Override
    protected void initViewsAndEvents() {
        // Handler() with no looper uses the current thread's looper, here the main thread, so the
        // popup is shown on the UI thread.
        new Handler().postDelayed(() -> {
            String isFirst= (String) SPUtils.getInstance().get(mActivity,"isFirst","");
            // Any value other than "true", including a missing preference, counts as a first run.
            if (!"true".equals(isFirst)){
                try {
                    mWornPopup = new WornPopup(mActivity, new WornPopup.OnWornCallback() {
                        @Override
                        public void submit() {
                            SPUtils.getInstance().put(mActivity,"isFirst","true");
                            Goto.goMain(mActivity);
                            // SDK setup on first run waits until the user agrees.
                            AppApplication.getInstance().initSDK();
                        }

                        @Override
                        public void cancel() {
                            mWornPopup.dismiss();
                        }
                    });
                    mWornPopup.setTitle("");
                    mWornPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    // Every dismissal, including one from cancel, finishes the splash screen.
                    mWornPopup.setOnDismissListener(() -> {
                        finish();
                    });
                }catch (Exception e){
                    // If the popup can't be shown, the user goes straight to the main screen.
                    e.printStackTrace();
                    Goto.goMain(mActivity);
                }
            }else {
                try {
                    // userInfo is inherited from BaseActivity; without a user there is nothing to
                    // log in, so the main screen opens directly.
                    if(userInfo!=null){
                        getTxLogin();
                    }else{
                        Goto.goMain(mActivity);
                    }

                }catch (Exception e){
                    Goto.goMain(mActivity);
                }
            }
        }, 2000);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected boolean setStatusBarTrans() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    /**
     * Requests chat credentials for this user with scene 1, then logs in with TUILogin; every
     * branch ends in Goto.goMain, so the splash screen never waits on a failure.
     */
    private  void getTxLogin() {
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/6281ee97299b8"))
                .addParam("uid", userInfo.getUser_id())
                .addParam("scene", 1)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                TxUserBean userBean = JSONUtils.jsonString2Bean(result,
                        TxUserBean.class);
                if (userBean != null) {
                    TUILogin.login(userBean.getUserID(), userBean.getUserSig(), new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.e("ppppllll", "onError: "+code+"--"+desc);
                            Goto.goMain(mActivity);
                        }

                        @Override
                        public void onSuccess() {
                            Log.e("ppppllll", "onSuccess: ");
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
}
