/*
 * Plays a list of downloaded course audio entries with an IjkMediaPlayer inside a lifecycle-aware
 * service, and mirrors playback in a custom ongoing notification. A client binds to get the
 * service instance, then calls getData with the list and a course id; setMediaData loads the
 * chosen entry. Track completion, notification button broadcasts and strings on the
 * "notification_control" LiveData bus all lead into UIControl or setLoopPlay. State goes back to
 * the screen as strings such as "play", "pause", "next" and "progress" on the "activity_control"
 * bus. The player, current entry, list, RemoteViews and notification are fields every path reads,
 * so onCreate has to run before any control method.
 */
package com.ixvera.MengKeHealthy;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.Observer;

import com.arialyy.aria.core.download.DownloadEntity;
import com.ixvera.MengKeHealthy.utils.floatingview.FloatingView;
import com.ixvera.MengKeHealthy.utils.music.LiveDataBus;
import com.ixvera.MengKeHealthy.utils.music.NotificationClickReceiver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.framwork.utils.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 描述：播放实体 服务（activity+notification）
 */

public class MusicDownListernService extends LifecycleService implements IMediaPlayer.OnCompletionListener {
    private static final String TAG = "MusicService";
    /**
     * closeMusic sets this to null and setMediaData rebuilds it on demand, so code reaching it
     * directly must check for null.
     */
    public IjkMediaPlayer mediaPlayer;
    int playPosition = 0;
    /**
     * The entry now playing; getData picks it and setLoopPlay replaces it, and both media loading
     * and the notification text read it, so it must be set before either runs.
     */
    public DownloadEntity bean;
    public int id;
    private MusicReceiver musicReceiver;
    private LiveDataBus.BusMutableLiveData<String> notificationLiveData, activityLiveData;
    /**
     * These three are static and shared by all instances; updateNotificationShow edits remoteViews
     * in place and reposts the same notification object.
     */
    private static NotificationManager manager;
    private static RemoteViews remoteViews;
    private static Notification notification;
    /**
     * setLoopPlay recomputes this from bean on every call, so its value between calls is not
     * relied upon.
     */
    private int mCurPlayIndex;
    private int NOTIFICATION_ID = 1;
    private static final int INTERNAL_TIME = 1000;
    /**
     * Static, so getData's replacement is seen by every instance, and getmList hands out this same
     * list reference.
     */
    private static List<DownloadEntity> mList = new ArrayList<>();

    public List<DownloadEntity> getmList() {
        return mList;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // When a track ends, playback advances to the next entry, wrapping to the first after the
        // last.
        nextMusic();
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(service, conn, flags);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Calling super lets LifecycleService dispatch ON_START, and the LiveData observer set up
        // in activityObserver only receives values once the lifecycle is started.
        super.onBind(intent);
        // Each bind gets a fresh binder, but all of them return this same service.
        return new MusicBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        // initRemoteViews must precede initNotification because the builder embeds remoteViews as
        // its custom view.
        initRemoteViews();
        initNotification();
        activityObserver();
        registerMusicReceiver();
        activityLiveData = LiveDataBus.getInstance().with("activity_control", String.class);
    }

    public class MusicBinder extends Binder {
        public MusicDownListernService getService() {
            return MusicDownListernService.this;
        }
    }


    //当前播放取得数据
    public void getData(ArrayList<DownloadEntity> mList, String id) {
        // The loop keeps the last entry whose id matches; if none matches, bean keeps its previous
        // value.
        this.mList = mList;
        for (int i = 0; i < MusicDownListernService.mList.size(); i++) {
            if (MusicDownListernService.mList.get(i).getOneCourseId().equals(id)) {
                bean = MusicDownListernService.mList.get(i);
            }
        }
        setMediaData();
        updateNotificationShow();
        homeAudioList();
    }


