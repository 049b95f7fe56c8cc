/*
 * Base activity that builds the screen, optionally under a CommonActionBar, then binds views with
 * ButterKnife, applies the status bar, registers with EventBus and finally calls
 * initViewsAndEvents. Subclasses supply the layout, read the launch Intent in getIntentData and
 * override hooks for the title bar, its color, a transparent status bar or EventBus. One reusable
 * progress dialog and one shared alert dialog field serve all dialog helpers, and onDestroy undoes
 * the setup.
 */
package com.example.framwork.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.example.framwork.baseapp.AppManager;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.ToastUtil;
import com.example.framwork.widget.CommonActionBar;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 框架层 Activity 基类：布局、默认标题栏、状态栏、加载框、跳转与吐司
 */
public abstract class QuickActivity extends AppCompatActivity {

    protected AppCompatActivity mActivity;
    protected CommonActionBar actionBar;
    private ProgressDialog progressDialog;
    /**
     * Holds whichever two-button or one-button dialog was shown last; each new one first dismisses
     * the previous.
     */
    protected AlertDialog twoBtnDialog;
    /**
     * onCreate 收到的 savedInstanceState；子类也拿它装跳转参数
     */
    protected Bundle bundle;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        bundle = savedInstanceState;
        // Paired with removeActivity in onDestroy, so AppManager lists this activity for its whole
        // lifetime.
        AppManager.getAppManager().addActivity(this);
        // Called before the layout is inflated, so fields read from the Intent are ready when
        // initViewsAndEvents runs.
        getIntentData(getIntent());
        // Inflated with no parent, so layout params on the XML root are dropped; the wrapped case
        // below supplies its own.
        View content = LayoutInflater.from(this).inflate(getContentViewLayoutID(), null);
        if (isLoadDefaultTitleBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            actionBar = new CommonActionBar(this);
            // 0 keeps CommonActionBar's own background; any other value is read as a color
            // resource id.
            if (setActionBarBackground() != 0) {
                actionBar.setBackgroundColor(ContextCompat.getColor(this, setActionBarBackground()));
            }
            // The left item always closes the screen; a subclass needing another action must
            // replace this listener.
            actionBar.getLeftRes().setOnClickListener(v -> finish());
            actionBar.setCenterText(getActionBarTitle());
            root.addView(actionBar);
            // Height 0 with weight 1 lets the content take all vertical space left below the title
            // bar.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        } else {
            setContentView(content);
        }
        // Must follow setContentView, since ButterKnife looks the bound views up in the view tree
        // set just above.
        unbinder = ButterKnife.bind(this);
        setStatusBarView();
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs last, so subclasses see bound views, the title bar and any EventBus registration
        // already in place.
        initViewsAndEvents();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void getIntentData(Intent intent);

    protected abstract void initViewsAndEvents();

    /**
     * 默认标题栏的标题
     */
    protected String getActionBarTitle() {
        return null;
    }

    /**
     * 是否加载默认标题栏
     */
    protected boolean isLoadDefaultTitleBar() {
        return false;
    }

    /**
     * 标题栏背景（颜色资源 id），0 为默认白色
     */
    protected int setActionBarBackground() {
        return 0;
    }

    /**
     * 是否透明状态栏
     */
    protected boolean setStatusBarTrans() {
        return false;
    }

    protected void setStatusBarView() {
        if (setStatusBarTrans()) {
            StatusBarUtil.setTransparent(this);
        }
    }

    protected boolean isUseEventBus() {
        return false;
    }

    /**
     * Does nothing when the default title bar was not loaded, since actionBar then stays null.
     */
    public void setActionBarTitle(String title) {
        if (actionBar != null) {
            actionBar.setCenterText(title);
        }
    }

    public void showProgress() {
        showProgress("加载中...");
    }

    public void showProgress(String message) {
        // Skipped once the activity is finishing, so no dialog is attached to a window that is
        // going away.
        if (isFinishing()) {
            return;
        }
        // Created once and reused; only the message changes between calls, and touches outside do
        // not close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 两个按钮的提示框的回调
     */
    public interface IDialogListener {
        void leftClick();

        void rightClick();
    }

    /**
     * 两个按钮的提示框：左边 left，右边 right
     */
    public void showTwoDialog(String title, String msg, String left, String right, IDialogListener listener) {
        // Closes any dialog still open so only one dialog from these helpers is on screen.
        dismissQuickDialog();
        twoBtnDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(left, (dialog, which) -> listener.leftClick())
                .setPositiveButton(right, (dialog, which) -> listener.rightClick())
                .show();
    }

    /**
     * 同 showTwoDialog，但点框外不会关闭，须选一个按钮；which（如 DialogInterface.BUTTON_NEGATIVE）为默认聚焦的按钮
     */
    public void showTwoDialogHaveCheck(String title, String msg, String left, String right, IDialogListener listener, int which) {
        showTwoDialog(title, msg, left, right, listener);
        twoBtnDialog.setCanceledOnTouchOutside(false);
        twoBtnDialog.setCancelable(false);
        // getButton returns a button only after the dialog is shown, which showTwoDialog has
        // already done.
        twoBtnDialog.getButton(which).requestFocus();
    }

    /**
     * 一个按钮的提示框
     */
    public void showOneDialog(String msg, String button, DialogInterface.OnClickListener listener) {
        dismissQuickDialog();
        twoBtnDialog = new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(button, listener)
                .show();
    }

    public void dismissQuickDialog() {
        if (twoBtnDialog != null && twoBtnDialog.isShowing()) {
            twoBtnDialog.dismiss();
        }
    }

    public void toast(String msg) {
        ToastUtil.show(this, msg);
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * The bundle parameter shadows the field of the same name; only this argument's extras go into
     * the Intent.
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * TextView 左侧图标，按图片本身大小
     */
    public void setDrawableLeft(int resId, TextView textView) {
        Drawable start = getResources().getDrawable(resId);
        // setCompoundDrawables draws a drawable only within its bounds, so they are set to the
        // image's own size first; the other three sides are cleared.
        start.setBounds(0, 0, start.getMinimumWidth(), start.getMinimumHeight());
        textView.setCompoundDrawables(start, null, null, null);
    }

    /**
     * TextView 右侧图标，按图片本身大小
     */
    public void setDrawableRight(int resId, TextView textView) {
        Drawable end = getResources().getDrawable(resId);
        end.setBounds(0, 0, end.getMinimumWidth(), end.getMinimumHeight());
        textView.setCompoundDrawables(null, null, end, null);
    }

    /**
     * TextView 下方图标（如选中标签的下划线），按图片本身大小
     */
    public void setDrawableBottom(int resId, TextView textView) {
        Drawable bottom = getResources().getDrawable(resId);
        bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());
        textView.setCompoundDrawables(null, null, null, bottom);
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    protected void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 收起软键盘
     */
    protected void closeSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so no dialog stays attached to this activity's window.
        hideProgress();
        dismissQuickDialog();
        // Checks registration rather than isUseEventBus, so any registration of this activity is
        // undone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
