/*
 * Hosts the four bottom tabs (home, course, video, mine) in one container and switches between
 * them by hiding every other fragment and showing the chosen one. Tab taps, EventBus messages and
 * login or logout callbacks all go through onNavigationItemSelected or the add and show helpers.
 * These create fragments lazily and post pause or start events, so only the visible tab's media
 * plays. On start it restores saved fragments or creates the home tab, builds the tab bar, checks
 * notification permission, sets the push alias and requests sensitive words and a version check.
 * With location permission it also reports the position to the server, and story playback events
 * open a floating mini window.
 */
package com.ixvera.MengKeHealthy.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.model.MusicPauseBean;
import com.ixvera.MengKeHealthy.ui.course.CourseFragment;
import com.ixvera.MengKeHealthy.ui.home.HomeFragment;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeReadDetailsActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeReadDownDetailsActivity;
import com.ixvera.MengKeHealthy.ui.home.bean.StoryPlayListBean;
import com.ixvera.MengKeHealthy.ui.mine.MineFragment;
import com.ixvera.MengKeHealthy.ui.mine.bean.VersionUpdateBean;
import com.ixvera.MengKeHealthy.ui.video.HomeVideoFragment;
import com.ixvera.MengKeHealthy.utils.MessageEvent;
import com.ixvera.MengKeHealthy.utils.floatingview.EnFloatingView;
import com.ixvera.MengKeHealthy.utils.floatingview.FloatingMagnetView;
import com.ixvera.MengKeHealthy.utils.floatingview.FloatingView;
import com.ixvera.MengKeHealthy.utils.floatingview.MagnetViewListener;
import com.example.framwork.baseapp.AppManager;
import com.example.framwork.bean.TabEntity;
import com.example.framwork.noHttp.CallServer;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ThreadPoolUtils;
import com.example.framwork.widget.tablayout.CommonTabLayout;
import com.example.framwork.widget.tablayout.listener.CustomTabEntity;
import com.example.framwork.widget.tablayout.listener.OnTabSelectListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageLoader;
import com.yanzhenjie.permission.AndPermission;
import com.zjn.updateapputils.util.CheckVersionRunnable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ Description：首页中心
 */
public class MainActivity extends BaseActivity
{

    /**
     * Bottom tab bar; positions 0 to 3 map to home, course, video and mine in
     * onNavigationItemSelected. The generated binding fills this field.
     */
    @BindView(R.id.tl_main)
    CommonTabLayout tlMain;
    /**
     * Container that every tab fragment is added to.
     */
    @BindView(R.id.fl_change)
    FrameLayout frameLayout;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Last tab the user tapped, so loginRefreshView can return to it after login.
     */
    private int clickPos = 0;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private HomeVideoFragment homeVideoFragment;
    private CourseFragment courseFragment;
    /**
     * Titles come from a string array; initTabLayout loops over its length and indexes both icon
     * arrays, so the array must not have more than four entries.
     */
    private String[] mTitles;
    private int[] mIconUnselectIds;
    private int[] mIconSelectIds;

    /**
     * Keys under which onSaveInstanceState stores each tab fragment and initViewsAndEvents reads
     * it back; they must match in both places.
     */
    private static final String HOME_FRAGMENT_KEY = "HomeFragment";

    /**
     * Despite its name, this key stores the course fragment.
     */
    private static final String MESSAGE_FRAGMENT_KEY = "CourseFragment";

    private static final String VIDEO_FRAGMENT_KEY = "VideoListFragment";

    private static final String MINE_FRAGMENT_KEY = "MineFragment";

    /**
     * Fragments already added to the container; showFragment hides every entry except the target,
     * so a fragment missing from this list stays visible.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    public AMapLocationClient mlocationClient;
    /**
     * Stays null until initLocation runs, and onDestroy uses that to decide whether there is a
     * location client to stop.
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * True while the floating mini window is on screen, so a second playback event does not add
     * another window; cleared when the window is removed or clicked.
     */
    private boolean isShowMinView = false;