    private void setMediaData() {
        // After closeMusic has released the player, this repeats the onCreate setup so playback
        // can start again.
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            initRemoteViews();
            initNotification();
            activityObserver();
            registerMusicReceiver();
            activityLiveData = LiveDataBus.getInstance().with("activity_control", String.class);
        }
        try {
            //数据与界面更新
            mediaPlayer.reset();
            mediaPlayer.setDataSource(bean.getFilePath());
            mediaPlayer.prepareAsync();
            mediaPlayer.start();
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    // getDownState is used as a percentage of the duration: a 200000 ms track with
                    // a value of 25 seeks to 200000 * 25 / 100 = 50000 ms; zero or less leaves
                    // playback at the start.
                    if (bean.getDownState() > 0) {
                        //取得对应开始播放的时间
                        long duration = mediaPlayer.getDuration();
                        long playdurtion = duration * bean.getDownState() / 100;
                        mediaPlayer.seekTo(playdurtion);
                    }
                }
            });
            //更新进度条

            updateProgress();
            updateNotificationShow();
            // While playing, the play button shows the pause image; on an IOException it shows the
            // centre image and the screen is told "pause".
            remoteViews.setImageViewResource(R.id.btn_notification_play, R.mipmap.audio_pause);
            activityLiveData.postValue("play");
        } catch (IOException e) {
            e.printStackTrace();
            remoteViews.setImageViewResource(R.id.btn_notification_play, R.mipmap.audio_center);
            activityLiveData.postValue("pause");
        }
    }

    private void initNotification() {
        // Must run first: it assigns manager and, on Android 8 and later, registers the
        // "play_control" channel that the builder below names.
        createNotificationChannel("play_control", "播放控制", NotificationManager.IMPORTANCE_HIGH);
        Intent buttonIntent = new Intent(getApplicationContext(), NotificationClickReceiver.class);    //设置点击通知栏响应的事件
        PendingIntent intent = PendingIntent.getBroadcast(getApplicationContext(), 0, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Ongoing and not auto-cancelled, so it stays until manager.cancel(NOTIFICATION_ID);
        // tapping its body broadcasts to NotificationClickReceiver.
        notification = new NotificationCompat.Builder(this, "play_control")
                .setContentIntent(intent)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setCustomContentView(remoteViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .build();

    }

    public void pauseOrContinueMusic() {
        // Toggles on the player's current state, edits the shared RemoteViews, and reposts through
        // updateNotificationShow.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            activityLiveData.postValue("pause");
            remoteViews.setImageViewResource(R.id.btn_notification_play, R.mipmap.audio_center);
        } else {
            mediaPlayer.start();
            activityLiveData.postValue("play");
            remoteViews.setImageViewResource(R.id.btn_notification_play, R.mipmap.audio_pause);
        }
        updateNotificationShow();
    }

    //音乐关闭
    public void closeMusic() {
        Log.e("================", "走了没");
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // The tick is stopped before release because each tick reads the player's position,
            // which would fail once the field is null.
            mHandler.removeCallbacksAndMessages(null);
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    //需要关闭播放器时，也要去掉 Notification
    public void closeNotification() {
        // Only pauses, leaving the loaded track in place, then removes the notification and posts
        // "close" to the screen.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        manager.cancel(NOTIFICATION_ID);
        activityLiveData.postValue("close");

    }

    public void nextMusic() {
        setLoopPlay(true);
    }

    public void previousMusic() {
        // The screen gets "prev" here and then "next" from setLoopPlay as well.
        activityLiveData.postValue("prev");
        setLoopPlay(false);
    }

    public int getPlayPosition() {
        return this.playPosition;
    }


    private void initRemoteViews() {

        // Each button sends a broadcast whose action is its command string; the distinct actions
        // keep the four PendingIntents separate despite the shared request code 0, and
        // MusicReceiver listens for exactly these actions.
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
        Intent preIntent = new Intent("prev");
        PendingIntent prevPendingIntent = PendingIntent.getBroadcast(this, 0, preIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_previous, prevPendingIntent);

        Intent playIntent = new Intent("play");
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(this, 0, playIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_play, playPendingIntent);

        Intent nextIntent = new Intent("next");
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(this, 0, nextIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_next, nextPendingIntent);

        Intent closeIntent = new Intent("close");
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(this, 0, closeIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_close, closePendingIntent);
    }

    public void updateNotificationShow() {
        // Loads the cover on the application context so it is not tied to a screen; the load is
        // asynchronous, so the text and notify below run before the cover arrives.
        Glide.with(this.getApplicationContext())
                .asBitmap()
                .load(bean.getCourseThumb())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        remoteViews.setImageViewBitmap(R.id.iv_album_cover, resource);
                        manager.notify(NOTIFICATION_ID, notification);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        remoteViews.setTextViewText(R.id.tv_notification_song_name, bean.getCourseTitle());
        // The singer line is filled with the course title too.
        remoteViews.setTextViewText(R.id.tv_notification_singer, bean.getCourseTitle());
        // The same Notification object is reposted, and it shows whatever the shared RemoteViews
        // holds at that moment. The Glide cover arrives asynchronously, so the target reposts the
        // notification once the cover is set.
        manager.notify(NOTIFICATION_ID, notification);
    }


    private void createNotificationChannel(String channelId, String channelName, int importance) {
        // Notification channels exist only from API 26; older versions just fetch the manager.
        // Lights, vibration and sound are turned off so the high-importance channel shows without
        // alerting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        } else {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

    }

    public class MusicReceiver extends BroadcastReceiver {
        public static final String TAG = "MusicReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores the "isChange" flag for every received action before it is dispatched.
            SPUtils.getInstance().put(context, "isChange", true);
            UIControl(intent.getAction(), TAG);
        }
    }

    private void registerMusicReceiver() {
        musicReceiver = new MusicReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("play");
        intentFilter.addAction("prev");
        intentFilter.addAction("next");
        intentFilter.addAction("close");

        // Registered at runtime; onDestroy unregisters it.
        registerReceiver(musicReceiver, intentFilter);

    }


    private void activityObserver() {
        notificationLiveData = LiveDataBus.getInstance().with("notification_control", String.class);
        // Observing with the service as owner ties this observer to the service lifecycle, so it
        // is removed on destroy.
        notificationLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String action) {

                UIControl(action, TAG);
            }
        });
    }

    private void UIControl(String action, String TAG) {
        Log.e("======================", action);
        // Unknown actions fall through unhandled. Unlike closeNotification, "close" here also
        // removes the FloatingView and posts nothing to the screen.
        switch (action) {
            case "play":
                pauseOrContinueMusic();
                break;
            case "prev":
                previousMusic();
                break;
            case "next":
                nextMusic();
                break;
            case "close":
                FloatingView.get().remove();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                manager.cancel(NOTIFICATION_ID);
                break;
        }
    }

    private void updateProgress() {
        // Schedules one message 1000 ms later; handleMessage calls back here, so the tick repeats
        // until closeMusic or onDestroy removes the handler's messages.
        Message message = Message.obtain();
        message.arg1 = (int) mediaPlayer.getCurrentPosition();
        mHandler.sendMessageDelayed(message, INTERNAL_TIME);
    }

    /**
     * The callback-only constructor binds to the looper of the constructing thread, which for a
     * service is the main thread, so ticks run there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            activityLiveData.postValue("progress");
            updateProgress();
            return true;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ticks stop first, then the player is released and the broadcast receiver unregistered.
        mHandler.removeCallbacksAndMessages(null);
        closeMusic();
        if (musicReceiver != null) {
            unregisterReceiver(musicReceiver);
        }
    }

    //上下一首切歌
    public void setLoopPlay(boolean isNext) {
        try {
            // With a null or empty list nothing changes.
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    // Objects.equals tolerates null ids. Example: with three entries and bean at
                    // index 2, next gives 3, which wraps to 0; previous from index 0 gives -1,
                    // which wraps to 2.
                    if (Objects.equals(mList.get(i).getOneCourseId(), bean.getOneCourseId())) {
                        mCurPlayIndex = i;
                    }
                }
                if (isNext) {
                    mCurPlayIndex++;
                } else {
                    mCurPlayIndex--;
                }

                if (mCurPlayIndex < 0) {
                    mCurPlayIndex = mList.size() - 1;
                } else if (mCurPlayIndex > mList.size() - 1) {
                    mCurPlayIndex = 0;
                }

                bean = mList.get(mCurPlayIndex);
                // "next" is posted for both directions.
                activityLiveData.postValue("next");
                setMediaData();
                updateNotificationShow();
            }
        } catch (Exception e) {
            // Any exception while switching is logged and the current track stays as it was.
            Log.e(TAG, "setLoopPlay failed", e);
        }


    }


    private void homeAudioList() {

    }
}
