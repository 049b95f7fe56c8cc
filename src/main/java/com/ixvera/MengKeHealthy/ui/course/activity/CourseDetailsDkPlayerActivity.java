/*
 * Shows one course: its player, title, tags, play count, like and collect toggles, an episode
 * grid, a recommended list and video downloads. Setup registers for download callbacks, builds
 * popups and adapters, loads the recommended list and posts a view count whose reply fetches the
 * course details. The details response fills the page and matches saved download records of this
 * course to episodes or to the single video. Downloads start from a DOWN_COURSE_CONTENT event or
 * the download button, and download callbacks update episode states and the stored DownloadEntity.
 * Playback uses a shared VideoView through PIPManager, which lifecycle calls drive once the
 * details are shown.
 */
package com.ixvera.MengKeHealthy.ui.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.pop.CourseCollectionPop;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.pop.VideoCollectionPopup;
import com.ixvera.MengKeHealthy.pop.VideoSpeedPopup;
import com.ixvera.MengKeHealthy.ui.course.adapter.CourseVideosAdapter;
import com.ixvera.MengKeHealthy.ui.course.adapter.TeacherAllAdapter;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseDetailsBean;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseDetailsListBean;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseVideosBean;
import com.ixvera.MengKeHealthy.utils.floatview.PIPManager;
import com.ixvera.MengKeHealthy.widget.DrawableTextView;
import com.bumptech.glide.Glide;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.permission.PermissionToolUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.widget.popup.DefaultPop;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.model.SuperPlayer;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Implements DownloadTaskListener so that, after Aria.download(this).register(), this instance
 * receives the download task callbacks further down.
 */
public class CourseDetailsDkPlayerActivity extends BaseActivity implements DownloadTaskListener {

