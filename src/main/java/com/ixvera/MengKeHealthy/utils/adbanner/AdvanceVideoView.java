/*
 * Shows a full-size ImageView on top of an inner container in which a SuperPlayerView is created
 * lazily to play a stored URL. setImage must run before setVideo, because setVideo reads the path
 * only when it builds the player. setVideo also adds a mute toggle button and hides the image
 * layer after a short delay. setPause and setRestart drive the player and show or hide that image
 * layer again. The player's event codes 2006 and 2013 are passed on to the two completion
 * listeners given to setVideo.
 */
package com.ixvera.MengKeHealthy.utils.adbanner;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvera.MengKeHealthy.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.rtmp.TXVodPlayer;

public class AdvanceVideoView extends RelativeLayout {
    private RelativeLayout videoRela ;
    private SuperPlayerView videoView ;
    public ImageView imageView1;
    private String path ;
    private ImageView imageView ;

    public AdvanceVideoView(Context context) {
        super(context);
        initView();
    }

    public AdvanceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdvanceVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The container is added before the image so the ImageView draws above it. Player and mute
     * button go into the container, under the image layer.
     */
    private void initView(){
        videoRela = new RelativeLayout(getContext()) ;
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) ;
        addView(videoRela,layoutParams);

        imageView = new ImageView(getContext()) ;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) ;
        addView(imageView,layoutParams1);
    }

    public void setImage(String url){
        path = url ;
        Log.e("1111111111",path) ;
    }
    /**
     * Shared by the mute button's click handler and videoView.setMute. It starts unmuted to match
     * the open-mic icon set at creation.
     */
    private boolean isMute = false ;
    public void setVideo(MediaPlayer.OnCompletionListener onCompletionListener, MediaPlayer.OnCompletionListener onCompletionListener1){
        // The player is built only once, so later calls, or a path changed by setImage after the
        // first call, have no effect. setDestroy does not clear videoView, so the player is never
        // rebuilt.
        if (videoView == null){
            videoView = new SuperPlayerView(getContext());
            SuperPlayerModel model = new SuperPlayerModel();
            // The URL comes from setImage. If setImage was never called, the model's url is null.
            model.url = path;
            videoView.playWithModel(model);
            videoView.showOrHideBackBtn(false);
            videoView.showOrHideBottomBtn(false);
            videoView.showOrHideFullBtn(false);
            videoView.showDownState(true);
            videoView.getSuperPlayer().setSuperPlayerListener(new ISuperPlayerListener() {

                @Override
                public void onVodPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                    if (i == 2006){
                        // No MediaPlayer is involved here, so both listeners receive null and must
                        // not use their argument.
                        onCompletionListener.onCompletion(null) ;
                    }else if (i == 2013){
                        onCompletionListener1.onCompletion(null) ;
                    }

                }

                @Override
                public void onLiveNetStatus(Bundle bundle) {

                }

                @Override
                public void onVodNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

                }

                @Override
                public void onLivePlayEvent(int i, Bundle bundle) {

                }
            });
            videoView.setBackgroundColor(0);
            // WRAP_CONTENT combined with alignment to all four parent edges makes the player
            // stretch to fill the container.
            LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) ;
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            videoView.setLayoutParams(layoutParams1);
            videoRela.addView(videoView,layoutParams1);

            imageView1 = new ImageView(getContext()) ;
            imageView1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click flips the flag and swaps the icon, then applies the new state to
                    // the player.
                    if (isMute) {
                        isMute = false;
                        imageView1.setBackgroundResource(R.mipmap.ic_mic_open);
                    } else {
                        isMute = true;
                        imageView1.setBackgroundResource(R.mipmap.ic_mic_mute);
                    }
                    videoView.setMute(isMute);
                }
            });
            imageView1.setBackgroundResource(R.mipmap.ic_mic_open);
            // Sizes and margins here are raw pixels: a 75×75 button, 30 px from the end edge and
            // 150 px from the bottom.
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(75, 75) ;
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams2.setMargins(0, 0, 30, 150);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            imageView1.setLayoutParams(layoutParams2);
            videoRela.addView(imageView1,layoutParams2);
            // The image layer stays visible for 200 ms after playback starts, then is removed from
            // layout with GONE.
            new Handler().postDelayed(() -> imageView.setVisibility(View.GONE),200);
        }


    }

    /**
     * Does nothing before setVideo. Pausing shows the image layer again over the stopped video.
     */
    public void setPause(){
        if (videoView != null){
            videoView.getSuperPlayer().pause();
            imageView.setVisibility(View.VISIBLE);
        }

    }
    public void setRestart(){
        if (videoView != null){
            videoView.getSuperPlayer().reStart();
            imageView.setVisibility(View.GONE);
        }
    }
    /**
     * Releases the player first. The player is then reset unless it is in FLOAT mode or its mode
     * is null.
     */
    public void setDestroy(){
        if (videoView != null){
            videoView.release();
        }

        if (videoView != null && videoView.getPlayerMode() != null && videoView.getPlayerMode() != SuperPlayerDef.PlayerMode.FLOAT) {
            videoView.resetPlayer();
        }
    }
}
