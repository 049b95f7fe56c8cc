/*
 * Entry screen for signing in with WeChat, with a link to phone login. Once the agreement box is
 * ticked, tapping WeChat runs loginByThirdPlatform, which asks the Umeng SDK for the user's
 * platform info. authListener stores the returned ids, name and avatar, then calls threeLogin,
 * which sends the union id to the server. On success the account is saved, a login event is posted
 * and getTxLogin signs in to Tencent IM before going to the main screen. Failure code -999 opens
 * BindPhoneActivity instead. onActivityResult forwards results to UMShareAPI so the authorization
 * flow can report back.
 */
package com.ixvera.MengKeHealthy.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixvera.MengKeHealthy.utils.PlatformUtils;
import com.ixvera.MengKeHealthy.widget.DrawableTextView;
import com.example.framwork.baseapp.AppManager;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WxLoginActivity extends BaseActivity {


    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.ll_wx_login)
    LinearLayout llWxLogin;
    @BindView(R.id.dtv_view)
    DrawableTextView dtvView;
    @BindView(R.id.iv_check_state)
    ImageView ivCheckState;

    /**
     * Starts false, so the WeChat button shows a toast until the box has been ticked.
     */
    private boolean isCheckState; //是否同意协议

    @BindView(R.id.tv_phone_login)
    TextView tvPhoneLogin;

    /**
     * These four fields are null until authListener.onComplete fills them; threeLogin and the
     * bind-phone bundle read them afterwards.
     */
    private String unionId; //微信授权id
    private String openid; //openId
    private String nickName; //昵称
    private String header; //头像

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wx_login;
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
        initText();
        AppManager.getAppManager().finishAllActivity(WxLoginActivity.class);
    }

    /**
     * 初始化文本
     */
    private void initText() {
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

    @OnClick({R.id.iv_check_state, R.id.ll_wx_login,R.id.tv_phone_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check_state:
                isCheckState = !isCheckState;
                ivCheckState.setImageResource(isCheckState ? R.mipmap.login_check : R.mipmap.login_no_check);
                break;
            case R.id.ll_wx_login:
                // Without the agreement ticked, a toast is shown and return exits before any SDK
                // call.
                if (!isCheckState) {
                    toast("请阅读并同意协议");
                    return;
                }
                loginByThirdPlatform(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.tv_phone_login:
                // Opens phone login and finishes this screen, so Back does not return here.
                openActivity(LoginActivity.class);
                finish();
                break;
        }
    }

    /**
     * Receives the asynchronous result of getPlatformInfo. Every callback hides the progress shown
     * in loginByThirdPlatform; only onComplete goes on to the server login.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            hideProgress();

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            hideProgress();
            if (platform == SHARE_MEDIA.WEIXIN) {
                // Values are read by the keys unionid, openid, name and profile_image_url; a
                // missing key leaves that field null.
                unionId =  data.get("unionid");
                openid =  data.get("openid");
                nickName =  data.get("name");
                header =  data.get("profile_image_url");
            } else {
                unionId =  data.get("unionid");
                openid =  data.get("openid");
                nickName =  data.get("name");
                header =  data.get("profile_image_url");
            }
            threeLogin();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideProgress();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideProgress();
        }
    };

    //微信/QQ登录
    private void loginByThirdPlatform(SHARE_MEDIA platform) {
        // A platform whose client app is not installed gets a toast and no authorization request.
        if (platform == SHARE_MEDIA.WEIXIN) {
            if (!PlatformUtils.isWeixinAvilible(mActivity)) {
                toast("您还没有安装微信");
                return;
            }
        }

        if (platform == SHARE_MEDIA.QQ) {
            if (!PlatformUtils.isQQClientAvailable(mActivity)) {
                toast("您还没有安装QQ");
                return;
            }
        }
        // Checks the agreement here as well, so any call to this method still needs it ticked.
        if (!isCheckState){
            toast("请查看并同意用户协议");
            return;
        }
        // The progress shown here is hidden in whichever authListener callback fires.
        showProgress("加载中");
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        // The result arrives later in authListener, not from this call.
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, platform, authListener);
    }


    //三方登录
    private void threeLogin() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5d7660a421e69"))
                .addParam("type",1) .addParam("wx_unionid", unionId).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                UserDataInfo model = JSONUtils.jsonString2Bean(data, UserDataInfo.class);
                AccountManger.getInstance(mActivity).setUserInfo(model.getUserinfo());
                initPUserInfo();
                EventBus.getDefault().post("EB_LOGIN_SUCCESS");
                //个人信息跳转
                getTxLogin(model);

            }

            @Override
            public void onFail(int i, String msg) {
                // The code is compared as text: for i = -999, i + "" gives "-999", so
                // BindPhoneActivity opens with both ids. Any other code only shows the server
                // message.
                if ("-999".equals(i + "")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("openid", openid);
                    bundle.putString("unionId", unionId);
                    // This screen is not finished here, so it stays below the bind-phone screen.
                    openActivity(BindPhoneActivity.class, bundle);
                } else {
                    toast(msg);
                }
            }
        });
    }
    /**
     * Fetches IM credentials for the user id with scene 2. Every outcome (request failure, null
     * bean, IM login success or IM error) ends in Goto.goMain, so an IM problem never blocks entry
     * to the app.
     */
    private void getTxLogin(UserDataInfo model){
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/6281ee97299b8"))
                .addParam("uid", model.getUserinfo().getUser_id())
                .addParam("scene", 2)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                TxUserBean txUserBean = JSONUtils.jsonString2Bean(data, TxUserBean.class);
                if (txUserBean != null) {
                    TUILogin.login(txUserBean.getUserID(), txUserBean.getUserSig(), new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            Goto.goMain(mActivity);
                        }

                        @Override
                        public void onError(int code, String desc) {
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the Umeng SDK so the WeChat authorization can finish and reach
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
