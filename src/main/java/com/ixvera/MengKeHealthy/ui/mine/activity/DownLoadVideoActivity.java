/*
 * Plays a downloaded course video from its local file in a SuperPlayerView and reports how far the
 * user has watched. initViewsAndEvents reads the DownloadEntity, file path and course id from the
 * intent, sizes the status-bar spacer, then calls initVideo, which starts playback and installs
 * the player listeners. On every player event the watched fraction is written into the entity and
 * a milestone step is posted to the server through addVideoCount, which drops a repeat of the last
 * step sent. onResume and onPause pause and resume the player, remembering whether the user had
 * paused it, and onDestroy releases it.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.StatusBarUtil;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.rtmp.TXVodPlayer;

public class DownLoadVideoActivity extends BaseActivity {
    @BindView(R.id.superVodPlayerView)
    SuperPlayerView superVodPlayerView;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private String playUrl;
    private String oneCourseId;
    /**
     * Last milestone step posted by addVideoCount. It starts at 0, and no caller passes 0, so the
     * first step reached is always sent.
     */
    private int curPushVideo = 0;
    /**
     * Watched fraction from 0 to 1, recomputed on each player event.
     */
    private float playProgress;

    /**
     * Entity passed in by the list screen. onVodPlayEvent writes progress into it with no null
     * check, so the intent must carry it under "bean".
     */
    public DownloadEntity bean;
    /**
     * True when the player was already paused as the activity went to the background, so onResume
     * leaves a video the user paused alone.
     */
    private boolean mIsManualPause = false;

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_down_load_video;
    }

    /**
     * Left empty because initViewsAndEvents reads the extras itself through getIntent().
     */
    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Registers this activity with the Aria download manager.
        Aria.download(this).register();
//        进度
        bean = (DownloadEntity) getIntent().getSerializableExtra("bean");
        // The top spacer takes the status bar height so that content starts below the transparent
        // status bar. Full-screen mode sets it to 0 and restores it later.
        ViewGroup.LayoutParams layoutParams = this.viewTop.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity);
        playUrl = getIntent().getStringExtra("playUrl");
        oneCourseId = getIntent().getStringExtra("oneCourseId");
        // playUrl must be read before this call, because initVideo hands it to the player straight
        // away.
        initVideo();
    }

    private void initVideo() {
        SuperPlayerModel model = new SuperPlayerModel();

        // The URL here is a local file path, since DownloadCollectionActivity passes the entity's
        // getFilePath() as "playUrl".
        model.url = playUrl;
        Log.e("ppllvmndfklsnvid", "initVideo: "+ playUrl);
        superVodPlayerView.playWithModel(model);

        superVodPlayerView.showOrHideBackBtn(false);
        superVodPlayerView.showOrHideBottomBtn(false);
        superVodPlayerView.showDownState(true);
        ivBack.setOnClickListener(v -> {
            finish();
        });
        superVodPlayerView.setSuperPlayerListener(new ISuperPlayerListener() {

            @Override
            public void onVodPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                // The position and the duration are read from the player itself, so the fraction
                // follows both seeks and normal playback.
                float currentTime = txVodPlayer.getCurrentPlaybackTime();
                float totalTime = txVodPlayer.getDuration();
                // Before the duration is known it is 0. Returning here avoids a 0/0 NaN or
                // infinite fraction being stored.
                if (totalTime <= 0) {
                    return;
                }
                // Fraction watched: 90 s of a 300 s video gives 0.3. It is stored on the entity
                // and saved on every player event once the duration is known.
                playProgress = currentTime / totalTime;
                bean.setCoursePlayProgress(playProgress);
                // update() writes the changed progress back to the entity's stored download
                // record.
                bean.update();
                // Each range reports one step: [0.2, 0.5) sends 20, [0.5, 0.8) sends 50, [0.8, 1)
                // sends 80, and 1.0 or more sends 100. Below 0.2 nothing is sent.
                if (playProgress >= 0.2 && playProgress < 0.5) {
                    addVideoCount(20);
                }
                if (playProgress >= 0.5 && playProgress < 0.8) {
                    addVideoCount(50);
                }
                if (playProgress >= 0.8 && playProgress < 1.0f) {
                    addVideoCount(80);
                }
                if (playProgress >= 1.0f) {
                    addVideoCount(100);
                }

            }

            @Override
            public void onVodNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }

            @Override
            public void onLivePlayEvent(int i, Bundle bundle) {

            }

            @Override
            public void onLiveNetStatus(Bundle bundle) {

            }
        });

        superVodPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                // On entering full screen the spacer collapses to 0, so the video can use the area
                // under the status bar.
                ViewGroup.LayoutParams viewTopParams = viewTop.getLayoutParams();
                viewTopParams.height = 0;
            }

            @Override
            public void onStopFullScreenPlay() {
                // On leaving full screen the spacer height comes back and the status bar is set to
                // the light style again.
                ViewGroup.LayoutParams viewTopParams = viewTop.getLayoutParams();
                viewTopParams.height = StatusBarUtil.getStatusBarHeight(mActivity);
                StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, true);
            }

            @Override
            public void onClickFloatCloseBtn() {

            }

            @Override
            public void onClickSmallReturnBtn() {
            }

            @Override
            public void onStartFloatWindowPlay() {

            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onPlayEnd() {

            }

            @Override
            public void onPlaying() {

            }
        });
    }

    /**
     * Sends a step only when it differs from the last one sent. Steady play through [0.2, 0.5)
     * posts 20 once. Seeking back to 0.3 after 50 was sent posts 20 again, because only the latest
     * step is remembered.
     */
    private void addVideoCount(int curPushVideo) {
        if (curPushVideo != 0 && this.curPushVideo == curPushVideo) {
            return;
        }
        // The step is recorded before the request, so it counts as sent whether the request
        // succeeds or fails.
        this.curPushVideo = curPushVideo;
        // Posts the course id and the step value to the progress endpoint. Both callbacks are
        // empty, so nothing on screen reacts to the result.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/622ae8a069d5c"))
                .addParam("course_id", oneCourseId)
                .addParam("progress", curPushVideo)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {

                    }

                    @Override
                    public void onFail(int errCode, String msg) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume work runs only when the player has a video loaded, meaning it is playing or
        // paused.
        if (superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING
                || superVodPlayerView.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE) {
            // Playback restarts unless the VIP view is showing or the user paused before leaving.
            if (!superVodPlayerView.isShowingVipView() && !mIsManualPause) {
                superVodPlayerView.onResume();
            }
            // A player left in float mode is brought back into the page as a normal window.
            if (superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FLOAT) {
                superVodPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW);
            }
        }

        // In full-screen mode the system bars are hidden again on resume. Only API 19 and later
        // get the immersive-sticky flag, because it first exists in KitKat.
        if (superVodPlayerView.getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            View decor = getWindow().getDecorView();
            if (decor == null) return;
            //4.4以下
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //4.4版本及以上
                int i = View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decor.setSystemUiVisibility(i);
            }

        }
        // Clears the flag that onPause sets, so the player is no longer marked as needing to
        // pause.
        superVodPlayerView.setNeedToPause(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In float mode onPause leaves the player and mIsManualPause untouched.
        if (superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            // The state is captured before superVodPlayerView.onPause() changes it, so this
            // records only a pause that was already in place.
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
        // release() runs first. resetPlayer() follows only when the mode is known and is not
        // float.
        if (superVodPlayerView != null) {
            superVodPlayerView.release();
        }
        if (superVodPlayerView != null
                && superVodPlayerView.getPlayerMode() != null
                && superVodPlayerView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            superVodPlayerView.resetPlayer();
        }
    }

}
