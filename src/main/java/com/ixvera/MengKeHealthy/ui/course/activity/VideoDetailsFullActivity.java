/*
 * Plays one course video full screen in a SuperPlayerView, with a speed popup and an episode popup
 * on the right. initViewsAndEvents reads the serialized "bean" extra. showVideo then starts
 * playback, keeps the view's SuperPlayer in mSuperPlayer and registers the view's callbacks.
 * initPop then builds the two popups, whose callbacks change that player and view. The lifecycle
 * methods resume, pause and reset the player with the activity. Both the small return button and
 * the full-screen button close the activity.
 */
package com.ixvera.MengKeHealthy.ui.course.activity;

import android.content.Intent;
import android.view.Gravity;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.pop.VideoCollectionPopup;
import com.ixvera.MengKeHealthy.pop.VideoSpeedPopup;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseDetailsBean;
import com.example.framwork.utils.LogPlus;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.model.SuperPlayer;

//视频全屏播放
public class VideoDetailsFullActivity extends BaseActivity {

    @BindView(R.id.superVodPlayerView)
    SuperPlayerView superVodPlayerView;


    private SuperPlayer mSuperPlayer;

    private CourseDetailsBean courseDetailsBean;

    private VideoSpeedPopup videoSpeedPopup;//倍速

    private VideoCollectionPopup videoCollectionPopup;//选集


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_details_full;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }


    @Override
    protected void initViewsAndEvents() {
        // The caller must put a CourseDetailsBean under "bean", because showVideo and initPop read
        // it without a null check.
        courseDetailsBean = (CourseDetailsBean) getIntent().getSerializableExtra("bean");
        // showVideo runs before initPop, so mSuperPlayer is already set when the speed popup's
        // callback is created.
        showVideo();
        initPop();
    }

    private void initPop() {
        videoSpeedPopup = new VideoSpeedPopup(mActivity);
        videoCollectionPopup = new VideoCollectionPopup(mActivity);

        // The episode popup lists the bean's own entries, so picking one plays it in this same
        // view.
        videoCollectionPopup.setList(courseDetailsBean.getLists());

        videoSpeedPopup.setOnSpeedInterface(speed -> {

            // If no player was obtained, the speed choice is ignored, leaving the view's speed
            // label unchanged as well.
            if (mSuperPlayer != null) {
                mSuperPlayer.setRate(speed);
                // The rate goes to the player and to the view separately, so the view's displayed
                // speed matches the actual playback rate.
                superVodPlayerView.onSpeedChange(speed);
            }
        });

        videoCollectionPopup.setOnItemInterface(data->{
            // A fresh model carries only the chosen episode's file_id as its url. mSuperPlayer is
            // not fetched again, so speed changes still go to the player captured in showVideo.
            SuperPlayerModel superPlayerModel = new SuperPlayerModel();
            superPlayerModel.url = data.getFile_id();
            superVodPlayerView.playWithModel(superPlayerModel);

        });


    }

    private void showVideo() {

        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
        superPlayerModel.url = courseDetailsBean.getFile_id();
        superVodPlayerView.playWithModel(superPlayerModel);


        // The player is fetched after playWithModel and kept so that the speed callbacks can read
        // and set its rate.
        mSuperPlayer = superVodPlayerView.getSuperPlayer();

        // The full-screen button is hidden and the bottom buttons are shown. onFull still closes
        // the activity if the view calls it.
        superVodPlayerView.showOrHideFullBtn(false);

        superVodPlayerView.showOrHideBottomBtn(true);

        superVodPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {

            }

            @Override
            public void onStopFullScreenPlay() {

            }

            @Override
            public void onClickFloatCloseBtn() {

            }

            @Override
            public void onClickSmallReturnBtn() {
                // The small return button leaves full-screen playback by closing this activity.
                finish();
            }

            @Override
            public void onStartFloatWindowPlay() {

            }

            @Override
            public void onPlaying() {

            }

            @Override
            public void onPlayEnd() {

            }

            @Override
            public void onError(int code) {

            }
        });

        superVodPlayerView.setOnPlayerClick(new SuperPlayerView.OnPlayerVideoClick() {
            @Override
            public void onDown() {


            }

            @Override
            public void onSpeed() {


                videoSpeedPopup.setPopupGravity(Gravity.RIGHT);
                LogPlus.e("**************************************************");
                // The current rate is passed to the popup so that the list position it shows
                // matches the speed now playing.
                float rate = mSuperPlayer.getRate();
                videoSpeedPopup.setListPosition(rate);

                videoSpeedPopup.showPopupWindow();

            }

            @Override
            public void onAnthology() {

                videoCollectionPopup.setPopupGravity(Gravity.RIGHT);
                videoCollectionPopup.showPopupWindow();

            }

            @Override
            public void onShare() {


            }

            @Override
            public void onFull() {
                // Asking for full screen here closes the activity, returning to the screen that
                // opened it.
                finish();

            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        if (superVodPlayerView != null) {
            superVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (superVodPlayerView != null) {
            // Playback pauses in onStop, not onPause, so it keeps running while the activity is
            // only partly covered.
            superVodPlayerView.onPause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (superVodPlayerView != null) {

            // Resetting the player on destroy stops playback so it does not continue after the
            // screen is gone.
            superVodPlayerView.resetPlayer();
        }


    }
}
