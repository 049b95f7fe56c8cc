/*
 * Plays a course's video on the Tencent SuperPlayer view and loads the course details and a
 * recommended list from the server. It reports watch progress at fixed thresholds and downloads
 * the course or its episodes through Aria. initViewsAndEvents resolves the course ids, registers
 * with Aria, builds the popups and adapters, and fires both requests. The details callback fills
 * the page, starts playback and restores download states from Aria's stored records. Player events
 * drive progress reports through addVideoCount and auto-advance through setPlay. Download
 * callbacks keep two copies of state in step: each episode bean's downState and the matching
 * DownloadEntity record.
 */
package com.ixvera.MengKeHealthy.ui.course.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.FloatVideoWindowService;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.model.MusicPauseBean;
import com.ixvera.MengKeHealthy.pop.CourseCollectionPop;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.pop.VideoCollectionPopup;
import com.ixvera.MengKeHealthy.pop.VideoSpeedPopup;
import com.ixvera.MengKeHealthy.ui.course.adapter.CourseVideosAdapter;
import com.ixvera.MengKeHealthy.ui.course.adapter.TeacherAllAdapter;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseDetailsBean;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseDetailsListBean;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseVideosBean;
import com.ixvera.MengKeHealthy.utils.IntentUtils;
import com.ixvera.MengKeHealthy.utils.LayoutHolder;
import com.ixvera.MengKeHealthy.utils.floatview.PIPManager;
import com.ixvera.MengKeHealthy.widget.DrawableTextView;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.permission.PermissionToolUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.SpUtil;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.widget.popup.DefaultPop;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.liteav.demo.superplayer.model.SuperPlayer;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DownloadTaskListener so that Aria calls back into this activity between
 * Aria.download(this).register() in initViewsAndEvents and unRegister() in onDestroy.
 */
public class CourseDetailsActivity extends BaseActivity implements DownloadTaskListener {