    @BindView(R.id.superVodPlayerView)
    FrameLayout superVodPlayerView;
    @BindView(R.id.ll_lists)
    LinearLayout llLists;
    @BindView(R.id.dtv_view)
    DrawableTextView dtvView;
    @BindView(R.id.tv_play_time)
    TextView tvPlayTime;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_video_down)
    TextView tvVideoDown;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rv_view_video)
    RecyclerView rvViewVideo;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.llyt_title)
    LinearLayout llytTitle;


    /**
     * Category id sent as "cid" with the recommended list request; when empty the list is
     * requested without it. It is passed on unchanged when another course is opened from the list.
     */
    private String mParam1;
    /**
     * Course id from the "itemId" extra, sent as course_id by the details, view count, like and
     * collect requests for this page.
     */
    private String mItemId;
    /**
     * 1 means the course is liked and any other value means it is not; it is flipped locally only
     * after a toggle request for this same course succeeds.
     */
    private int isStar;
    /**
     * Same rule as isStar, for the collected state.
     */
    private int isCollect;
    private CourseVideosAdapter mAdapter;
    /**
     * Episode download list. The download button replaces it with a new instance, so the download
     * callbacks refresh whichever instance was created last.
     */
    private CourseCollectionPop mCourseCollectionPop;
    private TeacherAllAdapter mTeacherAllAdapter;
    /**
     * Null until the details response parses; most download paths and the share button depend on
     * it.
     */
    private CourseDetailsBean courseDetailsBean;

    private SuperPlayer mSuperPlayer;
    private boolean mIsManualPause = false;
    /**
     * Target file of the latest download, reused by onTaskFail to delete the record and its file
     * and to recreate the task at the same path.
     */
    private String downloadPath;
    /**
     * Replaced by Aria's task list each time the details arrive; only the entries for this course
     * are used.
     */
    private List<DownloadEntity> mAllDownList = new ArrayList<>();
    /**
     * Null until showVideo runs, which is why onPause, onResume, onDestroy and back handling check
     * it first.
     */
    public PIPManager mPIPManager;
    /**
     * Index of the episode last chosen through setPlay.
     */
    public int nowPosition = 0;
    public int lastPosition = 0;

    private VideoSpeedPopup videoSpeedPopup;
    private VideoCollectionPopup videoCollectionPopup;

    /**
     * Copied into each DownloadEntity as its play progress when a download state is written.
     */
    private float playProgress;
    /**
     * Progress value last passed to addVideoCount, used to drop a repeated non-zero report.
     */
    private int curPushVideo = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mItemId = getIntent().getStringExtra("itemId");
        mParam1 = getIntent().getStringExtra("mParam1");
    }

    @Override
    protected void initViewsAndEvents() {
        // Keeps the screen on while this page is in front.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mItemId = getIntent().getStringExtra("itemId");
        mParam1 = getIntent().getStringExtra("mParam1");
        centerTitle.setText("课程详情");
        Aria.download(this).register();
        initPop();
        initAdapter();
        articleList();
        initSuperVodGlobalSetting();
        // Progress 0 marks the first report; its reply, or its failure, is what triggers
        // articleDetails.
        addVideoCount(0);
        // Cleared here and set true again only when a download record or download start for a
        // single-video course is seen.
        isDownState = false;
    }

    /**
     * Writes the shared SuperPlayerGlobalConfig singleton: floating window enabled at the top left
     * corner, 810 by 540, five cached items, hardware acceleration and render mode 1.
     */
    private void initSuperVodGlobalSetting() {
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        // 开启悬浮窗播放
        prefs.enableFloatWindow = true;

        // 设置悬浮窗的初始位置和大小
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;

        // 缓存文件个数
        prefs.maxCacheItem = 5;

        // 开启硬件加速
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 1;
    }


    /**
     * Receives EventBus events on the main thread; only DOWN_COURSE_CONTENT is handled, with the
     * video URL as data and the episode aid as content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        switch (event.getType()) {
            case "DOWN_COURSE_CONTENT":
                downVideoUrl((String) event.getData(), event.getContent());
                break;
        }
    }

    /**
     * URL of the one download this activity follows; complete and fail callbacks for any other key
     * are ignored.
     */
    private String mCurVideoUrl;
    private String mCurVideoAid;
    /**
     * Aria task id of the current download, used by downContent to fetch its DownloadEntity.
     */
    private long mCurTaskId;
    /**
     * Allows one recreation of the current download after a failure.
     */
    private boolean mRetried;

    /**
     * Records the download as current, builds its path, creates the Aria task and marks it
     * started. A later call overwrites the current fields, so completion of an earlier download no
     * longer matches mCurVideoUrl.
     */
    private void downVideoUrl(String videoUrl, String videoAid) {
        mCurVideoUrl = videoUrl;

        mCurVideoAid = videoAid;
        // Reset so each new download gets its own single retry.
        mRetried = false;

        toast("正在下载");
        if (courseDetailsBean.getLists().size() > 0) {
            // The file name part is course_<course id>_<aid>, for example course_12_7 for course
            // 12, video 7. It is placed inside the external files folder.
            downloadPath = getExternalFilesDir(null).getPath() +
                    "/course_" + courseDetailsBean.getId() + "_" + mCurVideoAid;
        } else {
            // For a course without episodes the button passes the course id as the aid, so course
            // 12 gives course_12.
            downloadPath = getExternalFilesDir(null).getPath() +
                    "/course_" + mCurVideoAid;
        }


        // create() returns the task id that later DownloadEntity lookups use.
        mCurTaskId = Aria.download(this).load(mCurVideoUrl).setFilePath(downloadPath).create();
        // State 1 is written at once, before any task callback arrives.
        downContent(1);
    }

    /**
     * Does not compare the task key, so any task start marks the episodes whose aid equals the
     * current aid as state 1 and refreshes the popup.
     */
    @Override
    public void onTaskStart(DownloadTask task) {
        Log.e("Network request", "onTaskStart: " + task.getDownloadEntity().getSpeed());
        for (int j = 0; j < courseDetailsBean.getLists().size(); j++) {
            if (mCurVideoAid.equals("" + courseDetailsBean.getLists().get(j).getAid())) {
                courseDetailsBean.getLists().get(j).setDownState(1);
            }
        }
        mCourseCollectionPop.setList(courseDetailsBean);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        Log.e("Network request", "onTaskRunning: " + task.getDownloadEntity().getSpeed());
    }

    /**
     * Only the current URL counts; state 2 is written into the episode and its entity and the
     * completion toast appears.
     */
    @Override
    public void onTaskComplete(DownloadTask task) {
        if (task.getKey().equals(mCurVideoUrl)) {
            Log.e("Network request", mCurTaskId + "taskComplete: " + task.getDownloadEntity().toString());
            downContent(2);
            toast("下载完成");
        }
    }

    /**
     * State 1 means started and 2 means finished. For a course with episodes, each episode whose
     * aid matches the current aid gets the state, and its entity gets course id, aid, thumb,
     * title, state and progress. For example, course 12 and aid 7 store "12" and "7", which
     * articleDetails later matches against aid 7. A course without episodes stores "0" as the
     * second id, and here the downloaded label and isDownState are set for any state, including 1.
     */
    private void downContent(int state) {
        if (courseDetailsBean.getLists().size() > 0) {
            for (int j = 0; j < courseDetailsBean.getLists().size(); j++) {
                CourseDetailsListBean listBean = courseDetailsBean.getLists().get(j);
                if (mCurVideoAid.equals("" + courseDetailsBean.getLists().get(j).getAid())) {

                    Log.e("Network request", "downContent345: " + courseDetailsBean.getId());

                    listBean.setDownState(state);
                    // The entity is fetched by mCurTaskId, so the metadata always goes to the
                    // latest created task.
                    DownloadEntity download = Aria.download(this).getDownloadEntity(mCurTaskId);
                    download.setOneCourseId("" + courseDetailsBean.getId());
                    download.setTwoCourseId("" + listBean.getAid());
                    download.setCourseThumb(listBean.getThumb());
                    download.setCourseTitle(listBean.getList_title());
                    download.setDownState(state);
                    download.setCoursePlayProgress(playProgress);
                    // Persists the changed entity fields in Aria's records.
                    download.update();
                }
            }

            mCourseCollectionPop.setList(courseDetailsBean);

        } else {
            Log.e("Network request", "downContent678: " + courseDetailsBean.getId());
            isDownState = true;
            tvVideoDown.setText("已下载");

            DownloadEntity download = Aria.download(this).getDownloadEntity(mCurTaskId);
            download.setOneCourseId("" + courseDetailsBean.getId());
            download.setTwoCourseId("0");
            download.setCourseThumb(courseDetailsBean.getThumb());
            download.setCourseTitle(courseDetailsBean.getTitle());
            download.setDownState(state);
            download.setCoursePlayProgress(playProgress);
            download.update();
        }
    }

    /**
     * True once a single-video course has a download record or a started download; the download
     * button then only shows a toast.
     */
    private boolean isDownState;

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // A failure of the current URL removes the record and its file at downloadPath, and a new
        // task is created once at the same path. The new task id is stored in mCurTaskId.
        if (!task.getKey().equals(mCurVideoUrl)) return;
        Aria.init(mActivity).delRecord(1, downloadPath, true);
        // The record is deleted on every failure of the current URL, the retry's included, but
        // only the first failure creates a new task.
        if (mRetried) return;
        mRetried = true;
        mCurTaskId = Aria.download(this).
                load(mCurVideoUrl).
                setFilePath(downloadPath)
                .create();
    }

    /**
     * Builds the popups once at setup; the speed choice reaches mSuperPlayer only when it is
     * non-null.
     */
    private void initPop() {
        mCourseCollectionPop = new CourseCollectionPop(mActivity);
        mCourseCollectionPop.setPopupGravity(Gravity.BOTTOM);

        videoSpeedPopup = new VideoSpeedPopup(mActivity);
        videoCollectionPopup = new VideoCollectionPopup(mActivity);

        videoSpeedPopup.setOnSpeedInterface(rate -> {
            if (mSuperPlayer != null) {
                mSuperPlayer.setRate(rate);
            }
        });

        videoCollectionPopup.setOnItemInterface(bean -> {
            SuperPlayerModel superPlayerModel = new SuperPlayerModel();
            superPlayerModel.url = bean.getFile_id();
        });

    }

    /**
     * Loads the details for mItemId. A reply that does not parse stops everything, so the page,
     * the episode grid and the download states stay as they were.
     */
    private void articleDetails() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6229949176d25"))
                .addParam("course_id", mItemId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                courseDetailsBean = JSONUtils.jsonString2Bean(data, CourseDetailsBean.class);
                if (courseDetailsBean == null) return;
                videoCollectionPopup.setList(courseDetailsBean.getLists());

                isStar = courseDetailsBean.getIs_star();
                isCollect = courseDetailsBean.getIs_collect();
                showStart();
                showCollect();

                showVideo();
                // Tag names are joined with no separator: tags "A" and "B" with title "T" give
                // "#ABT", with "#AB" drawn in color_007FFF.
                String tagTitle = "";
                String title = courseDetailsBean.getTitle();
                if (courseDetailsBean.getTags() != null &&
                        courseDetailsBean.getTags().size() > 0) {
                    for (int j = 0; j < courseDetailsBean.getTags().size(); j++) {
                        tagTitle = tagTitle + courseDetailsBean.getTags().get(j).getName();
                    }
                }
                if (!TextUtils.isEmpty(tagTitle)) {
                    dtvView.setTitle(mActivity, mActivity.getResources().getColor(R.color.color_007FFF),
                                    "#" + tagTitle + title, "#" + tagTitle)
                            .setProtocolClickeListner((view, number) -> {

                            });
                } else {
                    dtvView.setTitle(mActivity, mActivity.getResources().getColor(R.color.color_007FFF),
                                    title)
                            .setProtocolClickeListner((view, number) -> {

                            });
                }
                tvPlayTime.setText(courseDetailsBean.getClick() + "次播放" +
                        " · " + courseDetailsBean.getCreate_time());

                // The episode section is shown only when the course has episodes.
                llLists.setVisibility(courseDetailsBean.getLists().size() > 0 ? View.VISIBLE : View.GONE);

                mTeacherAllAdapter.setNewInstance(courseDetailsBean.getLists());

                // Aria's saved tasks; the list may be null, which skips the download state sync.
                mAllDownList = Aria.download(this).getTaskList();

                if (mAllDownList != null) {

                    // Keeps only records whose first course id equals this course's id.
                    List<DownloadEntity> list = mergeList(courseDetailsBean.getId(), mAllDownList);

                    for (int i = 0; i < list.size(); i++) {

                        // For each record of this course: with episodes, its state is copied to
                        // the episode whose aid equals its second id; without episodes, any record
                        // marks the video as downloaded.
                        if (courseDetailsBean.getLists().size() > 0) {
                            for (int j = 0; j < courseDetailsBean.getLists().size(); j++) {
                                if (list.get(i).getTwoCourseId().equals("" + courseDetailsBean.getLists().get(j).getAid())) {
                                    courseDetailsBean.getLists().get(j).setDownState(list.get(i).getDownState());
                                }
                            }
                        } else {
                            if (("" + list.get(i).getOneCourseId()).equals("" + courseDetailsBean.getId())) {
                                isDownState = true;
                                tvVideoDown.setText("已下载");
                            }
                        }
                    }

                }

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Filters the records by course id, comparing both sides as strings, so a stored "12" matches
     * id 12. An empty input gives an empty list.
     */
    private List<DownloadEntity> mergeList(int id, List<DownloadEntity> list) {
        List<DownloadEntity> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (("" + id).equals(list.get(i).getOneCourseId() + "")) {
                list1.add(list.get(i));
            }
        }
        return list1;
    }

    /**
     * Posts a view count with a progress value. Progress 0 is always sent; a non-zero value is
     * sent only when it differs from the last one, so 30, 30, 45 sends 30 and 45. Every success
     * leads to articleDetails except a first report whose activity is already finishing.
     */
    private void addVideoCount(int pregress) {
        if (pregress != 0 && curPushVideo == pregress) return;
        curPushVideo = pregress;
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/622ae8a069d5c"))
                .addParam("course_id", mItemId)
                .addParam("progress", pregress)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (pregress == 0 && mActivity.isFinishing()) {
                    return;
                }
                // Course details are fetched from this count request, on success or, for the
                // initial push, on failure, so courseDetailsBean stays null until the details
                // response parses. The share, download and download-callback paths read it without
                // a null check.
                articleDetails();
            }

            @Override
            public void onFail(int code, String msg) {
                // Only the first report retries loading the details on failure; later failures
                // change nothing.
                if (pregress == 0 && !mActivity.isFinishing()) {
                    articleDetails();
                }
            }
        });
    }

    /**
     * Takes the shared "pip" VideoView, gives it a new controller titled with the course title,
     * and adds it to the player container. When the floating window is running, it is stopped and
     * the controller takes the view's player and play states, so playback goes on without a new
     * URL. Otherwise the float window's return class is set, a thumbnail is loaded and the course
     * file_id becomes the URL.
     */
    private void showVideo() {
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        superPlayerModel.url = courseDetailsBean.getFile_id();


        mPIPManager = PIPManager.getInstance();
        VideoView videoView = VideoViewManager.instance().get("pip");
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent(courseDetailsBean.getTitle(), false);
        videoView.setVideoController(controller);

        if (mPIPManager.isStartFloatWindow()) {
            mPIPManager.stopFloatWindow();
            controller.setPlayerState(videoView.getCurrentPlayerState());
            controller.setPlayState(videoView.getCurrentPlayState());
        } else {
            mPIPManager.setActClass(CourseDetailsActivity.class);
            ImageView imageView = controller.findViewById(R.id.thumb);
            Glide.with(this)
                    .load("http://sh.people.com.cn/NMediaFile/2016/0112/LOCAL201601121344000138197365721.jpg")
                    .placeholder(android.R.color.darker_gray)
                    .into(imageView);
            videoView.setUrl(superPlayerModel.url);
        }


        superVodPlayerView.addView(videoView);

    }

    /**
     * Forwards pause and resume to the shared player only once showVideo has created mPIPManager.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mPIPManager == null) return;
        mPIPManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPIPManager == null) return;
        mPIPManager.resume();
    }

    /**
     * Resets the shared player when the page is destroyed, after showVideo has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPIPManager == null) return;
        mPIPManager.reset();
    }

    /**
     * Loads page 1 of recommended courses, filtered by mParam1 when it is present. Each success
     * replaces the adapter data; a failure leaves the list as it was.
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
                    List<CourseVideosBean> articleListBeans = JSONUtils.parserArray(data, "data", CourseVideosBean.class);
                    mAdapter.setNewInstance(articleListBeans);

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
                    List<CourseVideosBean> articleListBeans = JSONUtils.parserArray(data, "data", CourseVideosBean.class);
                    mAdapter.setNewInstance(articleListBeans);

                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }

    }

    /**
     * Toggles the like for the given course id, either the current course or a recommended row.
     * The parameter hides the field, so the current id is read through the qualified field. Only a
     * match flips isStar locally, 1 becoming 0 or 0 becoming 1, and the recommended list reloads
     * on any success.
     */
    private void courseCancelZan(String mItemId) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/62299b249eef0"))
                .addParam("course_id", mItemId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                if (TextUtils.equals(mItemId, CourseDetailsDkPlayerActivity.this.mItemId)) {
                    isStar = isStar == 1 ? 0 : 1;
                    showStart();
                }
                articleList();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Same flow as courseCancelZan for the collected state, refreshing the collect icon.
     */
    private void courseCancelCollect(String mItemId) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/62299adbd86d3"))
                .addParam("course_id", mItemId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                if (TextUtils.equals(mItemId, CourseDetailsDkPlayerActivity.this.mItemId)) {
                    isCollect = isCollect == 1 ? 0 : 1;
                    showCollect();
                }
                articleList();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Picks the selected like icon only when isStar is 1.
     */
    private void showStart() {
        setDrawableLeft(isStar == 1 ? R.mipmap.video_zan_select : R.mipmap.video_zan,
                tvZan);
    }

    private void showCollect() {
        setDrawableLeft(isCollect == 1 ? R.mipmap.video_collect_select : R.mipmap.video_collect,
                tvCollect);
    }

    /**
     * The recommended list is vertical; tapping a row opens a new instance of this page with that
     * row's id and the same mParam1, then finishes this one. Row buttons act on the row's own
     * course id. The episode grid has three columns and taps go to setPlay.
     */
    private void initAdapter() {
        mAdapter = new CourseVideosAdapter(this.mActivity);
        rvView.setLayoutManager(new LinearLayoutManager(this.mActivity));
        rvView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_item:
                    Bundle bundle = new Bundle();
                    bundle.putString("itemId", mAdapter.getData().get(position).getId() + "");
                    bundle.putString("mParam1", mParam1);
                    openActivity(CourseDetailsDkPlayerActivity.class, bundle);
                    finish();
                    break;
                case R.id.tv_collect:
                    courseCancelCollect(mAdapter.getData().get(position).getId() + "");
                    break;
                case R.id.tv_share:
                    SharePop popup = new SharePop(mActivity, 3, mAdapter.getData().get(position).getId() + "");
                    popup.setPopupGravity(Gravity.BOTTOM);
                    popup.showPopupWindow();
                    break;
                case R.id.tv_zan:
                    courseCancelZan(mAdapter.getData().get(position).getId() + "");
                    break;
            }
        });

        mTeacherAllAdapter = new TeacherAllAdapter();
        rvViewVideo.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvViewVideo.setAdapter(mTeacherAllAdapter);

        mTeacherAllAdapter.setOnItemClickListener((adapter, view, position) -> {

            setPlay(position);

        });

    }

    /**
     * Set to 1 while the end-of-course dialog is pending, so the dialog is not stacked; a valid
     * position resets it.
     */
    int isshow = 0;

    /**
     * A position past the last episode asks to start over, and confirming calls setPlay(0). With 4
     * episodes, position 4 shows the dialog and position 2 marks item 2 as playing. With an empty
     * grid even position 0 is past the end.
     */
    private void setPlay(int position) {
        if (position > mTeacherAllAdapter.getData().size() - 1) {
            if (isshow == 1) return;
            isshow = 1;
            showTwoDialog("提示", "课程播放完毕，是否重新播放？",
                    "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            setPlay(0);
                        }

                        @Override
                        public void leftClick() {

                        }
                    });
            return;
        }
        isshow = 0;
        nowPosition = position;

        CourseDetailsListBean CourseDetailsListBean = mTeacherAllAdapter.getData().get(position);
        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        superPlayerModel.url = CourseDetailsListBean.getFile_id();

        // Clears the play flag on every episode before setting it on the chosen one, so exactly
        // one item is marked.
        for (int i = 0; i < mTeacherAllAdapter.getData().size(); i++) {
            mTeacherAllAdapter.getData().get(i).setPlay(false);
        }
        mTeacherAllAdapter.getData().get(position).setPlay(true);

        mTeacherAllAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_coursedkplayer_details;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    /**
     * Adds extras only when a bundle is given.
     */
    @Override
    protected void openActivity(Class<?> pClass, Bundle bundle) {
        Intent intent = new Intent(this, pClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Like and collect act on the current course. Share and download need the details loaded.
     * Download passes a wifi notice, then a storage notice and a permission request; courses with
     * episodes open the episode list, and single videos download their file_id under the course id
     * unless already downloaded.
     */
    @OnClick({R.id.tv_share, R.id.tv_zan, R.id.tv_collect,
            R.id.tv_video_down, R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zan:
                courseCancelZan(mItemId);
                break;
            case R.id.tv_collect:
                courseCancelCollect(mItemId);
                break;
            case R.id.tv_share:
                if (courseDetailsBean == null) break;
                SharePop popup = new SharePop(mActivity, 3, courseDetailsBean.getId() + "");
                popup.setPopupGravity(Gravity.BOTTOM);
                popup.showPopupWindow();
                break;
            case R.id.tv_video_down:
                if (courseDetailsBean == null) break;
                DefaultPop pop = new DefaultPop(mActivity, "建议在wifi状态下，下载视频");
                pop.setOnSureClick(() -> {
                    DefaultPop pop2 = new DefaultPop(mActivity,
                            "存储权限（本权限适用于下载文件）");
                    pop2.setOnSureClick(() -> {
                        PermissionToolUtils.getInstance().requestPicture(mActivity, (list, isSuccess) -> {
                            if (isSuccess) {
                                if (courseDetailsBean.getLists().size() > 0) {
                                    // A new popup replaces the one from initPop, so later download
                                    // callbacks refresh this one.
                                    mCourseCollectionPop = new CourseCollectionPop(mActivity);
                                    mCourseCollectionPop.setPopupGravity(Gravity.BOTTOM);
                                    mCourseCollectionPop.setList(courseDetailsBean);
                                    mCourseCollectionPop.showPopupWindow();
                                } else {
                                    if (isDownState) {
                                        toast("已下载");
                                    } else {
                                        downVideoUrl(courseDetailsBean.getFile_id(), courseDetailsBean.getId() + "");
                                    }
                                }
                            }
                        });
                    });
                    pop2.showPopupWindow();

                });
                pop.showPopupWindow();
                break;
            case R.id.rl_back:
                // The back arrow moves playback into the floating window instead of plainly
                // closing the page.
                startFloatWindow();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the player manager handles back itself the page stays open.
        if (mPIPManager != null && mPIPManager.onBackPress()) return;
        super.onBackPressed();
    }

    /**
     * Asks for the overlay permission; once granted, playback moves into a floating window and
     * resumes, and this page finishes. On denial nothing happens and the page stays.
     */
    public void startFloatWindow() {
        AndPermission.with(this).overlay().onGranted(data -> {
            if (mPIPManager != null) {
                mPIPManager.startFloatWindow();
                mPIPManager.resume();
            }
            finish();
        }).onDenied(data -> {
        }).start();
    }

    /**
     * The remaining download callbacks do nothing; only start, running, complete and fail change
     * any state.
     */
    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {

    }

    @Override
    public void onPre(DownloadTask task) {

    }

    @Override
    public void onTaskCancel(DownloadTask task) {

    }

    @Override
    public void onTaskPre(DownloadTask task) {

    }

    @Override
    public void onTaskResume(DownloadTask task) {

    }

    @Override
    public void onTaskStop(DownloadTask task) {

    }

    @Override
    public void onWait(DownloadTask task) {

    }
}
