package com.ixvera.MengKeHealthy.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.framwork.base.QuickActivity;
import com.example.framwork.utils.ToastUtil;
import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * App 的 Fragment 基类：布局、登录用户、首次显示时的 lazyInit
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected AppApplication mApplication;
    protected UserInfo userInfo;
    private Unbinder unbinder;
    private boolean isLazyInit;
    private View rootView;
    private Bundle savedState;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        mApplication = AppApplication.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentViewLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        savedState = savedInstanceState;
        userInfo = AccountManger.getInstance(mActivity).getUserInfo();
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewsAndEvents(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainActivity also calls this right after adding the tab's fragment, before it is attached
        userInfo = AccountManger.getInstance(AppApplication.getInstance()).getUserInfo();
        if (!isLazyInit && rootView != null) {
            isLazyInit = true;
            lazyInit(rootView, savedState);
        }
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(View view, Bundle savedInstanceState);

    /**
     * 第一次显示时调用
     */
    public void lazyInit(View rootView, Bundle savedInstanceState) {
    }

    /**
     * 默认注册 EventBus（子类的 @Subscribe 方法才收得到事件）
     */
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * 收到 EventBus 的字符串消息：登录成功后刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        if ("EB_LOGIN_SUCCESS".equals(message)) {
            userInfo = AccountManger.getInstance(mActivity).getUserInfo();
            loginRefreshView();
        }
    }

    /**
     * 登录后刷新界面
     */
    public void loginRefreshView() {
    }

    /**
     * TextView 左侧图标，按图片本身大小
     */
    public void setDrawableLeft(int resId, TextView textView) {
        Drawable start = getResources().getDrawable(resId);
        start.setBounds(0, 0, start.getMinimumWidth(), start.getMinimumHeight());
        textView.setCompoundDrawables(start, null, null, null);
    }

    /**
     * 两个按钮的提示框，由所在的 Activity 显示
     */
    public void showTwoDialog(String title, String msg, String left, String right, QuickActivity.IDialogListener listener) {
        ((QuickActivity) mActivity).showTwoDialog(title, msg, left, right, listener);
    }

    public static void startChatActivity(String chatId, String chatTitle) {
        BaseActivity.startChatActivity(chatId, chatTitle);
    }

    public void toast(String msg) {
        ToastUtil.show(mActivity, msg);
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
