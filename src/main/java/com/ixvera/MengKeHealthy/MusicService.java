/*
 * Plays a queue of audio entries through an IjkMediaPlayer inside a bound LifecycleService and
 * mirrors the playback state in an ongoing notification with a custom layout. A queue is filled in
 * one of two ways: getData fetches one entry's details plus its related list from the server and
 * plays the first, or setmList sets the list and getPlay picks an entry from it. setLoopPlay steps
 * through the static list and wraps at either end; when the list holds a single entry it asks the
 * server for the neighbour instead. Commands reach the service three ways: notification button
 * broadcasts to MusicReceiver, strings on the "notification_control" bus, and direct calls through
 * MusicBinder. State goes back to screens as strings on the "activity_control" bus, and a Handler
 * loop posts "progress" once a second.
 */
package com.ixvera.MengKeHealthy;

import android.annotation.SuppressLint;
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

import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.model.MusicInfoBean;
import com.ixvera.MengKeHealthy.ui.home.bean.StoryPlayListBean;
import com.ixvera.MengKeHealthy.utils.floatingview.FloatingView;
import com.ixvera.MengKeHealthy.utils.music.LiveDataBus;
import com.ixvera.MengKeHealthy.utils.music.NotificationClickReceiver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.SPUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Extends LifecycleService so the service can be the LifecycleOwner for the bus observer set up in
 * activityObserver.
 */
public class MusicService extends LifecycleService implements IMediaPlayer.OnCompletionListener {

    /**
     * 定时器更新频率
     */
    private static final int INTERNAL_TIME = 1000;
    private static final String TAG = "MusicService";
    /**
     * Replaced with a fresh idle instance in closeMusic and set to null in onDestroy; setMediaData
     * rebuilds the service state when it finds null here.
     */
    public IjkMediaPlayer mediaPlayer;
    /**
     * Entry currently loaded into the player; setLoopPlay locates it in mList by aid, and
     * updateNotificationShow reads its list title.
     */
    public MusicInfoBean bean;
    /**
     * Last server response from homeAudioDetails; it supplies the cover, the description and the
     * prev/next ids, so notification updates and single-entry navigation need it set.
     */
    public StoryPlayListBean storyPlayListBean;
    public int id;
    /**
     * Static, so the notification layout and its button intents are shared across instances;
     * initRemoteViews builds it before initNotification attaches it.
     */
    private static RemoteViews remoteViews;
    /**
     * Static play queue shared by every instance; homeAudioDetails clears and refills it in place,
     * while setmList replaces the reference.
     */
    private static List<MusicInfoBean> mList = new ArrayList<>();
    private static NotificationManager manager;
    private static Notification notification;
    int playPosition = 0;
    /**
     * The same id is used for notify and cancel, so each update replaces the one notification
     * rather than adding another.
     */
    private int NOTIFICATION_ID = 0x01;
    /**
     * Position of bean in mList; it is recomputed from aid before each move, so it stays valid
     * after the list is replaced.
     */
    private int mCurPlayIndex;
    private MusicReceiver musicReceiver;
    /**
     * Bus channel carrying control strings into the service; activityObserver forwards each value
     * to UIControl.
     */
    private LiveDataBus.BusMutableLiveData<String> notificationLiveData;
    /**
     * Bus channel on which the service reports "play", "pause", "next", "prev", "close" and
     * "progress" to screens; it is assigned at the end of onCreate.
     */
    private LiveDataBus.BusMutableLiveData<String> activityLiveData;

    public List<MusicInfoBean> getmList() {
        return mList;
    }

    /**
     * Replaces the queue reference only; call getPlay afterwards to choose the entry and start
     * playback.
     */
    public static void setmList(List<MusicInfoBean> mList) {
        MusicService.mList = mList;
    }

