/*
 * Plays the audio item passed in the "showItemBean" extra through a bound MusicService and keeps
 * this screen in step with it. initViewsAndEvents binds the service, and onServiceConnected asks
 * it to load the item. Commands arriving on the "activity_control" LiveDataBus channel call
 * setLoopPlay, which copies the current item and track from the service and redraws through
 * setShowContent. User actions either call the service directly or post commands on the
 * "notification_control" channel. A self-reposting Handler message polls the player for the seek
 * bar. Single-file downloads go through Aria, whose callbacks update the download label or the
 * playlist popup.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.HomeReadEvent;
import com.ixvera.MengKeHealthy.MusicService;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.MusicDowmBean;
import com.ixvera.MengKeHealthy.model.MusicInfoBean;
import com.ixvera.MengKeHealthy.model.MusicPauseBean;
import com.ixvera.MengKeHealthy.pop.MusicPlayBottomPop;
import com.ixvera.MengKeHealthy.pop.SelectSpeedListPopup;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.home.bean.StoryPlayListBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeReadBean;
import com.ixvera.MengKeHealthy.utils.MessageEvent;
import com.ixvera.MengKeHealthy.utils.floatingview.FloatingView;
import com.ixvera.MengKeHealthy.utils.music.LiveDataBus;
import com.ixvera.MengKeHealthy.widget.IndicatorSeekBar;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.permission.PermissionToolUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.SpUtil;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.widget.popup.DefaultPop;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 名称：音频播放
 */
