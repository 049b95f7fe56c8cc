/*
 * Runs the settings screen: on setup it shows the total cache size and the installed version code,
 * and one click handler routes each row to its action. The account, help list, feedback and logout
 * rows first check login through LoginCheckUtils. When nobody is logged in they show the login
 * prompt instead. Clearing the cache and logging out each go through a two-button confirmation
 * dialog whose right button does the work. The update check posts a request and parses the reply
 * into a VersionUpdateBean. When the server version is higher, it hands the bean's fields to a
 * CheckVersionRunnable executed on a thread pool.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.ui.mine.activity.BaseGoto;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.common.Goto;
import com.ixvera.MengKeHealthy.ui.mine.bean.VersionUpdateBean;
import com.ixvera.MengKeHealthy.utils.DataCleanManager;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.AppUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ThreadPoolUtils;
import com.example.framwork.utils.ToastUtil;
import com.zjn.updateapputils.util.CheckVersionRunnable;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseTitleActivity {

    /**
     * These view fields are filled by SettingActivity_ViewBinding through the layout ids in the
     * annotations; they are null before binding and set back to null by its unbind.
     */
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.tv_check_update)
    TextView tvCheckUpdate;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_check_update)
    RelativeLayout rlCheckUpdate;
    @BindView(R.id.tv_loginout)
    TextView tvLoginout;
    private String mTitle;

    @Override
    protected String getActionBarTitle() {
        return "设置";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }


    /**
     * 有intent传值时
     *
     * @param intent intent
     */
    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // getTotalCacheSize declares a checked exception, so a failure is only printed and the
        // size label keeps the text from the layout.
        try {
            tvSize.setText(DataCleanManager.getTotalCacheSize(mActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The label shows the numeric version code, not a version name, with a V prefix: code 12
        // reads "V12".
        tvVersion.setText("V" + AppUtils.getVersionCode(mActivity));
    }

    @OnClick({R.id.rl_check_update, R.id.rl_clear, R.id.tv_about, R.id.tv_account, R.id.tv_agreement, R.id.tv_feedback,
            R.id.tv_help_list, R.id.tv_loginout, R.id.tv_privacy})
    public void onClick(View view) {
        // Login-guarded cases return before opening anything, so a logged-out tap only ever shows
        // the login prompt.
        switch (view.getId()) {
            case R.id.rl_check_update://检查更新
                getVersionUpdate();
                break;
            case R.id.rl_clear://清除缓存
                // The base class's twoBtnDialog reference is cleared before this dialog is shown;
                // the logout case below calls showTwoDialog without clearing it.
                twoBtnDialog = null;
                showTwoDialog("提示", "确定要清除本地缓存？", "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        DataCleanManager.clearAllCache(SettingActivity.this);
                        try {
                            // The size is read again after clearing so the label shows what
                            // remains; the empty-string concatenation turns the result into text.
                            tvSize.setText("" + DataCleanManager.getTotalCacheSize(SettingActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.show(mActivity, "缓存已清理");
                    }

                    @Override
                    public void leftClick() {

                    }
                });
                break;
            case R.id.tv_about://关于我们
                openActivity(AboutUsActivity.class);
                break;
            case R.id.tv_account://账户管理
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                openActivity(AccountActivity.class);
                break;
            case R.id.tv_agreement://用户服务协议
                // Opens the shared web view with a fixed title and the agreement address from
                // Constants; no login is needed for this row or for privacy.
                BaseGoto.toWebView(mActivity, "用户注册协议", Constants.AGREE_USER);
                break;
            case R.id.tv_feedback://历史反馈
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                openActivity(HistoricalFeedbackActivity.class);
                break;
            case R.id.tv_help_list://帮助列表
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                openActivity(HelpListActivity.class);
                break;
            case R.id.tv_loginout://退出
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }

                showTwoDialog("提示", "确认退出登录?", "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        // User info is cleared before LOGOUT_SUCCESS is posted, so code handling
                        // that event already finds no account; then the login screen opens and
                        // this screen finishes.
                        AccountManger.getInstance(mActivity).clearUserInfo();
                        EventBus.getDefault().post("LOGOUT_SUCCESS");
                        Goto.goLogin(mActivity);
                        finish();
                    }

                    @Override
                    public void leftClick() {
                        dismissQuickDialog();
                    }
                });
                break;
            case R.id.tv_privacy://隐私政策
                BaseGoto.toWebView(mActivity, "隐私政策", Constants.AGREE_PRIVATE);
                break;
            default:
                break;
        }
    }


    /**
     * Posts app_ident=user to the version endpoint; on success the reply is parsed and compared,
     * on failure the server message is toasted.
     */
    private void getVersionUpdate() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/5f3de8d284639"))
                .addParam("app_ident", "user")
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String mData, String msg) {
                        VersionUpdateBean mBean = JSONUtils.jsonString2Bean(mData, VersionUpdateBean.class);

                        // An update is offered only when the response has a non-null url and a
                        // version above the installed version code; otherwise the user is told the
                        // app is up to date. Any exception while reading mBean is swallowed here,
                        // so a malformed response ends silently.
                        try {
                            // Example: version "15" against installed code 12 calls forceUpdate;
                            // "12" or a null url shows the up-to-date toast; "1.5" throws
                            // NumberFormatException and nothing is shown.
                            if (mBean.getUrl() != null && Integer.parseInt(mBean.getVersion()) > AppUtils.getVersionCode(mActivity)) {
                                forceUpdate(mBean);
                            } else {
                                toast("已经是最新版本！");
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Copies the bean into the update runnable: type "1" passes true to setHandleQzgx and any
     * other type passes false; url, version, readme and version name go to their setters, and the
     * app name becomes the notification title.
     */
    private void forceUpdate(VersionUpdateBean mBean) {
        CheckVersionRunnable checkVersionRunnable = CheckVersionRunnable.from(SettingActivity.this)
                .setHandleQzgx("1".equals(mBean.getType()))
                .setDownLoadUrl(mBean.getUrl())
                .setServerVersion(mBean.getVersion())
                .setUpdateMsg(mBean.getReadme())
                .setVersionShow(mBean.getVersion_name())
                .isUseCostomDialog(true)
                .isShowTip(false)
                .setNotifyTitle(getResources().getString(R.string.app_name));
        // The runnable is handed to the thread pool, so this returns right away on the main
        // thread.
        ThreadPoolUtils.newInstance().execute(checkVersionRunnable);
    }


}