    /**
     * Fires when a track ends; because advancing wraps from the last entry to the first, the queue
     * loops.
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        nextMusic();
    }

    /**
     * Finds bean's position by comparing aid values as strings; the last match wins when aids
     * repeat, and with no match mCurPlayIndex keeps its old value.
     */
    public void getPlay(MusicInfoBean bean) {
        if (mList!=null&&mList.size()>0){
            for (int i = 0; i < mList.size(); i++) {
                if((mList.get(i).getAid()+"").equals(bean.getAid()+"")){
                    mCurPlayIndex=i;

                }
            }
        }
        this.bean=bean;
        // Tells screens a new entry is loading before playback starts.
        activityLiveData.postValue("next");
        setMediaData();
        // Needs storyPlayListBean from an earlier getData call, because the notification reads its
        // thumb and description.
        updateNotificationShow();
        homeAudioList();

    }


    /**
     * Receives the notification button broadcasts registered in registerMusicReceiver.
     */
    public class MusicReceiver extends BroadcastReceiver {
        public static final String TAG = "MusicReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Sets the "isChange" preference to true before dispatching, so readers of that flag
            // see that playback was changed from the notification.
            SPUtils.getInstance().put(context, "isChange", true);

            // The broadcast action is used directly as the command string; actions that UIControl
            // doesn't know do nothing.
            UIControl(intent.getAction(), TAG);
        }
    }


    /**
     * Handed out by onBind so a bound client can call the service's methods directly.
     */
    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(service, conn, flags);
    }


    /**
     * The super call is needed because LifecycleService uses onBind to advance its lifecycle; each
     * bind gets a new binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        return new MusicBinder();
    }


    /**
     * 该方法会在每次startService()调用的时候回调
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Order matters: initRemoteViews must run before initNotification, which attaches remoteViews
     * as the custom content view.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new IjkMediaPlayer();

        mediaPlayer.setOnCompletionListener(this);
        initRemoteViews();
        initNotification();
        activityObserver();
        registerMusicReceiver();
        activityLiveData = LiveDataBus.getInstance().with("activity_control", String.class);


    }

    /**
     * Entry point for starting from an audio id; playback begins only after the server request
     * succeeds, and on failure nothing changes.
     */
    public void getData(int audioId) {
        homeAudioDetails(audioId);

    }

    private void homeAudioDetails(int audioId) {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("v2/6229b3861c107"))
                .addParam("audio_id", audioId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // A null parse result leaves the queue and the player untouched.
                        storyPlayListBean=new Gson().fromJson(result,StoryPlayListBean.class);
                        if (storyPlayListBean==null){
                            return;
                        }
                        activityLiveData.postValue("next");
                        // Rebuilds the queue with the requested entry first and its related list
                        // after it, so index 0 is the requested audio.
                        mList.clear();
                        MusicInfoBean musicInfoBean = new MusicInfoBean(storyPlayListBean.getId(), storyPlayListBean.getTitle(), storyPlayListBean.getFile_id(), storyPlayListBean.getDuration(), storyPlayListBean.getCreate_time(), storyPlayListBean.getClick(), storyPlayListBean.getProgress());
                        mList.add(0, musicInfoBean);
                        mList.addAll(storyPlayListBean.getLists());

                        bean = mList.get(0);
                        Log.e("=================",bean.getFile_id());
                        setMediaData();

                        updateNotificationShow();
                        homeAudioList();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * Loads bean into the player. It prefers a cached file named from aid and duration in the
     * "sic" folder under the app's external files directory; otherwise it uses the file_id string
     * as the data source.
     */
    private void setMediaData() {
        // Once onDestroy has set the player to null, this rebuilds the player, notification,
        // observer, receiver and bus channel the way onCreate does.
        if (mediaPlayer==null){
            mediaPlayer = new IjkMediaPlayer();

            mediaPlayer.setOnCompletionListener(this);
            initRemoteViews();
            initNotification();
            activityObserver();
            registerMusicReceiver();
            activityLiveData = LiveDataBus.getInstance().with("activity_control", String.class);
        }
        // reset returns the player to the idle state, which setDataSource needs when a previous
        // track is loaded.
        try {
            //重置为未初始化状态
            mediaPlayer.reset();


            // If the folder can't be created, f.exists() below is false and playback falls back to
            // the remote source.
            File file=new File(getExternalFilesDir(null),"sic");
            if (!file.exists()){
                file.mkdir();
            }
            // Example: aid 12 and duration 300 give the file name "12-300.mp3".
            File f=new File(file,bean.getAid()+"-"+bean.getDuration()+".mp3");
            if (f.exists()){
                //已缓存到本地则播放本地文件
                mediaPlayer.setDataSource(f.getAbsolutePath());
            }else {
                mediaPlayer.setDataSource(bean.getFile_id());

            }
            //进入准备状态，然后开始播放
            mediaPlayer.prepareAsync();
            mediaPlayer.start();
            // The seek waits for onPrepared because the duration is known only then. Example: a
            // duration of 240000 ms and a progress of 25 seek to 60000 ms; a progress of 0 or 100
            // starts from the beginning.
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    //判断该音乐是否有播放记录
                    if (bean.getProgress()>0&&bean.getProgress()<100){
                        // 按播放进度百分比和音乐总时长计算seekTo时间 （单位：毫秒）
                        mediaPlayer.seekTo( mediaPlayer.getDuration()*bean.getProgress()/100);
                    }

                }
            });
            // Starts the one-second progress loop; each tick reschedules itself through mHandler.
            updateProgress();
            updateNotificationShow();
            // The button shows the pause icon while audio is playing.
            remoteViews.setImageViewResource(R.id.btn_notification_play,R.mipmap.audio_pause);
            activityLiveData.postValue("play");

        } catch (IOException e) {
            e.printStackTrace();
            // When setting the data source fails, the button shows the play icon and screens are
            // told playback is paused.
            remoteViews.setImageViewResource(R.id.btn_notification_play,R.mipmap.audio_center);
            activityLiveData.postValue("pause");
        }


    }



    /**
     * 创建通知--实现可自定义的布局
     */
    private void initNotification() {
        ///API26之后，你需要通过CreateNotificationChannel，才能将Notification发送出来
        createNotificationChannel("play_control", "播放控制",
                NotificationManager.IMPORTANCE_HIGH);
        // Tapping the notification body sends a broadcast to NotificationClickReceiver rather than
        // opening an activity.
        Intent intent =
                new Intent(getApplicationContext(), NotificationClickReceiver.class);
        @SuppressLint("UnspecifiedImmutableFlag")
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id must match the one created just above for the notification to post on
        // Android 8 and later.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, "play_control");

        //可控制通知栏的内容
        notification =
                builder.setContentIntent(pendingIntent)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setCustomContentView(remoteViews)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setAutoCancel(false)
                        .setOnlyAlertOnce(true)
                        .setOngoing(true)
                        .build();

    }

    /**
     * 创建通道
     *
     * @param channelId   String：通道的Id号
     * @param channelName String：通道的名字
     * @param importance  importance:优先级)
     */
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        // Channels exist only from API 26; earlier versions still need the manager for notify and
        // cancel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel(channelId, channelName, importance);
            //关闭呼吸灯
            channel.enableLights(false);
            //关闭震动
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            // A null sound keeps the high-importance channel silent.
            channel.setSound(null, null);
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        } else {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }


    /**
     * 播放或暂停音乐
     */
    public void pauseOrContinueMusic() {
        // Toggles on the player's current state; each branch sets the icon for the action the user
        // can take next, and the final notify pushes that icon to the shade.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            activityLiveData.postValue("pause");
            remoteViews.setImageViewResource(R.id.btn_notification_play,R.mipmap.audio_center);
        } else {
            mediaPlayer.start();
            activityLiveData.postValue("play");
            remoteViews.setImageViewResource(R.id.btn_notification_play,R.mipmap.audio_pause);

        }
        updateNotificationShow();
    }


    /**
     * 关闭音乐
     */
    public void closeMusic() {
        // Releases the player's resources and stops the progress timer. The mediaPlayer field then
        // holds a fresh, idle instance.
        Log.e("================","走了没");
        // Clearing the handler stops the progress loop until setMediaData starts it again.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mHandler.removeCallbacksAndMessages(null);
            // The new instance needs the completion listener set again, because the listener was
            // attached to the released player.
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
        }
    }

    /**
     * Unlike closeMusic, this keeps the loaded track in the player; it only pauses, removes the
     * notification and posts "close".
     */
    public void closeNotification(){
        if (mediaPlayer!=null&&mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
        // manager is obtained in createNotificationChannel during onCreate.
        manager.cancel(NOTIFICATION_ID);
        activityLiveData.postValue("close");

    }

    /**
     * 下一首音乐播放（循环播放）
     */
    public void nextMusic() {
        // Moving forward from the last entry wraps to the first; with one entry, the server's next
        // id is fetched instead.
        setLoopPlay(true);
    }

    /**
     * 上一首音乐播放（循环播放）
     */
    public void previousMusic() {
        // Screens get "prev" here, and then "next" from setLoopPlay when the move stays within the
        // list.
        activityLiveData.postValue("prev");
        setLoopPlay(false);
    }

    /**
     * 获取当前播放音乐的position
     */
    public int getPlayPosition() {
        return playPosition;
    }


    /**
     * Created on the thread that constructs the service, which is the main thread, so ticks run
     * there. Each message posts "progress" and schedules the next one, so only
     * removeCallbacksAndMessages stops the loop.
     */
    private Handler mHandler = new Handler(
            new Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    // 发送数据给Activity,并在Activity中接收
                    activityLiveData.postValue("progress");
                    // 更新UI
                    updateProgress();
                    return true;
                }
            });

    /**
     * 创建初始化的UI--因为需要在后台进行，所以使用RemoteViews
     * 后台的view的样式变化使用使用RemoteViews来进行创建
     */
    private void initRemoteViews() {
        // All four buttons use request code 0 but different actions, so Android keeps them as four
        // separate PendingIntents.
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification);

        //创建上一首播放、播放或暂停、下一首播放、关闭按钮的监听
        @SuppressLint("UnspecifiedImmutableFlag") PendingIntent previous_intent =
                PendingIntent.getBroadcast(this, 0, new Intent("prev"), 0);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_previous, previous_intent);

        @SuppressLint("UnspecifiedImmutableFlag") PendingIntent play_intent =
                PendingIntent.getBroadcast(this, 0, new Intent("play"), 0);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_play, play_intent);

        @SuppressLint("UnspecifiedImmutableFlag") PendingIntent next_intent =
                PendingIntent.getBroadcast(this, 0, new Intent("next"), 0);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_next, next_intent);

        @SuppressLint("UnspecifiedImmutableFlag") PendingIntent setSelect_intent =
                PendingIntent.getBroadcast(this, 0, new Intent("close"), 0);
        remoteViews.setOnClickPendingIntent(R.id.btn_notification_close, setSelect_intent);

    }

    /**
     * 更新通知UI,并且必须调用Notify，才能显示
     */
    public void updateNotificationShow() {
        // The cover loads asynchronously; if the bitmap arrives after the notify call below, it
        // appears only from the next notify.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(storyPlayListBean.getThumb())
                .into(new CustomTarget<Bitmap>() {
                          @Override
                          public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                              remoteViews.setImageViewBitmap(R.id.iv_album_cover, resource);
                          }

                          @Override
                          public void onLoadCleared(@Nullable Drawable placeholder) {
                          }
                      }
                );
        // Needs both bean and storyPlayListBean set: the song name comes from the current entry,
        // and the subtitle from the whole list's description.
        remoteViews.setTextViewText(R.id.tv_notification_song_name,  bean.getList_title());
        remoteViews.setTextViewText(R.id.tv_notification_singer, storyPlayListBean.getDesc());


        // RemoteViews changes reach the notification shade only when notify is called again.
        manager.notify(NOTIFICATION_ID, notification);

    }


    /**
     * 通过注册广播控制音乐的播放
     * 注册接收者并初始化IntentFilter
     */
    private void registerMusicReceiver() {
        // BroadcastReceiver负责接收通知栏按钮发出的消息，并调用相应的方法
        musicReceiver = new MusicReceiver();
        // These actions match the broadcasts built in initRemoteViews.
        IntentFilter filter = new IntentFilter();
        filter.addAction("play");
        filter.addAction("prev");
        filter.addAction("next");
        filter.addAction("close");
        //注册广播
        registerReceiver(musicReceiver, filter);
    }

    /**
     * 观察通知栏控制消息
     */
    private void activityObserver() {
        notificationLiveData =
                LiveDataBus.getInstance()
                        .with("notification_control", String.class);
        // Bound to the service's lifecycle, so LiveData removes the observer when the service is
        // destroyed.
        notificationLiveData.observe(
                MusicService.this,
                new Observer<String>() {
                    @Override
                    public void onChanged(String status) {
                        UIControl(status, "MusicService");
                    }
                });

    }


    /**
     * Shared dispatch for bus and broadcast commands; any other string falls through with no
     * effect.
     */
    private void UIControl(String status, String type) {
        Log.e("======================",status);
        switch (status) {
            case "play":
                pauseOrContinueMusic();
                break;
            case "next":
                nextMusic();
                break;
            case "prev":
                previousMusic();
                break;
            // close hides the floating view, pauses and removes the notification, but unlike
            // closeNotification it posts nothing to screens.
            case "close":
                FloatingView.get().remove();
                if (mediaPlayer!=null&&mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                }
                manager.cancel(NOTIFICATION_ID);

                break;
        }


    }

    /**
     * 定时器更新UI
     */
    private void updateProgress() {
        //使用Message发送信息
        Message msg = Message.obtain();
        // The position in milliseconds goes into arg1, and the INTERNAL_TIME delay makes the loop
        // tick once a second.
        msg.arg1 = (int) mediaPlayer.getCurrentPosition();

        // Communicate with the UI thread and upgrade the interface
        mHandler.sendMessageDelayed(msg, INTERNAL_TIME);
    }

    private void homeAudioList() {
    }

    /**
     * Ticks are removed before the player is released and nulled, so no pending tick reaches
     * getCurrentPosition afterwards; the receiver is unregistered only if it was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (musicReceiver!=null){
            unregisterReceiver(musicReceiver);
        }
    }

    /**
     * Moves one step in the queue. A null or empty list does nothing, and any exception is
     * swallowed, which leaves the current track as it was.
     */
    public void setLoopPlay(boolean isNextPlay) {
        try {
            if (mList!=null&&mList.size()>0){
                for (int i = 0; i < mList.size(); i++) {
                    // Finds bean by aid; when aids repeat, the last match wins.
                    if(mList.get(i).getAid()==bean.getAid()){
                        mCurPlayIndex=i;
                    }
                }
                if (isNextPlay) {
                    //下一首
                    mCurPlayIndex++;
                    // A single-entry queue can't step, so the neighbour is fetched by id and
                    // homeAudioDetails rebuilds the queue around it.
                    if (mList.size() == 1) {
                        homeAudioDetails(storyPlayListBean.getNext_id());
                        return;
                    }

                } else {
                    //上一首
                    mCurPlayIndex--;
                    if (mList.size() == 1) {
                        homeAudioDetails(storyPlayListBean.getPrev_id());
                        return;
                    }
                }
                // 越界时循环到列表另一端
                if (mCurPlayIndex < 0) {
                    // Example with 5 entries: previous from index 0 gives -1, which becomes 4;
                    // next from index 4 gives 5, which becomes 0.
                    mCurPlayIndex = mList.size() - 1;
                } else if (mCurPlayIndex > mList.size() - 1) {
                    mCurPlayIndex = 0;
                }
                bean=mList.get(mCurPlayIndex);
                activityLiveData.postValue("next");
                setMediaData();
                updateNotificationShow();
                homeAudioList();



            }
        }catch (Exception e){
        }


    }
}