public class HomeReadDetailsActivity extends BaseActivity implements DownloadTaskListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_audio_bg)
    RoundedImageView ivAudioBg;
    @BindView(R.id.tv_down)
    TextView tv_down;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.music_seekbar)
    IndicatorSeekBar musicSeekbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_bottom_play)
    LinearLayout llBottomPlay;
    @BindView(R.id.tv_list)
    TextView tv_list;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.view_top)
    View viewTop;

    @BindView(R.id.iv_collection)
    ImageView iv_collection; //是否收藏

    private HomeReadBean homeReadBean;
    /**
     * Set by homeAudioList from page 1 of the list endpoint; only used there to find
     * mCurPlayIndex.
     */
    private List<StoryPlayListBean> mHomeDataList;
    private SelectSpeedListPopup selectSpeedListPopup; //选择倍速
    /**
     * One-based position of the current item in mHomeDataList, so a match at index 2 stores 3.
     */
    private int mCurPlayIndex;
    /**
     * Set to false when a tap or a seek-bar drag pauses playback, and back to true when playback
     * resumes.
     */
    private boolean isPlay = true;
    /**
     * Channel this screen posts commands to, such as "play" and "close". It is only assigned in
     * initViewsAndEvents, and onMessageEvent uses its null state to tell whether setup has
     * finished.
     */
    private LiveDataBus.BusMutableLiveData<String> notificationLiveData;
    /**
     * Channel this screen listens on; the string commands are handled in notificationObserver.
     */
    private LiveDataBus.BusMutableLiveData<String> activityLiveData;
    private MusicService musicService;
    private MusicService.MusicBinder musicBinder;
    private StoryPlayListBean storyPlayListBean;
    /**
     * Current track as held by the service, copied in setLoopPlay. setMusicPop, addVideoCount and
     * initMusic read it without a null check, so they need setLoopPlay to have run at least once.
     */
    private MusicInfoBean bean;
    private IjkMediaPlayer ijkMediaPlayer;
    /**
     * Screen height in pixels, captured at setup and used to size the playlist popup.
     */
    public int heightPixels;
    /**
     * Id of the most recently created Aria download task, used right away to fetch and update its
     * entity.
     */
    public long mAriaId;
    public MusicPlayBottomPop musicPlayBottomPop;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_read_details;
    }

    /**
     * Playback percentage from 0 to 100, recomputed on every poll tick and sent when the user
     * leaves without the floating window.
     */
    public int playProgress;

    @Override
    protected void getIntentData(Intent intent) {

    }

    /**
     * Poll loop for message 0. Each run reads the player, updates the time label and seek bar, and
     * immediately sends message 0 again. Polling continues while the player and seek bar exist,
     * and stops in onDestroy, which removes all pending messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (musicService.mediaPlayer != null && musicSeekbar != null) {
                    musicSeekbar.setMax((int) musicService.mediaPlayer.getDuration());
                    // Both parts are formatted as hh:mm:ss; for example, 30000 ms of 120000 ms
                    // shows "00:00:30/00:02:00".
                    tvTime.setText(generateTime(musicService.mediaPlayer.getCurrentPosition()) + "/" + generateTime(musicService.mediaPlayer.getDuration()));
                    float current = musicService.mediaPlayer.getCurrentPosition();
                    float duration = musicService.mediaPlayer.getDuration();
                    // Float division, so 30000 / 120000 * 100 gives 25. A zero duration gives NaN
                    // here, which the int cast turns into 0.
                    playProgress = (int) ((current / duration) * 100);
                    musicSeekbar.setProgress((int) current);
                    handler.sendEmptyMessage(0);
                }
            }
        }
    };

    /**
     * Reports progress using the track's duration from its bean, in seconds, rather than the
     * player's. For example, 45000 ms played of a 180-second track gives 45000 / 180000 * 100 =
     * 25.
     */
    public void setMusicPop(){
        float current = musicService.mediaPlayer.getCurrentPosition();
        float duration = bean.getDuration()*1000F;
        int playProgress = (int) ((current / duration) * 100);
        addVideoCount(playProgress);
    }

    /**
     * Last percentage sent by addVideoCount, kept so the same value is not sent twice in a row.
     */
    public int curPushVideo = 0;

    /**
     * Sends play progress to the server and ignores the reply. A non-zero percentage equal to the
     * last one sent is skipped, while 0 is always sent.
     */
    private void addVideoCount( int playProgress) {
        if (playProgress!=0&&curPushVideo == playProgress){
            return;
        }
        curPushVideo = playProgress;
        HashMap<String, Object> map = new HashMap<>();
        map.put("audio_id", storyPlayListBean.getId());
        map.put("progress", playProgress);
        // When the current track's aid differs from the item id, the track's aid is also sent as
        // lists_id.
        if (!storyPlayListBean.getId().equals(bean.getAid())){
            map.put("lists_id", bean.getAid());
        }
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/6362052cc9067"))
                .addParams(map)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    @Override
    protected void initViewsAndEvents() {
        //点亮常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This is posted before notificationLiveData is assigned further down. If this instance
        // receives the post itself, onMessageEvent returns early and the screen is not closed.
        EventBus.getDefault().post(new MusicPauseBean(0));
        // Registers this activity with Aria so the DownloadTaskListener callbacks below are
        // delivered to it.
        Aria.download(this).register();
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        heightPixels = display.heightPixels;
        // The spacer is set to the status bar's height, because the status bar colour is
        // transparent (see getStatusBarColor).
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        homeReadBean = (HomeReadBean) getIntent().getSerializableExtra("showItemBean");
        Intent it1 = new Intent(this, MusicService.class);
        it1.putExtra("id", homeReadBean.getId());
        // musicService stays null until onServiceConnected runs. The click, seek and popup
        // handlers use it without a check, so they depend on the binding having completed.
        bindService(it1, connection, BIND_AUTO_CREATE);
        // The observer is attached before notificationLiveData is assigned on the next line, so a
        // "close" handled here finishes the screen without posting to that channel.
        notificationObserver();
        notificationLiveData = LiveDataBus.getInstance().with("notification_control", String.class);
        initPop();
        musicSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            // Dragging pauses a playing track first, so the position does not move under the
            // user's finger.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("走了没", "onStartTrackingTouch");
                ivCenter.setImageResource(R.mipmap.audio_pause);

                if (musicService.mediaPlayer.isPlaying()) {
                    isPlay = false;
                    musicService.mediaPlayer.pause();
                }
            }

            // Seeks to the dropped position in milliseconds, since the bar's max is the player
            // duration. It then restarts playback and sends message 0 to resume the poll loop.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("拖动进度", "" + musicSeekbar.getProgress());
                musicService.mediaPlayer.seekTo(seekBar.getProgress());
                isPlay = true;
                handler.sendEmptyMessage(0);
                musicService.mediaPlayer.start();
            }
        });
    }

    /**
     * Maps command strings to UI changes. "close" drops the service's foreground state, removes
     * the floating view and finishes. "pause" only swaps the icon. "play", "next" and "prev"
     * re-read the current item from the service and redraw. Any other string is ignored.
     */
    private void notificationObserver() {
        activityLiveData = LiveDataBus.getInstance().with("activity_control", String.class);
        activityLiveData.observe(this, true, new Observer<String>() {
            @Override
            public void onChanged(String s) {

                switch (s) {
                    case "close":
                        musicService.stopForeground(true);
                        FloatingView.get().remove();
                        finish();
                        break;
                    case "pause":
                        ivCenter.setImageResource(R.mipmap.audio_center);
                        break;
                    case "play":
                        ivCenter.setImageResource(R.mipmap.audio_pause);
                        setLoopPlay(true);
                        break;
                    case "next":
                        setLoopPlay(true);
                        break;
                    case "prev":
                        setLoopPlay(false);
                        break;
                }
            }
        });
    }

    /**
     * On connect, keeps the binder and the service and asks the service to load this item's id. On
     * disconnect, only the binder is cleared; musicService keeps its reference.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicBinder = (MusicService.MusicBinder) service;
            musicService = musicBinder.getService();
            musicService.getData(homeReadBean.getId());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicBinder = null;
        }
    };

    /**
     * Builds the speed picker once. Choosing a speed labels it as, for example, "x1.5" and applies
     * it to the player directly.
     */
    private void initPop() {
        selectSpeedListPopup = new SelectSpeedListPopup(mActivity);
        selectSpeedListPopup.setPopupGravity(Gravity.BOTTOM);
        selectSpeedListPopup.setListener(speed -> {
            tvSpeed.setText("x" + speed);
            musicService.mediaPlayer.setSpeed(speed);
        });
    }

    /**
     * Redraws the screen for storyPlayListBean. If the item has a sub-list, the list button is
     * shown and downloads go through the popup. If not, the download label is set from whether the
     * file already exists in the "sic" folder.
     */
    private void setShowContent() {
        //列表
        if (storyPlayListBean.getLists().size() > 0) {
            tv_list.setVisibility(View.VISIBLE);
        } else {
            tv_list.setVisibility(View.GONE);
            File file = new File(getExternalFilesDir(null), "sic");
            if (!file.exists()) {
                file.mkdir();
            }
            // Named from the item id, a dash and the duration's string form, which is the same
            // path the download in onClick writes to. That is why a finished download shows as
            // "已下载" the next time this runs.
            boolean fileExist = new File(file, storyPlayListBean.getId() + "-" + storyPlayListBean.getDuration() + ".mp3").exists();
            if (fileExist) {
                tv_down.setText("已下载");
            } else {
                tv_down.setText("下载");
            }
        }
        ImageUtils.getPic(storyPlayListBean.getThumb(), ivAudioBg, mActivity);
        // The title comes from the service's current track, not from storyPlayListBean.
        tvName.setText(musicService.bean.getList_title());
        tvCount.setText(storyPlayListBean.getClick() + "");
        tvContent.setText(storyPlayListBean.getDesc() + "");
        // Mixes two formats on purpose of the existing helpers: a duration of 180 gives
        // "00:00/00:03:00" until the poll loop overwrites it.
        tvTime.setText("00:00/" + generateTime(storyPlayListBean.getDuration().intValue() * 1000));
        //是否收藏
        iv_collection.setSelected(storyPlayListBean.getIs_collect() == 1);
        musicSeekbar.setProgress(0);
        // Restarts polling so the bar and the time follow the newly loaded track.
        handler.sendEmptyMessage(0);
        // Resets the label and the popup's selection to normal speed; the player's speed is not
        // changed here.
        tvSpeed.setText("倍速");
        if (selectSpeedListPopup != null) {
            selectSpeedListPopup.setSpeed(1f);
        }
    }

    /**
     * 毫秒转为 分:秒
     */
    public String parseTimeToString(long time) {
        long totalSeconds = time / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        return String.format("%02d:%02d", minutes % 60, seconds);
    }

    /**
     * For example, 3725000 ms gives 3725 s, shown as "01:02:05". Hours are not wrapped, so 100
     * hours shows as "100:00:00".
     */
    public static String generateTime(long position) {
        int totalSeconds = (int) (position / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = (totalSeconds / 60) / 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    @OnClick({R.id.iv_back, R.id.iv_center, R.id.iv_right, R.id.iv_left, R.id.tv_list,
            R.id.ll_speed, R.id.ll_collect, R.id.ll_down, R.id.ll_share})
    public void onClick(View view) {
        // Every branch except iv_back and ll_speed reads the service or storyPlayListBean, so they
        // depend on the service being bound and an item being loaded.
        switch (view.getId()) {
            case R.id.iv_back:
                initTwoDialog();
                break;
            // Only the icon and the flag change here; the actual pause or resume is left to
            // whatever handles the "play" command on notification_control. The current playing
            // state decides which icon is shown.
            case R.id.iv_center:
                if (musicService.mediaPlayer.isPlaying()) {
                    isPlay = false;
                    ivCenter.setImageResource(R.mipmap.audio_center);
                } else {
                    isPlay = true;
                    handler.sendEmptyMessage(0);
                    ivCenter.setImageResource(R.mipmap.audio_pause);
                }
                notificationLiveData.postValue("play");
                break;
            case R.id.iv_right:
                musicService.nextMusic();
                break;
            case R.id.iv_left:
                musicService.previousMusic();
                break;
            // A new popup is built on each open, so it reflects the service's current list and
            // track.
            case R.id.tv_list:
                initMusic();
                musicPlayBottomPop.setType(0);
                musicPlayBottomPop.show();
                break;
            case R.id.ll_speed:
                selectSpeedListPopup.showPopupWindow();
                break;
            case R.id.ll_collect: //收藏
                goCollect(String.valueOf(storyPlayListBean.getId()));
                break;
            case R.id.ll_down: //下载
                // Items with a sub-list are downloaded per track from the popup, in mode 1.
                if (storyPlayListBean.getLists().size() > 0) {
                    initMusic();
                    musicPlayBottomPop.setType(1);
                    musicPlayBottomPop.show();
                } else {
                    // The label doubles as the download state: only the plain "下载" text allows a
                    // new download. Both "下载中" (in progress) and "已下载" (done) stop here with a
                    // toast.
                    if (!tv_down.getText().toString().equals("下载")) {
                        toast("音频已下载");
                        return;
                    }
                    DefaultPop pop = new DefaultPop(mActivity, "存储权限（本权限适用于下载文件）");
                    // Inside the lambdas, this still refers to the activity, which is the object
                    // Aria was registered with.
                    pop.setOnSureClick(() -> PermissionToolUtils.getInstance().requestPicture(mActivity, (permissions, isAllGranted) -> {
                        if (isAllGranted) {
                            toast("正在下载");
                            File file = new File(getExternalFilesDir(null), "sic");
                            if (!file.exists()) {
                                file.mkdir();
                            }
                            File file1 = new File(file, storyPlayListBean.getId() + "-" + storyPlayListBean.getDuration() + ".mp3");
                            mAriaId = Aria.download(this)
                                    .load(storyPlayListBean.getFile_id())
                                    .setFilePath(file1.getAbsolutePath())
                                    .create();
                            //插入数据库
                            AppApplication.getDaoSession().getMusicDowmBeanDao().insert(new MusicDowmBean(null, file1.getAbsolutePath(), String.valueOf(homeReadBean.getId()),
                                    storyPlayListBean.getTitle(), "", storyPlayListBean.getThumb(), 0));
                            // After the task is created, its entity is filled with course fields
                            // for display and given state 2, then saved.
                            DownloadEntity downloadEntity = Aria.download(this).getDownloadEntity(mAriaId);
                            //存入course表中，主要用来显示
                            downloadEntity.setOneCourseId(homeReadBean.getId() + "");
                            downloadEntity.setCourseThumb(storyPlayListBean.getThumb());
                            downloadEntity.setCourseTitle(storyPlayListBean.getTitle());
                            downloadEntity.setDownState(2);
                            downloadEntity.update();
                        }
                    }));
                    pop.showPopupWindow();
                }

                break;
            case R.id.ll_share:
                SharePop sharePop = new SharePop(mActivity, 7, storyPlayListBean.getId() + "");
                sharePop.setPopupGravity(Gravity.BOTTOM);
                sharePop.showPopupWindow();
                break;
        }
    }

    /**
     * Builds the playlist popup at two thirds of the screen height, dividing first: a height of
     * 1920 gives 1920 / 3 = 640, times 2 = 1280.
     */
    private void initMusic() {
        //弹窗
        musicPlayBottomPop = new MusicPlayBottomPop(this,
                "0", heightPixels / 3 * 2, musicService.getmList(), storyPlayListBean);
        musicPlayBottomPop.setOnClickListener(new MusicPlayBottomPop.OnClickListener() {
            @Override
            public void sub(MusicInfoBean bean, int position) {
                // Picking a row asks the service to play that track. The screen refreshes through
                // the activity_control commands.
                musicService.getPlay(bean);
            }

            @Override
            public void subDown(MusicInfoBean bean, int position) {
                DefaultPop pop = new DefaultPop(mActivity, "存储权限（本权限适用于下载文件）");
                pop.setOnSureClick(() -> PermissionToolUtils.getInstance().requestPicture(mActivity, (permissions, isAllGranted) -> {
                    if (isAllGranted) {
                        toast("正在下载");
                        File file = new File(getExternalFilesDir(null), "sic");
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        File file1 = new File(file, bean.getAid() + "-" + bean.getDuration() + ".mp3");
                        mAriaId = Aria.download(this)
                                .load(bean.getFile_id())
                                .setFilePath(file1.getAbsolutePath())
                                .create();
                        //插入数据库
                        AppApplication.getDaoSession().getMusicDowmBeanDao().insert(new MusicDowmBean(null, file1.getAbsolutePath(), String.valueOf(bean.getAid()),
                                bean.getList_title(), "", storyPlayListBean.getThumb(), 0));
                        DownloadEntity downloadEntity = Aria.download(this).getDownloadEntity(mAriaId);
                        //存入course表中，主要用来显示
                        downloadEntity.setOneCourseId(storyPlayListBean.getId() + "");
                        downloadEntity.setCourseThumb(storyPlayListBean.getThumb());
                        downloadEntity.setCourseTitle(storyPlayListBean.getTitle());
                        downloadEntity.setDownState(2);
                        downloadEntity.update();
                    }
                }));
                pop.showPopupWindow();
            }
        });
        // Marks the current track in the popup, which needs bean to be set already.
        musicPlayBottomPop.setId(bean.getAid() + "");
    }

    /**
     * Copies the service's current item and track into this screen and redraws. The popup, if it
     * was opened, is pointed at the new track.
     */
    private void setLoopPlay(boolean isPlay) {
        storyPlayListBean = musicService.storyPlayListBean;
        bean = musicService.bean;
        setShowContent();
        musicSeekbar.setProgress(0);
        if (musicPlayBottomPop != null) {
            musicPlayBottomPop.setId(bean.getAid() + "");

        }
    }

    /**
     * Fetches one item's details by id, redraws if the reply parses, and then loads page 1 of the
     * list to find the item's position.
     */
    private void homeAudioDetails(final int id) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6229b3861c107"))
                .addParam("audio_id", id)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                storyPlayListBean = JSONUtils.jsonString2Bean(data, StoryPlayListBean.class);
                if (storyPlayListBean == null) return;
                setShowContent();
                homeAudioList();
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Loads page 1 only, so mCurPlayIndex is updated only when the current item is on that page.
     * If several rows match, the last one wins; if none match, the old value stays.
     */
    private void homeAudioList() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6229b2a527912"))
                .addParam("page", 1).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                mHomeDataList = JSONUtils.parserArray(data, "data", StoryPlayListBean.class);
                if (mHomeDataList == null || mHomeDataList.size() <= 0) {
                    return;
                }
                for (int i = 0; i < mHomeDataList.size(); i++) {
                    if ((mHomeDataList.get(i).getId() + "").equals(storyPlayListBean.getId() + "")) {
                        mCurPlayIndex = i + 1;
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Pending poll messages are removed before the handler is cleared, so no tick runs against a
     * destroyed screen. It then broadcasts "close", drops the service's foreground state and
     * unbinds.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        notificationLiveData.postValue("close");
        if (musicService != null) {
            musicService.stopForeground(true);
        }
        unbindService(connection);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * The back key is consumed and sent to the same leave dialog as the back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initTwoDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Decides how to leave. If the stored "musicHave" flag is true, or the user picks "开启",
     * progress is reported, the task moves to the background, and a "2000" MessageEvent with the
     * current item is posted for other subscribers. "返回" reports the polled percentage, closes
     * playback and finishes.
     */
    private void initTwoDialog() {
        boolean musicHave = SpUtil.getBoolean("musicHave", false);
        if (musicHave) {
            setMusicPop();
            moveTaskToBack(true);
            EventBus.getDefault().post(new MessageEvent<>("2000", storyPlayListBean));
        } else {

            showTwoDialogHaveCheck("",
                    "是否需要开启悬浮窗，进行后台播放？",
                    "返回",
                    "开启",
                    new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            setMusicPop();
                            moveTaskToBack(true);
                            EventBus.getDefault().post(new MessageEvent<>("2000", storyPlayListBean));

                        }

                        @Override
                        public void leftClick() {
                            addVideoCount(playProgress);
                            notificationLiveData.postValue("close");
                            musicService.stopForeground(true);
                            finish();
                        }
                    }, -1);
        }
    }

    /**
     * 收藏和取消收藏接口
     */
    private void goCollect(String audioId) {
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v2/634dff2991611"))
                .addParam("audio_id", audioId)
                .build()
                .postBodyAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (data != null) {
                            String collect = JSONUtils.getNoteJson(data, "collect");
                            if ("1".equals(collect)) {
                                toast("收藏成功");
                                iv_collection.setSelected(true);
                            } else {
                                toast("已取消收藏");
                                iv_collection.setSelected(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });

    }

    @Subscribe
    public void onEventMainThread(HomeReadEvent event) {
        if (musicService != null) {
            isPlay = true;
            FloatingView.get().remove();
            musicService.getData(event.getHomeReadBean().getId());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicPauseBean bean) {
        if (notificationLiveData == null) return;
        notificationLiveData.postValue("close");
        musicService.stopForeground(true);
        finish();
    }

    @Override
    public void onPre(DownloadTask task) {

    }

    @Override
    public void onTaskPre(DownloadTask task) {

    }

    @Override
    public void onTaskStart(DownloadTask task) {
        if (storyPlayListBean.getLists().size() == 0) {
            tv_down.setText("下载中");
        }else {
            if (musicPlayBottomPop!=null){
                musicPlayBottomPop.notifyAdapter();
            }
        }
    }

    @Override
    public void onTaskStop(DownloadTask task) {

    }

    @Override
    public void onTaskCancel(DownloadTask task) {

    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {

    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        Log.e("====================", "成功啦");
        if (storyPlayListBean.getLists().size() == 0) {
            tv_down.setText("已下载");
        }else {
            if (musicPlayBottomPop!=null){
                musicPlayBottomPop.notifyAdapter();
            }
        }
    }

    @Override
    public void onTaskRunning(DownloadTask task) {

    }

    @Override
    public void onTaskResume(DownloadTask task) {

    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {

    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public void onWait(DownloadTask task) {

    }
}