    /**
     * ButterKnife fills these fields by view id; articleDetails treats a null tvZan as a sign that
     * the views are not bound.
     */
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_video_down)
    TextView tvVideoDown;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rv_view_video)
    RecyclerView rvViewVideo;
    @BindView(R.id.superVodPlayerView)
    SuperPlayerView superVodPlayerView;
    @BindView(R.id.dtv_view)
    DrawableTextView dtvView;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.ll_lists)
    LinearLayout llLists;
    /**
     * Both hold 1 for set and any other value for unset; showStart and showCollect draw from them,
     * and they are flipped locally after a successful toggle request.
     */
    private int isStar;
    private int isCollect;
    private CourseVideosAdapter mAdapter;
    private VideoSpeedPopup videoSpeedPopup;
    private VideoCollectionPopup videoCollectionPopup;
    /**
     * Player behind superVodPlayerView, read for the playback rate and the END state check.
     */
    private SuperPlayer mSuperPlayer;
    //是否上次手动暂停
    private boolean mIsManualPause = false;
    /**
     * Null until articleDetails succeeds, then replaced on every success, including the reload
     * that a progress report of 0 triggers.
     */
    private CourseDetailsBean courseDetailsBean;
    private CourseCollectionPop mCourseCollectionPop;
    /**
     * URL of the download requested last; task callbacks compare it with task.getKey() to ignore
     * other tasks.
     */
    private String mCurVideoUrl;
    /**
     * Id returned by create() for the current download; downContent looks up the DownloadEntity
     * with it.
     */
    private long mCurTaskId;
    /**
     * Allows a single re-creation of a failed download; downVideoUrl clears it for each new
     * request.
     */
    private boolean mRetried;
    private List<DownloadEntity> mAllDownList = new ArrayList<>();
    /**
     * Aid of the episode being downloaded, or the course id for a course with no episodes;
     * compared as a string with each episode's aid.
     */
    private String mCurVideoAid;
    public PIPManager mPIPManager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_details;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras; this method only refreshes the
        // two ids and sends no request.
        setIntent(intent);
        mItemId = getIntent().getStringExtra("itemId");
        mParam1 = getIntent().getStringExtra("mParam1");

    }

    @Override
    protected void initViewsAndEvents() {


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // Posts a MusicPauseBean to the default EventBus before any playback is set up here.
        EventBus.getDefault().post(new MusicPauseBean(0));


        // Sizes the top spacer to the status bar height so the title bar sits below it;
        // onStopFullScreenPlay restores the same height after full screen zeroes it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        Log.e("CourseDetailsActivity", "CourseDetailsActivity");
        //禁止屏幕休眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        mItemId = getIntent().getStringExtra("itemId");
        mParam1 = getIntent().getStringExtra("mParam1");
        // With no itemId extra, the ids last stored on the application object are used; otherwise
        // the new ids are stored there, so a later launch without extras reopens the same course.
        if (TextUtils.isEmpty(mItemId)) {
            mItemId = AppApplication.getInstance().itemId;
            mParam1 = AppApplication.getInstance().mParam1;
        } else {
            AppApplication.getInstance().itemId = mItemId;
            AppApplication.getInstance().mParam1 = mParam1;
        }


        centerTitle.setText("课程详情");

        // Registration must come before any task is created, or Aria's callbacks would not reach
        // this activity.
        Aria.download(this).register();
        mSuperPlayer = superVodPlayerView.getSuperPlayer();

        // Popups and adapters are built before the requests because the request callbacks write
        // into videoCollectionPopup, mTeacherAllAdapter and mAdapter.
        initPop();
        initAdapter();
        articleList();
        initSuperVodGlobalSetting();
        articleDetails();
        // isDownState matters only for courses without episodes; it becomes true once a download
        // starts or a stored record for the course is found.
        isDownState = false;

    }

    /**
     * 设置悬浮窗的播放窗口位置等播放器全局配置
     */
    private void initSuperVodGlobalSetting() {
        // The config is a process-wide singleton, so these settings apply to every
        // SuperPlayerView, not only this page's player.
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        //设置悬浮窗的初始位置和宽高
        prefs.enableFloatWindow = true;

        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        // The float window starts at the top-left corner with a 3:2 size of 810 by 540.
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        prefs.maxCacheItem = 5;
        prefs.enableHWAcceleration = true;
        prefs.renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
    }

    /**
     * True once a single-video course has a download started or recorded; a later download tap
     * then only shows a toast.
     */
    private boolean isDownState;
    private String downloadPath;
    /**
     * Fraction from 0 to 1 of the current video that has been played, taken from progress events;
     * it is written into download records and reported by updateProggess.
     */
    private float playProgress;

    /**
     * 监听EventBus传来的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        // Only DOWN_COURSE_CONTENT is handled. Its data is cast to the video URL and its content
        // is used as the episode aid.
        switch (event.getType()) {
            case "DOWN_COURSE_CONTENT":
                   downVideoUrl((String) event.getData(), event.getContent());
                break;
            default:
                break;
        }
    }

    /**
     * The parameters shadow the fields and are copied into them, so later callbacks match against
     * this request.
     */
    private void downVideoUrl(String mCurVideoUrl, String mCurVideoAid) {
        this.mCurVideoUrl = mCurVideoUrl;
        this.mCurVideoAid = mCurVideoAid;
        // Clearing the flag grants each new download request its own single retry in onTaskFail.
        mRetried = false;
        toast("正在下载");
        //创建下载任务
        if (courseDetailsBean.getLists().size() > 0) {
            // The file lies in the files directory. For course 12 and aid 34 it is named
            // "course_12_34".
            downloadPath = getExternalFilesDir(null).getPath() + "/course_" + courseDetailsBean.getId() + "_" + mCurVideoAid;
        } else {
            downloadPath = getExternalFilesDir(null).getPath() + "/course_" + mCurVideoAid;
        }

        // Creates the Aria task for this URL and path and keeps its id, which downContent needs to
        // find the entity record.
        mCurTaskId = Aria.download(this).load(mCurVideoUrl).setFilePath(downloadPath).create();
        // State 1 is written to the episode and the record as soon as the task exists, before Aria
        // reports a start.
        downContent(1);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        // Start callbacks that arrive before any download was requested in this activity are
        // ignored.
        if (mCurVideoAid == null) {
            return;
        }
        Log.e("Network request", "onTaskStart: " + task.getDownloadEntity().getSpeed());
        // Marks every episode whose aid matches the current one as downloading (state 1) and then
        // refreshes the episode picker popup.
        for (int i = 0; i < courseDetailsBean.getLists().size(); i++) {
            if (mCurVideoAid.equals("" + courseDetailsBean.getLists().get(i).getAid())) {
                courseDetailsBean.getLists().get(i).setDownState(1);
            }
        }
        mCourseCollectionPop.setList(courseDetailsBean);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        Log.e("Network request", "onTaskRunning: " + task.getDownloadEntity().getSpeed());
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        // Only the completion of the current URL's task is handled; other tasks finishing are
        // ignored.
        if (task.getKey().equals(mCurVideoUrl)) {
            Log.e("Network request", "" + mCurTaskId + "taskComplete: " + task.getDownloadEntity().toString());
            downContent(2);
            toast("下载完成");
            // "下载中" is set only in downContent's single-video branch, so this changes the label
            // for a course with no episodes.
            if (tvVideoDown.getText().equals("下载中")) {
                tvVideoDown.setText("已下载");
            }
            // Counts episodes in state 2. With three episodes in states 2, 2 and 1 the count is 2,
            // which is not 3, so the label stays; an empty list gives 0 and also leaves it.
            int i1 = 0;
            for (int i = 0; i < courseDetailsBean.getLists().size(); i++) {
                if (courseDetailsBean.getLists().get(i).getDownState() == 2) {
                    i1++;
                }
            }
            if (i1 > 0 && i1 == courseDetailsBean.getLists().size()) {
                tvVideoDown.setText("已下载");
            }
        }
    }

    /**
     * Called with 1 when a download is requested and 2 when it completes. It writes that state
     * onto the episode bean (or the single-video flag) and onto Aria's record.
     */
    private void downContent(int downState) {
        //更改下载状态

        if (courseDetailsBean.getLists().size() > 0) {
            for (int i = 0; i < courseDetailsBean.getLists().size(); i++) {
                CourseDetailsListBean listBean = courseDetailsBean.getLists().get(i);

                // Matching compares strings, so an aid of 34 matches mCurVideoAid "34".
                if (mCurVideoAid.equals("" + listBean.getAid())) {
                    Log.e("Network request", "downContent345: " + courseDetailsBean.getId());
                    // The episode bean takes the downState passed in.
                    listBean.setDownState(downState);
                    // Copies course id, episode aid, thumbnail, title, state and playProgress onto
                    // Aria's record and saves it with update(). articleDetails later reads these
                    // ids back through mergeList.
                    DownloadEntity downloadEntity = Aria.download(this).getDownloadEntity(mCurTaskId);
                    downloadEntity.setOneCourseId(courseDetailsBean.getId() + "");
                    downloadEntity.setTwoCourseId(listBean.getAid() + "");
                    downloadEntity.setCourseThumb(listBean.getThumb());
                    downloadEntity.setCourseTitle(listBean.getList_title());
                    downloadEntity.setDownState(downState);
                    downloadEntity.setCoursePlayProgress(playProgress);
                    downloadEntity.update();

                }
            }
            // Refreshes the picker so the new state shows even while it is open.
            mCourseCollectionPop.setList(courseDetailsBean);
        } else {
            Log.e("Network request", "downContent678: " + courseDetailsBean.getId());
            // For a course without episodes the flag is set at request time, so a second tap
            // reports the video as downloaded even before it completes.
            isDownState = true;
            tvVideoDown.setText("下载中");
            DownloadEntity downloadEntity = Aria.download(this).getDownloadEntity(mCurTaskId);
            downloadEntity.setOneCourseId(courseDetailsBean.getId() + "");
            // TwoCourseId "0" marks a record as a whole-course video rather than an episode.
            downloadEntity.setTwoCourseId("0");
            downloadEntity.setCourseThumb(courseDetailsBean.getThumb());
            downloadEntity.setCourseTitle(courseDetailsBean.getTitle());
            downloadEntity.setDownState(downState);
            downloadEntity.setCoursePlayProgress(playProgress);
            downloadEntity.update();
        }

    }

    /**
     * A stopped or cancelled task keeps whatever downState was last written.
     */
    @Override
    public void onTaskStop(DownloadTask task) {

    }


    @Override
    public void onTaskCancel(DownloadTask task) {

    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // A failure of the current download deletes the record and file at downloadPath and
        // creates a fresh task for the same URL and path, once per download request.
        if (!task.getKey().equals(mCurVideoUrl) || mRetried) {
            return;
        }
        // The flag is set before re-creating the task, so a failure of the new task returns early
        // instead of looping.
        mRetried = true;
        Aria.init(mActivity).delRecord(1, downloadPath, true);
        mCurTaskId = Aria.download(this).load(mCurVideoUrl).setFilePath(downloadPath).create();
    }


    /**
     * Pre, resume, breakpoint and wait events need no handling here; start, complete and fail
     * carry all the state changes.
     */
    @Override
    public void onTaskPre(DownloadTask task) {

    }

    @Override
    public void onTaskResume(DownloadTask task) {

    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {

    }

    @Override
    public void onPre(DownloadTask task) {

    }

    @Override
    public void onWait(DownloadTask task) {

    }


    private TeacherAllAdapter mTeacherAllAdapter;
    private void initPop() {
        // Built here so that download callbacks can call setList on it before the user ever opens
        // it.
        mCourseCollectionPop = new CourseCollectionPop(mActivity);
        mCourseCollectionPop.setPopupGravity(Gravity.BOTTOM);
        videoSpeedPopup = new VideoSpeedPopup(mActivity);
        videoCollectionPopup = new VideoCollectionPopup(mActivity);
        // The chosen rate goes to the player and to the view's speed display; nothing happens
        // while mSuperPlayer is null.
        videoSpeedPopup.setOnSpeedInterface(rate -> {
            if (mSuperPlayer != null) {
                mSuperPlayer.setRate(rate);
                superVodPlayerView.onSpeedChange(rate);
            }
        });
        // Plays the picked bean's file_id directly; nowPosition, aid and the grid highlight stay
        // as they were.
        videoCollectionPopup.setOnItemInterface(bean -> {
            SuperPlayerModel superPlayerModel = new SuperPlayerModel();
            superPlayerModel.url = bean.getFile_id();
            superVodPlayerView.playWithModel(superPlayerModel);
        });

        // onDown and onShare are left empty, so those player buttons do nothing on this page.
        superVodPlayerView.setOnPlayerClick(new SuperPlayerView.OnPlayerVideoClick() {
            @Override
            public void onDown() {
            }

            @Override
            public void onSpeed() {
                LogPlus.e("*************************-----------------------****************");
                videoSpeedPopup.setPopupGravity(Gravity.RIGHT);
                // Preselects the current rate in the list before showing the popup.
                float rate = mSuperPlayer.getRate();
                videoSpeedPopup.setListPosition(rate);
                videoSpeedPopup.showPopupWindow();
            }

            @Override
            public void onShare() {

            }

            @Override
            public void onAnthology() {
                videoCollectionPopup.setPopupGravity(Gravity.RIGHT);
                videoCollectionPopup.showPopupWindow();
            }

            @Override
            public void onFull() {
                // The full-screen button opens the full-screen player page with this course.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", courseDetailsBean);
                // The whole course bean is passed serialized under "bean".
                openActivity(VideoDetailsFullActivity.class, bundle);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. Without overlay permission a dialog offers float play or
        // closing. With permission, a stored "videoHave" true goes straight to float play;
        // otherwise the user is asked.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!Settings.canDrawOverlays(this)) {
                showTwoDialog("提示", "将为您打开小窗口播放，需要您设定权限~", "关闭页面", "去设定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        showFloatWindow();
                    }

                    @Override
                    public void leftClick() {
                        // Choosing to close reports progress first, so the last position is not
                        // lost on the way out.
                        updateProggess();
                        finish();
                    }
                });
                return true;
            } else {
                if (SpUtil.getBoolean("videoHave", false)) {
                    showFloatWindow();
                } else {
                    showTwoDialogHaveCheck("提示", "是否需要开启悬浮窗，进行后台播放？", "返回", "开启", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            showFloatWindow();
                        }

                        @Override
                        public void leftClick() {
                            updateProggess();
                            finish();
                        }
                    }, -2);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * mItemId is sent as course_id; mParam1 is the category id sent as cid for the recommended
     * list.
     */
    private String mItemId, mParam1;

    /**
     * Posts course_id and, on success, parses the bean, fills the like, collect and title views,
     * starts playback through showVideo, loads the episode grid, then restores download states
     * from Aria's task list.
     */
    private void articleDetails() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6229949176d25"))
                .addParam("course_id", mItemId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                courseDetailsBean = JSONUtils.jsonString2Bean(data, CourseDetailsBean.class);
                // The bean field is already replaced when this returns; the guard only stops view
                // updates once views are unbound or the activity is finishing.
                if (courseDetailsBean == null || tvZan == null || isFinishing()) {
                    return;
                }
                videoCollectionPopup.setList(courseDetailsBean.getLists());
                isStar = courseDetailsBean.getIs_star();
                isCollect = courseDetailsBean.getIs_collect();
                if (isDestroyed()) {
                    return;
                }
                showStart();
                showCollect();
                // showVideo restarts playback every time details load, including the reload after
                // a progress report of 0.
                showVideo();
                String title = courseDetailsBean.getTitle();
                // Tag names are joined with no separator: tags "A" and "B" with title "T" give the
                // text "#ABT" and the second argument "#AB".
                String tabs = "";
                if (courseDetailsBean.getTags() != null) {
                    if (courseDetailsBean.getTags().size() > 0) {
                        for (int i = 0; i < courseDetailsBean.getTags().size(); i++) {
                            tabs = tabs + courseDetailsBean.getTags().get(i).getName();
                        }
                    }
                }
                if (!TextUtils.isEmpty(tabs)) {
                    dtvView.setTitle(mActivity, mActivity.getResources().getColor(R.color.color_007FFF), "#" + tabs + title, "#" + tabs)
                            .setProtocolClickeListner((v, url) -> {
                            });
                } else {
                    dtvView.setTitle(mActivity, mActivity.getResources().getColor(R.color.color_007FFF), title)
                            .setProtocolClickeListner((v, url) -> {
                            });
                }
                tvPlayTime.setText(courseDetailsBean.getClick() + "次播放 · " + courseDetailsBean.getCreate_time());
                // The episode section is hidden when the course has no episodes.
                llLists.setVisibility(courseDetailsBean.getLists().size() > 0 ? View.VISIBLE : View.GONE);
                mTeacherAllAdapter.setNewInstance(courseDetailsBean.getLists());
                //检查下载
                mAllDownList = Aria.download(this).getTaskList();
                if (mAllDownList == null) {
                    return;
                }
                // Only records whose OneCourseId equals this course's id take part in the matching
                // below.
                List<DownloadEntity> downList = mergeList(courseDetailsBean.getId(), mAllDownList);
                int index = 0;


                for (int i = 0; i < downList.size(); i++) {
                    // With episodes, each record whose TwoCourseId equals an episode's aid copies
                    // its state onto that episode and adds to the count. Without episodes, any
                    // record of this course marks the video as downloaded.
                    if (courseDetailsBean.getLists().size() > 0) {
                        for (int j = 0; j < courseDetailsBean.getLists().size(); j++) {
                            if (downList.get(i).getTwoCourseId().equals("" + courseDetailsBean.getLists().get(j).getAid())) {
                                index++;
                                courseDetailsBean.getLists().get(j).setDownState(downList.get(i).getDownState());
                            }
                        }
                    } else {
                        if (("" + downList.get(i).getOneCourseId()).equals("" + courseDetailsBean.getId())) {
                            isDownState = true;
                        }
                    }
                }
                // The count is of matching records, whatever their state; with four episodes and
                // four matches the label reads "已下载", while three matches leave it unchanged.
                if (index > 0) {
                    if (index == courseDetailsBean.getLists().size()) {
                        tvVideoDown.setText("已下载");
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {


            }
        });
    }

    /**
     * Both ids are compared as strings, so a record whose OneCourseId is null becomes "null" and
     * never matches a numeric course id.
     */
    private List<DownloadEntity> mergeList(int courseId, List<DownloadEntity> mAllUploadList) {
        List<DownloadEntity> downloadEntities = new ArrayList<>();
        for (int i = 0; i < mAllUploadList.size(); i++) {
            if (("" + courseId).equals("" + mAllUploadList.get(i).getOneCourseId())) {
                downloadEntities.add(mAllUploadList.get(i));
            }
        }
        return downloadEntities;
    }

    /**
     * Last progress value sent, used to skip sending the same value again.
     */
    private int curPushVideo = 0;

    /**
     * Reports progress for the course and the episode in aid, which is null until setPlay has run.
     * A nonzero value equal to the last one sent is dropped: events at 25% and 30% both map to 20,
     * and only the first is posted.
     */
    private void addVideoCount(int progress) {
        // Zero bypasses the duplicate check, so it is sent every time.
        if (progress == 0) {
        } else {
            if (curPushVideo == progress) {
                return;
            }
        }
        // Recorded before the request, so a failed report of the same value is not repeated.
        curPushVideo = progress;
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/622ae8a069d5c"))
                .addParam("course_id", mItemId)
                .addParam("progress", progress)
                .addParam("lists_id", aid)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // A report of 0 reloads the whole page, which also restarts playback through
                // showVideo.
                if (progress == 0) {
                    articleDetails();
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Plays the course-level file_id from the saved percentage. A duration of 600 with progress 50
     * starts at 300; integer division turns 601 × 33 / 100 into 198.
     */
    private void showVideo() {
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();

        superPlayerModel.url = courseDetailsBean.getFile_id();

        int currentPosition = (courseDetailsBean.getDuration() * courseDetailsBean.getProgress()) / 100;
        superVodPlayerView.setStartTime(currentPosition);
        superVodPlayerView.playWithModel(superPlayerModel);
        superVodPlayerView.setVisibility(View.VISIBLE);
        // Back and bottom buttons stay hidden while the player sits inside the page.
        superVodPlayerView.showOrHideBackBtn(false);
        superVodPlayerView.showOrHideBottomBtn(false);

        // Setting the listener again on each showVideo call replaces the previous one.
        superVodPlayerView.setSuperPlayerListener(new ISuperPlayerListener() {
            @Override
            public void onVodPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
                // The END state is checked first, so a finished player replays from episode 0
                // before any progress or end event is looked at. With isSeek true, that replay
                // starts from the beginning.
                if (mSuperPlayer.getPlayerState() == SuperPlayerDef.PlayerState.END) {
                    Log.e("急急急", playProgress + "重播");
                    playProgress = 0;
                    setPlay(0, true);
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    // Both values are floats, so v is the played fraction. v of 0.6 reports 50, v
                    // of 0.85 reports 80, and from 0.99 on nothing is reported.
                    float v = player.getCurrentPlaybackTime() / player.getDuration();
                    playProgress = v;
                    if (v >= 0.2 && v < 0.5) {
                        addVideoCount(20);
                    }
                    if (v >= 0.5 && v < 0.8) {
                        addVideoCount(50);
                    }
                    Log.e("急急急", v + "");
                    if (v >= 0.8 && v < 0.98) {
                        addVideoCount(80);
                    }

                    if (v >= 0.97 && v < 0.99) {
                        addVideoCount(100);
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    // nowPosition starts at -1, so when the course-level video ends, episode 0
                    // plays next; past the last episode setPlay asks whether to replay.
                    nowPosition++;
                    setPlay(nowPosition, false);
                }
            }

            @Override
            public void onLiveNetStatus(Bundle bundle) {
            }

            @Override
            public void onLivePlayEvent(int i, Bundle bundle) {
            }

            @Override
            public void onVodNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
            }
        });

        superVodPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                // Full screen hides the title and bottom bars and collapses the status bar spacer.
                llBottom.setVisibility(View.GONE);
                llytTitle.setVisibility(View.GONE);
                viewTop.getLayoutParams().height = 0;
            }

            @Override
            public void onStopFullScreenPlay() {
                llBottom.setVisibility(View.VISIBLE);
                llytTitle.setVisibility(View.VISIBLE);
                viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
                StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true);
            }

            @Override
            public void onClickFloatCloseBtn() {
                // Closing the float window ends playback and this activity together.
                superVodPlayerView.resetPlayer();
                finish();
            }

            @Override
            public void onClickSmallReturnBtn() {
                showFloatWindow();
            }

            @Override
            public void onStartFloatWindowPlay() {
                // Starting float play sends the user to the home screen through a HOME intent,
                // leaving the float window over it.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                IntentUtils.safeStartActivity(CourseDetailsActivity.this, intent);

            }

            @Override
            public void onPlaying() {

            }

            @Override
            public void onPlayEnd() {
                Log.e("播放结束", "0.0");
            }

            @Override
            public void onError(int code) {
            }
        });

    }


    /**
     * Records whether bindService succeeded in toStartFloatWindow.
     */
    private boolean mServiceBound = false;

    @Override
    protected void onResume() {
        super.onResume();


        // Resumes only a video the user had not paused and that shows no VIP view; a float player
        // returns to window mode because the page is visible again.
        if (superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
                || superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            if (!superVodPlayerView.isShowingVipView() && !mIsManualPause) {
                superVodPlayerView.onResume();
            }
            if (superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }

        if (superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decorView = this.getWindow().getDecorView();
            if (decorView == null) {
                return;
            }
            // Full screen is re-applied on resume. From KitKat on, immersive sticky flags hide the
            // navigation and status bars; between Honeycomb and KitKat View.GONE is passed as the
            // flags.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }

        // Pairs with setNeedToPause(true) in onPause.
        superVodPlayerView.setNeedToPause(false);

    }


    @Override
    protected void onPause() {
        super.onPause();
        // In float mode nothing is paused, so playback continues in the window. Otherwise the
        // current pause state is kept so onResume does not restart a video the user paused.
        if (superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            if (superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
                mIsManualPause = true;
            } else {
                mIsManualPause = false;
            }
            superVodPlayerView.onPause();
            superVodPlayerView.setNeedToPause(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops Aria from calling back into a destroyed activity.
        Aria.download(this).unRegister();
        if (superVodPlayerView != null) {
            superVodPlayerView.release();
        }
        if (superVodPlayerView != null && superVodPlayerView.getPlayerMode() != null) {
            // resetPlayer is skipped when the player is in float mode.
            if (superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
                superVodPlayerView.resetPlayer();
            }
        }

    }

    /**
     * Requests page 1 of recommended courses, adding cid only when mParam1 is non-empty. Both
     * branches replace the adapter's data with the parsed "data" array.
     */
    private void articleList() {
        if (!TextUtils.isEmpty(mParam1)) {
            ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6229914571ce8"))
                    .addParam("cid", mParam1)
                    .addParam("is_recommand", 1)
                    .addParam("page", 1)
                    .build().postAsync(new ICallback<String>() {
                @Override
                public void onSuccess(String data, String msg) {
                    List<CourseVideosBean> courseVideosBeans = JSONUtils.parserArray(data,
                            "data", CourseVideosBean.class);
                    mAdapter.setNewInstance(courseVideosBeans);
                }

                @Override
                public void onFail(int code, String msg) {


                }
            });
        } else {
            ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6229914571ce8"))
                    .addParam("is_recommand", 1)
                    .addParam("page", 1)
                    .build().postAsync(new ICallback<String>() {
                @Override
                public void onSuccess(String data, String msg) {
                    List<CourseVideosBean> courseVideosBeans = JSONUtils.parserArray(data,
                            "data", CourseVideosBean.class);
                    mAdapter.setNewInstance(courseVideosBeans);
                }

                @Override
                public void onFail(int code, String msg) {


                }
            });
        }

    }

    /**
     * Sends course_id to toggle the like on the server. For this page's course it flips isStar
     * locally (1 becomes 0, anything else becomes 1); for a recommended course it reloads the list
     * to show the new state.
     */
    private void courseCancelZan(String itemId) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/62299b249eef0"))
                .addParam("course_id", itemId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                if (itemId.equals(mItemId)) {
                    isStar = isStar == 1 ? 0 : 1;
                    showStart();
                } else {
                    articleList();
                }
            }

            @Override
            public void onFail(int code, String msg) {

                toast(msg);

            }

        });
    }

    /**
     * Same flow as courseCancelZan for collecting, flipping isCollect for this page's course.
     */
    private void courseCancelCollect(String itemId) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/62299adbd86d3"))
                .addParam("course_id", itemId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                if (itemId.equals(mItemId)) {
                    isCollect = isCollect == 1 ? 0 : 1;
                    showCollect();
                } else {
                    articleList();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);

            }
        });
    }

    private void showStart() {
        setDrawableLeft(isStar == 1 ? R.mipmap.video_zan_select : R.mipmap.video_zan, tvZan);
    }

    private void showCollect() {
        setDrawableLeft(isCollect == 1 ? R.mipmap.video_collect_select : R.mipmap.video_collect, tvCollect);
    }

    private void initAdapter() {
        mAdapter = new CourseVideosAdapter(mActivity);
        mAdapter.setType(true);
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        // Tapping a recommended row finishes this page and opens a new one for that course,
        // keeping the same mParam1.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_item:
                    finish();
                    Bundle bundle = new Bundle();
                    bundle.putString("itemId", mAdapter.getData().get(position).getId() + "");
                    bundle.putString("mParam1", mParam1);
                    openActivity(CourseDetailsActivity.class, bundle);
                    break;
                case R.id.tv_zan:
                    courseCancelZan(mAdapter.getData().get(position).getId() + "");
                    break;
                case R.id.tv_collect:
                    courseCancelCollect(mAdapter.getData().get(position).getId() + "");
                    break;
                case R.id.tv_share:
                    SharePop sharePop = new SharePop(mActivity, 3, mAdapter.getData().get(position).getId() + "");
                    sharePop.setPopupGravity(Gravity.BOTTOM);
                    sharePop.showPopupWindow();
                    break;
                default:
                    break;

            }

        });

        mTeacherAllAdapter = new TeacherAllAdapter();
        // Episodes are laid out three per row; tapping one plays it from its saved progress.
        rvViewVideo.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvViewVideo.setAdapter(mTeacherAllAdapter);
        mTeacherAllAdapter.setOnItemClickListener((adapter, view, position) -> {
            setPlay(position, false);
        });
    }


    /**
     * Aid of the episode set by setPlay, sent as lists_id in progress reports.
     */
    public Integer aid;

    /**
     * -1 means no episode has been picked yet.
     */
    public int nowPosition = -1;
    public int lastPosition = 0;
    /**
     * 1 while the finished dialog is pending, so repeated end events do not stack dialogs; any
     * in-range play clears it.
     */
    int isshow = 0;

    /**
     * Out-of-range positions show the replay dialog. An empty list also lands here, since 0 is
     * greater than -1.
     */
    private void setPlay(int position, boolean isSeek) {
        if (position > mTeacherAllAdapter.getData().size() - 1) {
            if (isshow == 1) {
                return;
            }
            isshow = 1;
            showTwoDialog("提示", "已全部播放完毕，是否从头观看？", "取消", "确定", new QuickActivity.IDialogListener() {
                @Override
                public void rightClick() {
                    playProgress = 0;
                    setPlay(0, true);
                }

                @Override
                public void leftClick() {

                }
            });
            return;
        } else {
            isshow = 0;
        }
        nowPosition = position;

        CourseDetailsListBean listBean = mTeacherAllAdapter.getData().get(position);
        // Uses the course's duration with the episode's percentage: a duration of 1200 and an
        // episode progress of 25 start at 300.
        int currentPosition = (courseDetailsBean.getDuration() * listBean.getProgress()) / 100;
        aid = listBean.getAid();
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        // With isSeek true the start time is reset to 0, so a restart begins at the beginning.
        if (isSeek) {
            superVodPlayerView.setStartTime(0);
        } else {
            superVodPlayerView.setStartTime(currentPosition);
        }
        superPlayerModel.url = listBean.getFile_id();
        superVodPlayerView.playWithModel(superPlayerModel);


        // Exactly one episode keeps the playing flag, and the whole grid is redrawn to show it.
        for (int i = 0; i < mTeacherAllAdapter.getData().size(); i++) {
            mTeacherAllAdapter.getData().get(i).setPlay(false);
        }


        mTeacherAllAdapter.getData().get(position).setPlay(true);
        mTeacherAllAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void openActivity(Class<?> claz, Bundle bundle) {
        // Only extras are added; no launch flags are set on this intent.
        Intent intent = new Intent(this, claz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.startActivity(intent);
    }

    @OnClick({R.id.tv_collect, R.id.tv_zan, R.id.tv_share, R.id.tv_video_down, R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collect:
                // The like and collect buttons on the page act on this page's course id.
                courseCancelCollect(mItemId);
                break;
            case R.id.tv_zan:
                courseCancelZan(mItemId);
                break;
            case R.id.tv_share:
                if (courseDetailsBean == null) {
                    break;
                }
                SharePop sharePop = new SharePop(mActivity, 3, courseDetailsBean.getId() + "");
                sharePop.setPopupGravity(Gravity.BOTTOM);
                sharePop.showPopupWindow();

                break;
            case R.id.tv_video_down:
                if (courseDetailsBean == null) {
                    break;
                }
                // Two confirmation popups come before the storage permission request, which must
                // be fully granted before downloading.
                DefaultPop rulesPop = new DefaultPop(mActivity, "建议在wifi状态下，下载视频");
                rulesPop.setOnSureClick(() -> {
                    DefaultPop defaultPop = new DefaultPop(mActivity, "存储权限（本权限适用于下载文件）");

                    defaultPop.setOnSureClick(() -> {
                        PermissionToolUtils.getInstance().requestPicture(mActivity, (permissions, all) -> {
                            if (all) {
                                if (courseDetailsBean.getLists().size() > 0) {
                                    // A new popup replaces the one from initPop, and later
                                    // download callbacks refresh this new instance.
                                    mCourseCollectionPop = new CourseCollectionPop(mActivity);
                                    mCourseCollectionPop.setPopupGravity(Gravity.BOTTOM);
                                    mCourseCollectionPop.setList(courseDetailsBean);
                                    mCourseCollectionPop.showPopupWindow();
                                } else {
                                    if (isDownState) {
                                        try {
                                            toast("已下载");
                                        } catch (Exception e) {
                                            LogPlus.e(e);
                                        }
                                    } else {
                                        // A course with no episodes downloads its own file_id,
                                        // using the course id as the aid.
                                        downVideoUrl(courseDetailsBean.getFile_id(), courseDetailsBean.getId() + "");
                                    }
                                }
                            }
                        });
                    });
                    defaultPop.showPopupWindow();
                });

                rulesPop.showPopupWindow();
                break;
            case R.id.rl_back:
                // Progress is reported before finishing so the server keeps the last position.
                updateProggess();
                finish();
                break;
            default:
                break;
        }
    }

    private void updateProggess() {
        // 0.98 up to 1 is rounded to 100; other values are truncated, so 0.456 reports 45, and 0
        // takes addVideoCount's reload path.
        if (playProgress >= 0.98 && playProgress < 1) {
            addVideoCount(100);
        } else {
            addVideoCount((int) (playProgress * 100));
        }
    }

    private void showFloatWindow() {
        // Only a playing video moves into the float window; any other state resets the player and
        // closes the page.
        if (superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING) {
            superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.FLOAT);
        } else {
            superVodPlayerView.resetPlayer();
            finish();
        }
    }

    /**
     * Starts the launcher activity of an installed package by explicit component; an unknown
     * package returns without starting anything.
     */
    private void doStartApplicationWithPackageName(String packagename) {

        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            return;
        }
        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List resolveinfoList = getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        ResolveInfo resolveinfo = (ResolveInfo) resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            String packageName = resolveinfo.activityInfo.packageName;
            // 该APP的LAUNCHER的Activity
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            ComponentName cn = new ComponentName(packageName, className);

            intent.setComponent(cn);
            startActivity(intent);
        }
    }

    /**
     * Sends the task to the background, detaches the player view from its parent into the static
     * LayoutHolder field, then binds FloatVideoWindowService, creating it if needed.
     */
    private void toStartFloatWindow() {
        moveTaskToBack(true);
        if (superVodPlayerView != null) {
            if (superVodPlayerView.getParent() != null) {
                ((ViewGroup) superVodPlayerView.getParent()).removeView(superVodPlayerView);
                LayoutHolder.trtcVideoLayoutManager2 = superVodPlayerView;
            }
        }

        Intent intent = new Intent(this, FloatVideoWindowService.class);
        mServiceBound = bindService(intent, mCallServiceConnection,
                BIND_AUTO_CREATE);
    }

    /**
     * On connection, casts the binder to MyBinder and, when it is non-null, fetches the service
     * through getService.
     */
    private final ServiceConnection mCallServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder binder) {
            FloatVideoWindowService.MyBinder serviceBinder = (FloatVideoWindowService.MyBinder) binder;
            FloatVideoWindowService floatVoiceWindowService = null;
            if (serviceBinder != null) {
                floatVoiceWindowService = serviceBinder.getService();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }

    };


    @Override
    protected void onRestart() {

        super.onRestart();

    }

}
