/*
 * Plays downloaded audio tracks. The screen loads every saved track row from the local database,
 * binds to MusicDownListernService, and hands the service that list together with the id from the
 * intent; from then on the service drives playback and this screen reflects it. Commands go out on
 * the "notification_control" LiveData channel, and state changes come back on "activity_control",
 * where each message refreshes the cover, title, time and seek bar. A Handler loop using message 0
 * keeps the seek bar, the time label and playProgress in step with the player. Leaving either
 * sends the task to the background with a floating-window event, or saves the progress and closes;
 * EventBus events can reload the list or close the screen.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.download.DownloadEntity;
import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.MusicDownEvent;
import com.ixvera.MengKeHealthy.MusicDownListernService;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.green.MusicDowmBeanDao;
import com.ixvera.MengKeHealthy.model.MusicDowmBean;
import com.ixvera.MengKeHealthy.model.MusicPauseBean;
import com.ixvera.MengKeHealthy.pop.MusicPlayBottomPop;
import com.ixvera.MengKeHealthy.pop.SelectSpeedListPopup;
import com.ixvera.MengKeHealthy.ui.home.bean.StoryPlayListBean;
import com.ixvera.MengKeHealthy.utils.MessageEvent;
import com.ixvera.MengKeHealthy.utils.floatingview.FloatingView;
import com.ixvera.MengKeHealthy.utils.music.LiveDataBus;
import com.ixvera.MengKeHealthy.widget.IndicatorSeekBar;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.utils.SpUtil;
import com.example.framwork.utils.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeReadDownDetailsActivity extends BaseActivity {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_audio_bg)
    RoundedImageView ivAudioBg;
    @BindView(R.id.music_seekbar)
    IndicatorSeekBar musicSeekbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_center)
    ImageView ivCenter;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    /**
     * activityLiveData receives play-state messages from the service side, and
     * notificationLiveData sends commands to it.
     */
    private LiveDataBus.BusMutableLiveData<String> activityLiveData;
    private LiveDataBus.BusMutableLiveData<String> notificationLiveData;
    private List<StoryPlayListBean> mHomeDataList;
    private int mCurPlayIndex;
    /**
     * The track now shown, copied from the service in setLoopPlay. setShowContent and both back
     * paths read its thumb and database id.
     */
    private DownloadEntity bean;
    private MusicDownListernService.MusicBinder musicBinder;
    /**
     * Tracks rebuilt from the database by getMusicList and passed by reference to the service's
     * getData.
     */
    private ArrayList<DownloadEntity> list = new ArrayList<>();
    private MusicDownListernService MusicDownListernService;
    private SelectSpeedListPopup selectSpeedListPopup;
    public int heightPixels;
    public MusicPlayBottomPop musicPlayBottomPop;
    private boolean isPlay = true;
    public MusicDowmBeanDao userDao;
    public long mAriaId;

    public String id;

    /**
     * Percent of the current track played, from 0 to 100, written by the refresh loop and saved to
     * the database when the user leaves through the dialog's left button.
     */
    public int playProgress;
    // Refreshes the seek bar and time label and immediately re-queues itself
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The loop stops re-queuing once the service has no player or the seek bar has
                // been unbound.
                if (MusicDownListernService.mediaPlayer != null) {
                    if (musicSeekbar != null) {
                        int duration = (int) MusicDownListernService.mediaPlayer.getDuration();
                        // The seek bar's maximum is the duration in milliseconds, so its progress
                        // is a playback position that onStopTrackingTouch can pass straight to
                        // seekTo.
                        musicSeekbar.setMax(duration);
                        tvTime.setText(generateTime(MusicDownListernService.mediaPlayer.getCurrentPosition()) + "/" + generateTime(MusicDownListernService.mediaPlayer.getDuration()));
                        float current = MusicDownListernService.mediaPlayer.getCurrentPosition();
                        float totaltime = MusicDownListernService.mediaPlayer.getDuration();
                        // For example, 30000 ms into a 120000 ms track gives 0.25 × 100, which is
                        // 25.
                        playProgress = (int) ((current / totaltime) * 100);
                        musicSeekbar.setProgress((int) current);
                        handler.sendEmptyMessage(0);
                    }
                }
            }
        }
    };

    private void initPop() {
        selectSpeedListPopup = new SelectSpeedListPopup(mActivity);
        selectSpeedListPopup.setPopupGravity(Gravity.BOTTOM);
        // The popup passes back the chosen speed factor; the label shows it with an "x" prefix and
        // the player is set to it.
        selectSpeedListPopup.setListener((bean) -> {
            tvSpeed.setText("x" + bean);
            MusicDownListernService.mediaPlayer.setSpeed(bean);
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_read_down_details;
    }

    @Override
    protected void getIntentData(Intent bundle) {

    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initViewsAndEvents() {
        // Keeps the screen on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Posts a MusicPauseBean with 0 on the default bus; onMessageEvent below handles that same
        // event type by closing this screen.
        EventBus.getDefault().post(new MusicPauseBean(0));

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        heightPixels = dm.heightPixels;
        ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
        // Sizes the top spacer to the status bar height, so the content sits below the transparent
        // status bar.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity);
        id = getIntent().getExtras().getString("id");
        userDao = AppApplication.getDaoSession().getMusicDowmBeanDao();
        initPop();
        // The list and id must be filled before bindService, because onServiceConnected hands both
        // to the service as soon as the connection arrives.
        getMusicList(userDao);
        id = getIntent().getExtras().getString("id");
        Intent bindIntent = new Intent(HomeReadDownDetailsActivity.this, MusicDownListernService.class);
        bindService(bindIntent, connection, BIND_AUTO_CREATE);
        notificationObserver();
        notificationLiveData = LiveDataBus.getInstance().with("notification_control", String.class);

        musicSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("走了没", "onStartTrackingTouch");
                ivCenter.setImageResource(R.mipmap.audio_pause);
                if (MusicDownListernService.mediaPlayer.isPlaying()) {
                    isPlay = false;
                    MusicDownListernService.mediaPlayer.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("拖动进度", "" + musicSeekbar.getProgress());
                MusicDownListernService.mediaPlayer.seekTo(seekBar.getProgress());
                isPlay = true;
                handler.sendEmptyMessage(0);
                MusicDownListernService.mediaPlayer.start();
            }
        });
    }

    /**
     * Maps each saved row into a DownloadEntity, reusing that type's fields. The course count
     * holds the row's database id, which leftClick uses to find the row again. The down state
     * holds the saved play progress, and the file size is read from disk, which gives 0 for a
     * missing file. Math.toIntExact throws when an id exceeds the int range.
     */
    private void getMusicList(MusicDowmBeanDao userDao) {
        list.clear();
        List<MusicDowmBean> MusicDowmBean = userDao.queryBuilder().list();
        for (int i = 0; i < MusicDowmBean.size(); i++) {
            MusicDowmBean musicDowmBean = MusicDowmBean.get(i);
            DownloadEntity downloadBean = new DownloadEntity();
            downloadBean.setOneCourseId(musicDowmBean.getMusicId());
            downloadBean.setFilePath(musicDowmBean.getFilePath());
            downloadBean.setCourseThumb(musicDowmBean.getOther());
            downloadBean.setCourseTitle(musicDowmBean.getTitle());
            File file = new File(musicDowmBean.getFilePath());
            downloadBean.setFileSize(file.length());
            downloadBean.setCourseCount(Math.toIntExact(musicDowmBean.getId()));
            downloadBean.setDownState(musicDowmBean.getPlayProgress());
            list.add(downloadBean);

        }
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The service instance becomes usable only here; until then, commands that use
            // MusicDownListernService cannot act.
            musicBinder = (MusicDownListernService.MusicBinder) iBinder;
            MusicDownListernService = musicBinder.getService();
            MusicDownListernService.getData(list, id);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            musicBinder = null;
        }
    };

    private void notificationObserver() {
        activityLiveData = LiveDataBus.getInstance().with("activity_control", String.class);
        // Each message the service side sends triggers a matching UI update here.
        activityLiveData.observe(HomeReadDownDetailsActivity.this, true, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                switch (s) {
                    case "play":
                        //设置背景
                        ivCenter.setImageResource(R.mipmap.audio_pause);
                        // A "play" message swaps the icon to pause and reloads the now-current
                        // track into the view.
                        setLoopPlay(true);
                        break;
                    case "pause":
                        //设置背景
                        ivCenter.setImageResource(R.mipmap.audio_center);
                        break;
                    case "next":
                        setLoopPlay(true);
                        break;
                    case "prev":
                        setLoopPlay(false);
                        break;
                    case "close":
                        // A "close" message drops the service's foreground state and removes the
                        // floating window before this activity finishes.
                        MusicDownListernService.stopForeground(true);
                        FloatingView.get().remove();
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void setShowContent() {
        // The cover comes from the bean field and the title from the service's bean. These are the
        // same track because setLoopPlay copies the field just before calling here.
        ImageUtils.getPic(bean.getCourseThumb(), ivAudioBg, mActivity);//歌曲图片
        tvName.setText(MusicDownListernService.bean.getCourseTitle());//歌曲名
        tvTime.setText("00:00" + "/" + generateTime(MusicDownListernService.mediaPlayer.getDuration()));//播放时间
        // Every new track starts at speed 1.0, both in the popup and in the label text.
        if (selectSpeedListPopup != null) {
            selectSpeedListPopup.setSpeed(1.0f);
        }

        musicSeekbar.setProgress(0);
        // Restarts the refresh loop for the new track.
        handler.sendEmptyMessage(0);
        tvSpeed.setText("倍速");
    }


    /**
     * Gives minutes and seconds only, with the minutes taken modulo 60. For example, 3725000 ms
     * gives 62 minutes and 5 seconds, shown as "02:05".
     */
    public String parseTimeToString(long time) {
        long sumTime = time / 1000;
        long m = sumTime / 60;
        long s = sumTime % 60;
        return String.format("%02d" + ":" + "%02d" + "", m % 60, s);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For example, 3725000 ms gives 3725 s,
     * which is shown as "01:02:05".
     */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    @OnClick({R.id.iv_back, R.id.iv_left, R.id.iv_center, R.id.iv_right, R.id.tv_speed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_speed:
                selectSpeedListPopup.showPopupWindow();
                break;
            case R.id.iv_back:
                initTwoDialog();
                break;

            case R.id.iv_left:
                MusicDownListernService.previousMusic();
                break;
            // The icon and loop are updated here, but the same "play" command is posted in both
            // branches, so pausing or resuming is left to whatever listens on
            // notification_control.
            case R.id.iv_center:
                if (MusicDownListernService.mediaPlayer.isPlaying()) {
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
                MusicDownListernService.nextMusic();
                break;
        }
    }

    private void setLoopPlay(boolean hasNext) {
        // Reads the service's current track, so prev and next both show whichever track the
        // service has moved to.
        bean = MusicDownListernService.bean;
        setShowContent();
        musicSeekbar.setProgress(0);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler = null;
        }
        // Tells the notification side to close before dropping the foreground state and unbinding.
        notificationLiveData.postValue("close");
        if (MusicDownListernService != null) {
            MusicDownListernService.stopForeground(true);
        }
        unbindService(connection);
        // Unregisters only when registered, so this runs without error whether or not a
        // subscription was made.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to the same leave flow as the back icon, so the activity never
        // finishes directly from the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initTwoDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initTwoDialog() {
        // When the stored "musicHave" flag is true, the dialog is skipped and the screen goes to
        // the background right away.
        if (SpUtil.getBoolean("musicHave", false)) {
            moveTaskToBack(true);
            StoryPlayListBean storyPlayListBean = new StoryPlayListBean();
            storyPlayListBean.setThumb(bean.getCourseThumb());
            // Event code "20001" carries the current cover thumb to subscribers, which handle the
            // floating window.
            EventBus.getDefault().post(new MessageEvent<StoryPlayListBean>("20001", storyPlayListBean));
        } else {
            // Otherwise the dialog asks whether to open the floating window for background
            // playback. Its right button does the same as the branch above, and its left button
            // saves progress and closes.
            showTwoDialogHaveCheck("", "是否需要开启悬浮窗，进行后台播放？", "返回", "开启", new QuickActivity.IDialogListener() {
                @Override
                public void rightClick() {
                    moveTaskToBack(true);
                    StoryPlayListBean storyPlayListBean = new StoryPlayListBean();
                    storyPlayListBean.setThumb(bean.getCourseThumb());
                    EventBus.getDefault().post(new MessageEvent<StoryPlayListBean>("20001", storyPlayListBean));
                }

                @Override
                public void leftClick() {
                    // Finds the saved row by the database id stored in courseCount. No match means
                    // nothing is saved, but the screen still closes.
                    List<MusicDowmBean> MusicDowmBean = userDao.queryBuilder().where(MusicDowmBeanDao.Properties.Id.eq(bean.getCourseCount())).list();
                    if (MusicDowmBean.size() > 0) {
                        MusicDowmBean.get(0).setPlayProgress(playProgress);
                        userDao.update(MusicDowmBean.get(0));
                    }
                    notificationLiveData.postValue("close");
                    MusicDownListernService.stopForeground(true);
                    finish();
                }
            }, -1);
        }
    }

    public int curPushVideo = 0;

    @Subscribe
    public void onEventMainThread(MusicDownEvent event) {
        // The event is ignored until the service is connected. After that, the list is reloaded
        // from the database and the service gets it with the event's track id.
        if (MusicDownListernService != null) {
            isPlay = true;
            FloatingView.get().remove();
            getMusicList(userDao);
            MusicDownListernService.getData(list, event.getId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicPauseBean event) {
        // Any MusicPauseBean closes this screen on the main thread, with the same steps as the
        // dialog's left button but without saving progress.
        notificationLiveData.postValue("close");
        MusicDownListernService.stopForeground(true);
        finish();
    }
}
