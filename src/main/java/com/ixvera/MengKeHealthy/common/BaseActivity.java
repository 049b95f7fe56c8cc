package com.ixvera.MengKeHealthy.common;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.NetSetting;
import com.example.framwork.utils.ToastUtil;
import com.example.framwork.utils.StatusBarUtil;
import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.model.UserInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * App 的 Activity 基类：登录用户、请求头与状态栏
 */
public abstract class BaseActivity extends QuickActivity {

    protected AppApplication mApplication;
    protected UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        mApplication = AppApplication.getInstance();
        initPUserInfo();
        super.onCreate(savedInstanceState);
    }

    /**
     * 读取保存的用户，并把请求头交给 NetSetting
     */
    protected void initPUserInfo() {
        userInfo = AccountManger.getInstance(this).getUserInfo();
        NetSetting.getInstance().setHeaders(BaseRequestInfo.getInstance(this).getHeaders(true));
    }

    /**
     * 状态栏颜色（颜色资源 id）
     */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void setStatusBarView() {
        super.setStatusBarView();
        if (setStatusBarTrans() || getStatusBarColor() == R.color.transparent) {
            StatusBarUtil.setTransparent(this);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, getStatusBarColor()));
        }
    }

    /**
     * App 的页面都注册 EventBus（子类的 @Subscribe 方法才收得到事件）
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * 收到 EventBus 的字符串消息：登录成功后刷新界面；
     * "user_no_login" 时清掉保存的用户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        if ("EB_LOGIN_SUCCESS".equals(message)) {
            initPUserInfo();
            loginRefreshView();
        } else if ("user_no_login".equals(message)) {
            AccountManger.getInstance(this).clearUserInfo();
            initPUserInfo();
            logoutRefreshView();
        }
    }

    /**
     * 打开与 chatId 的单聊。聊天 SDK（TUIKit）在这里不可用，只提示
     */
    public static void startChatActivity(String chatId, String chatTitle) {
        ToastUtil.show(AppApplication.getInstance(), "聊天暂不可用");
    }

    /**
     * 登录后刷新界面
     */
    public void loginRefreshView() {
    }

    /**
     * 退出登录后刷新界面
     */
    public void logoutRefreshView() {
    }
}