    @Override
    protected int getContentViewLayoutID()
    {
        // 键盘弹出时平移布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_main;
    }

    @Override
    protected void initPUserInfo()
    {
        // Loads the stored user before the base class handles user info.
        AccountManger.getInstance(mActivity).getUserInfo();
        super.initPUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message)
    {
        // Only key "2000" or "20001" opens the mini window, and the key decides later which detail
        // screen a click opens. The data must be a StoryPlayListBean or the cast throws.
        if (message.getKey().equals("2000") || message.getKey().equals("20001"))
        {
            showRoomMiniWindow((StoryPlayListBean) message.getData(), message.getKey());
        }
    }

    /**
     * 创建小窗
     */
    private void showRoomMiniWindow(StoryPlayListBean data, String state)
    {
        // Shows at most one mini window at a time; later events are ignored until the flag is
        // cleared.
        if (isShowMinView)
        {
            return;
        }

        isShowMinView = true;

        FloatingView.get()
                .customView(new EnFloatingView(this))
                .add();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        // Margins are in pixels: 13 from the start and 300 above the bottom, so with END|BOTTOM
        // gravity the window sits in the lower corner, lifted clear of the tab bar.
        params.setMargins(13, params.topMargin, params.rightMargin, 300);
        FloatingView.get()
                .layoutParams(params);
        RoundedImageView headView = FloatingView.get().getView().findViewById(R.id.cir_head);
        FloatingView.get().getView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The close button only posts a pause with code 0; the window itself is taken down
                // through the floating view's remove path, which clears the flag in onRemove.
                EventBus.getDefault().post(new MusicPauseBean(0));
            }
        });

        ImageLoader.getLoader().loadAd(getApplicationContext(), data.getThumb(), headView);

        FloatingView.get().listener(new MagnetViewListener()
        {
            @Override
            public void onRemove(FloatingMagnetView magnetView)
            {
                isShowMinView = false;

            }

            /**
             * 点击打开播放详情
             */
            @Override
            public void onClick(FloatingMagnetView magnetView)
            {
                // The window is removed and the flag cleared before navigating, so the next
                // playback event can show a fresh window.
                FloatingView.get().remove();
                isShowMinView = false;
                Intent intent;
                // Key "20001" opens the downloaded-story detail screen; any other key, here
                // "2000", opens the normal read detail screen.
                if (state.equals("20001"))
                {
                    intent = new Intent(MainActivity.this, HomeReadDownDetailsActivity.class);
                }
                else
                {
                    intent = new Intent(MainActivity.this, HomeReadDetailsActivity.class);
                }
                startActivity(intent);
            }

        });
    }


    @Override
    protected void getIntentData(Intent intent)
    {

    }

    @Override
    protected void initViewsAndEvents()
    {
        // Both privacy flags are set before initLocation builds an AMapLocationClient, because the
        // map library needs consent recorded before a client is created.
        AMapLocationClient.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        // Location is started only when both location permissions are already granted; no
        // permission request is made here.
        if (AndPermission.hasPermissions(mActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
        {
            initLocation();
        }

        // After a recreate, the fragment manager already holds the old fragments, so they are
        // fetched by key instead of new ones being built, which would stack duplicates in the
        // container. Null results, tabs never opened, are skipped by addToList.
        if (bundle != null)
        {
            homeFragment = (HomeFragment) getSupportFragmentManager().getFragment(bundle, HOME_FRAGMENT_KEY);
            mineFragment = (MineFragment) getSupportFragmentManager().getFragment(bundle, MINE_FRAGMENT_KEY);
            homeVideoFragment = (HomeVideoFragment) getSupportFragmentManager().getFragment(bundle, VIDEO_FRAGMENT_KEY);
            courseFragment = (CourseFragment) getSupportFragmentManager().getFragment(bundle, MESSAGE_FRAGMENT_KEY);
            addToList(homeFragment);
            addToList(courseFragment);
            addToList(homeVideoFragment);
            addToList(mineFragment);
        }
        else
        {
            // On a fresh start only the home fragment is created; the other tabs are built on
            // first selection.
            initFragment();
        }

        // Tab setup runs after the fragments exist, because tab callbacks use these fields.
        initTabLayout();
        //获取敏感词
        getSensitiveThesaurus();
        //检查版本更新
        getVersionUpdate();
    }

    private void addToList(Fragment fragment)
    {
        if (fragment != null)
        {
            fragmentList.add(fragment);
        }
    }

    private void initFragment()
    {
        homeFragment = new HomeFragment();
        addFragment(homeFragment);
        showFragment(homeFragment);
    }

    private void addFragment(Fragment fragment)
    {
        // Adding a fragment that is already added makes the fragment manager throw, and the check
        // also keeps the list free of repeats when a tab is reselected.
        if (!fragment.isAdded())
        {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_change, fragment).commitAllowingStateLoss();
            fragmentList.add(fragment);
        }
    }

    private void reMoveFragment(Fragment fragment)
    {
        if (!fragment.isAdded())
        {
            fragmentList.add(fragment);
        }
    }

    private void showFragment(Fragment fragment)
    {
        // Each hide or show is its own transaction committed with state loss allowed, so switching
        // still works after the state has been saved, for example from an event that arrives while
        // the activity is in the background.
        for (Fragment item : fragmentList)
        {
            if (item != fragment)
            {
                getSupportFragmentManager().beginTransaction().hide(item).commitAllowingStateLoss();
            }
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Only fragments that were created are saved; tabs never opened are null and come back as
        // null, to be built lazily again.
        if (homeFragment != null)
        {
            getSupportFragmentManager().putFragment(outState, HOME_FRAGMENT_KEY, homeFragment);
        }

        if (mineFragment != null)
        {
            getSupportFragmentManager().putFragment(outState, MINE_FRAGMENT_KEY, mineFragment);
        }

        if (homeVideoFragment != null)
        {
            getSupportFragmentManager().putFragment(outState, VIDEO_FRAGMENT_KEY, homeVideoFragment);
        }

        if (courseFragment != null)
        {
            getSupportFragmentManager().putFragment(outState, MESSAGE_FRAGMENT_KEY, courseFragment);
        }

        super.onSaveInstanceState(outState);
    }

    private void initTabLayout()
    {
        //消息推送权限
        chectNotice();
        //极光推送设置别名
        setAlias();
        //首页标题
        mTitles = getResources().getStringArray(R.array.fragment_home_pass);
        //首页选中图片
        mIconSelectIds = new int[]{
                R.mipmap.ic_tab_a_s, R.mipmap.ic_tab_b_s,
                R.mipmap.ic_tab_c_s, R.mipmap.ic_tab_d_s};
        //首页未选中图片
        mIconUnselectIds = new int[]{
                R.mipmap.ic_tab_a_n, R.mipmap.ic_tab_b_n,
                R.mipmap.ic_tab_c_n, R.mipmap.ic_tab_d_n};
        // Cleared first so a second call does not append a second set of four tabs.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++)
        {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tlMain.setTabData(mTabEntities);
        tlMain.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                clickPos = position;
                // The fragment is created and shown before the refresh below, so homeFragment and
                // courseFragment are non-null when onResume is called on them.
                onNavigationItemSelected(position);
                // Hidden fragments stay resumed, so the refresh for home and course is triggered
                // by calling onResume directly.
                if (position == 0)
                {
                    //首页刷新
                    homeFragment.onResume();
                }
                if (position == 1)
                {
                    //课程刷新
                    courseFragment.onResume();
                }
            }

            @Override
            public void onTabReselect(int position)
            {
            }
        });
    }

    /* 返回键的点击时间 */
    private long exitTime = 0;

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // Two presses within 2000 ms exit. Example: first press at t=10000 with exitTime 0
            // gives a gap over 2000, so it toasts and stores 10000; a press at t=11500 (gap 1500)
            // finishes all activities; a press at t=12500 (gap 2500) only toasts again.
            if ((System.currentTimeMillis() - exitTime) > 2000)
            {
                toast("再按一次退出");
                exitTime = System.currentTimeMillis();
            }
            else
            {
                AppManager.getAppManager().finishAllActivity();
            }
            // The back key is consumed in both branches, so it never reaches the default handler
            // that would just close this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isLoadDefaultTitleBar()
    {
        return false;
    }

    /**
     * 结束请求
     */
    @Override
    protected void onDestroy()
    {
        // Pending requests are cancelled so their callbacks do not toast on a destroyed activity.
        CallServer.getRequestInstance().cancelAll();
        // The option is assigned only after the client was built, so a non-null option means
        // mlocationClient is non-null too.
        if (mLocationOption != null)
        {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 退出登录
     */
    @Override
    public void logoutRefreshView()
    {
        // Both calls are needed: setting the tab only moves the indicator, while
        // onNavigationItemSelected swaps the fragment and posts the pause events.
        tlMain.setCurrentTab(0);
        onNavigationItemSelected(0);
    }

    @Override
    protected int getStatusBarColor()
    {
        return R.color.transparent;
    }

    @Override
    public void onEventMainThread(String message)
    {
        super.onEventMainThread(message);
        // "go_home" and "go_Cart" go through full tab selection; "go_Cart" leads to tab 2, the
        // video tab.
        if (message.equals("go_home"))
        {
            logoutRefreshView();
        }
        else if (message.equals("go_Cart"))
        {
            tlMain.setCurrentTab(2);
            onNavigationItemSelected(2);
        }
        // Unlike the tab path, this shows the video fragment and moves the indicator without
        // posting start or stop playback events or changing the status bar mode.
        if (message.equals("JUMP_VIDEO"))
        {
            if (homeVideoFragment == null)
            {
                homeVideoFragment = new HomeVideoFragment();
            }
            addFragment(homeVideoFragment);
            showFragment(homeVideoFragment);
            tlMain.setCurrentTab(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message)
    {
        switch (message.getType())
        {
            case "BACK_HOME":
                StatusBarUtil.setLightMode(mActivity);
                // Same as selecting tab 0 but without the pause events.
                if (homeFragment == null)
                {
                    homeFragment = new HomeFragment();
                }
                addFragment(homeFragment);
                showFragment(homeFragment);
                tlMain.setCurrentTab(0);
                break;
            case "JUMP_COURSE":

                // The course fragment is replaced by a new one built with this id, so the course
                // tab opens on it; the old instance is removed from the container first so two
                // course fragments are not stacked.
                String id = (String) message.getData();
                if (courseFragment != null)
                {
                    getSupportFragmentManager().beginTransaction().remove(courseFragment).commitAllowingStateLoss();
                }
                courseFragment = new CourseFragment(id);
                addFragment(courseFragment);
                showFragment(courseFragment);
                tlMain.setCurrentTab(1);
                break;
        }
    }

    /**
     * 登录回调刷新界面
     */
    @Override
    public void loginRefreshView()
    {
        super.loginRefreshView();
        // Returns to the tab last tapped before login, or tab 0 if none was tapped.
        tlMain.setCurrentTab(clickPos);
        onNavigationItemSelected(clickPos);
    }

    /**
     * 设置底部切换回调
     */
    public boolean onNavigationItemSelected(int pos)
    {
        // Every case creates its fragment on first use, adds it once, shows it and posts events:
        // home and mine stop video and course playback, course stops music and video and starts
        // course video, and video stops music and course and starts video. Other positions do
        // nothing, and the result is always true.
        switch (pos)
        {
            case 0:
                StatusBarUtil.setLightMode(mActivity);
                if (homeFragment == null)
                {
                    homeFragment = new HomeFragment();
                }

                addFragment(homeFragment);
                showFragment(homeFragment);
                //通知视频暂停
                EventBus.getDefault().post("STOP_VIDEO_STATE");
                //通知课程暂停
                EventBus.getDefault().post(new EventMessage("STOP_COURSE_VIDEO_STATE"));
                break;

            case 1:
                StatusBarUtil.setLightMode(mActivity);
                if (courseFragment == null)
                {
                    courseFragment = new CourseFragment("");
                }
                addFragment(courseFragment);
                showFragment(courseFragment);
                //停止音乐、故事播放
                EventBus.getDefault().post(new MusicPauseBean(0));
                //通知视频暂停
                EventBus.getDefault().post("STOP_VIDEO_STATE");
                //通知课程继续播放
                EventBus.getDefault().post(new EventMessage("START_COURSE_VIDEO_STATE"));
                break;
            case 2:
                // Only the video tab uses dark status bar icons; the others use light mode.
                StatusBarUtil.setDarkMode(mActivity);
                if (homeVideoFragment == null)
                {
                    homeVideoFragment = new HomeVideoFragment();
                }
                addFragment(homeVideoFragment);
                showFragment(homeVideoFragment);
                //停止音乐、故事播放
                EventBus.getDefault().post(new MusicPauseBean(0));
                //通知视频继续播放
                EventBus.getDefault().post("START_VIDEO_STATE");
                //通知课程暂停
                EventBus.getDefault().post(new EventMessage("STOP_COURSE_VIDEO_STATE"));
                break;
            case 3:
                StatusBarUtil.setLightMode(mActivity);
                if (mineFragment == null)
                {
                    mineFragment = new MineFragment();
                }
                addFragment(mineFragment);
                showFragment(mineFragment);
                //通知视频暂停
                EventBus.getDefault().post("STOP_VIDEO_STATE");
                //通知课程暂停
                EventBus.getDefault().post(new EventMessage("STOP_COURSE_VIDEO_STATE"));
                break;
        }
        return true;
    }

    private void chectNotice()
    {
        boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        // The dialog appears only when notifications are off for the app, once per call.
        if (!isOpened)
        {
            AlertDialog mAlertDialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请在“通知”中打开通知权限")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.cancel();
                            Intent intent = new Intent();
                            // The branch is picked by platform level. Example: API 28 uses the
                            // notification settings screen with the standard package extra; API 23
                            // uses the same screen with the "app_package" and "app_uid" extras;
                            // API 19 opens the app details page; API 20 or 15 to 18 fall through
                            // to the last branch and open app details in a new task.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                            {
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.getPackageName());
                            }
                            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            {
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent.putExtra("app_package", mActivity.getPackageName());
                                intent.putExtra("app_uid", mActivity.getApplicationInfo().uid);
                            }
                            else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
                            {
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                            }
                            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
                            {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                            }
                            startActivity(intent);
                        }
                    }).create();
            mAlertDialog.show();
            // Buttons exist only after show(), so their text colour is set after the dialog is
            // shown.
            mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        }
    }

    /**
     * 应用内消息别名添加
     */
    private void setAlias()
    {
        AppApplication application = (AppApplication) mActivity.getApplicationContext();
        String user_id = null;
        // With no user info or no user id the method returns early, and no alias is set for this
        // device.
        if (application.getUserInfo() != null && !TextUtils.isEmpty(application.getUserInfo().getUser_id()))
        {
            user_id = application.getUserInfo().id;
        }
        if (TextUtils.isEmpty(user_id))
        {
            return;
        }
        // 100 is the sequence number passed with the alias request.
        JPushInterface.setAlias(mActivity, 100, user_id);
    }

    /**
     * 获取聊天敏感词
     */
    private void getSensitiveThesaurus()
    {
        ICallback iCallback = new ICallback<String>()
        {
            @Override
            public void onSuccess(String result, String msg)
            {
                try
                {
                    // Parsing comes before clear(), so if it throws, the shared sensitive-word
                    // list keeps its old contents; after a good parse it holds exactly the new
                    // "keys" entries.
                    List list = JSONUtils.parserArray(result, "keys", String.class);
                    AppApplication.mSensitiveWordList.clear();
                    AppApplication.mSensitiveWordList.addAll(list);
                }
                catch (Exception e)
                {

                }
            }

            @Override
            public void onFail(int code, String msg)
            {
                toast(msg);
            }
        };
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/62c6ae98824d7"))
                .build()
                .postAsync(iCallback);
    }

    private void getVersionUpdate()
    {
        ICallback iCallback = new ICallback<String>()
        {
            @Override
            public void onSuccess(String result, String msg)
            {
                // Parsing is outside the try, but a null bean or a failing getter inside it is
                // swallowed, so a bad response skips the update quietly.
                VersionUpdateBean versionUpdateBean = JSONUtils.jsonString2Bean(result, VersionUpdateBean.class);
                try
                {
                    // An update is started only when the response carries a download URL.
                    if (versionUpdateBean.getUrl() != null)
                    {
                        forceUpdate(versionUpdateBean);
                    }
                }
                catch (Exception e)
                {
                }
            }

            @Override
            public void onFail(int code, String msg)
            {
                toast(msg);
            }
        };
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5f3de8d284639"))
                .addParam("app_ident", "user")
                .build()
                .postAsync(iCallback);
    }

    /**
     * 强制升级
     */
    private void forceUpdate(VersionUpdateBean versionBean)
    {
        CheckVersionRunnable runnable = CheckVersionRunnable.from(this)
                .setHandleQzgx("1".equals(versionBean.getType()))
                .setDownLoadUrl(versionBean.getUrl())
                .setServerVersion(versionBean.getVersion())
                .setUpdateMsg(versionBean.getReadme())
                .setVersionShow(versionBean.getVersion_name())
                .isUseCostomDialog(true)
                .isShowTip(false)
                .setNotifyTitle(getResources().getString(R.string.app_name));
        // The version check runs on a pool thread rather than the main thread.
        ThreadPoolUtils.newInstance().execute(runnable);
    }

    /**
     * 初始化定位
     */
    private void initLocation()
    {
        //初始化定位
        try
        {
            mlocationClient = new AMapLocationClient(this);
        }
        catch (Exception e)
        {
            // A failing client constructor is rethrown unchecked, which crashes startup instead of
            // running without location.
            throw new RuntimeException(e);
        }

        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(new AMapLocationListener()
        {
            @Override
            public void onLocationChanged(AMapLocation amapLocation)
            {
                if (amapLocation != null)
                {
                    // Error code 0 means success; only then are province and city sent to the
                    // server, and failures are only logged.
                    if (amapLocation.getErrorCode() == 0)
                    {
                        //定位成功回调信息，设置相关消息
                        int locationType = amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                        double latitude = amapLocation.getLatitude();//获取纬度
                        double longitude = amapLocation.getLongitude();//获取经度
                        float accuracy = amapLocation.getAccuracy();//获取精度信息
                        String gprovince = amapLocation.getProvince();
                        String gcity = amapLocation.getCity();
                        updateAddress(gprovince, gcity, longitude, latitude);
                    }
                    else
                    {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表
                        Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    }
                }
            }
        });
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        // 1000 * 20 = 20000 ms, so a result arrives about every 20 seconds and each success sends
        // another address request while the client runs.
        mLocationOption.setInterval(1000 * 20);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * 更新地址
     */
    private void updateAddress(String province, String city, double lon, double lat)
    {
        // Results with an empty province are not sent; city and coordinates go along only with a
        // province.
        if (!StringUtils.isEmpty(province))
        {
            ICallback iCallback = new ICallback<String>()
            {
                @Override
                public void onSuccess(String result, String msg)
                {

                }

                @Override
                public void onFail(int code, String msg)
                {
                    toast(msg);
                }
            };
            ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/64805aa145d04"))
                    .addParam("province", province)
                    .addParam("city", city)
                    .addParam("lng", lon)
                    .addParam("lat", lat)
                    .build()
                    .postAsync(iCallback);
        }
    }
}
