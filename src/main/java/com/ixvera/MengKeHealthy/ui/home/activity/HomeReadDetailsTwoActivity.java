/*
 * Plays a single audio item inside the page with an IjkMediaPlayer, starting from the item passed
 * in the intent. It steps to neighbours using the prev and next ids that each detail response
 * carries. Each step fetches the item's details, fills the title, count, description and cover,
 * then resets the player on the new file. A main-thread Handler reruns progressTask every 500 ms
 * to sync the seek bar and time text, and pauses that loop while the user drags the bar. The
 * player and handler are shared by all methods and released in onDestroy.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.MusicPauseBean;
import com.ixvera.MengKeHealthy.pop.SelectSpeedListPopup;
import com.ixvera.MengKeHealthy.ui.home.bean.StoryPlayListBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeReadBean;
import com.ixvera.MengKeHealthy.widget.IndicatorSeekBar;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 名称：音频播放（页内播放器，上一首/下一首按详情里的 prev_id / next_id 切换）
 */
public class HomeReadDetailsTwoActivity extends BaseActivity {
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
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_bottom_play)
    LinearLayout llBottomPlay;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;

    /**
     * Only its id is used, to load the first item.
     */
    private HomeReadBean homeReadBean;
    /**
     * Latest detail response, null until the first load succeeds. It is replaced on each
     * successful load and read by the previous, next and completion handlers.
     */
    private StoryPlayListBean storyPlayListBean;
    /**
     * One player for the whole screen; play resets and reuses it for each item.
     */
    private final IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
    private SelectSpeedListPopup selectSpeedListPopup;
    /**
     * Bound to the main looper, so progressTask touches views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 每半秒刷新一次进度条（毫秒）和时间
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Max and progress are both in the player's milliseconds, so a three-minute file gives
            // a max of 180000.
            musicSeekbar.setMax((int) ijkMediaPlayer.getDuration());
            musicSeekbar.setProgress((int) ijkMediaPlayer.getCurrentPosition());
            tvTime.setText(HomeReadDetailsActivity.generateTime(ijkMediaPlayer.getCurrentPosition()) + "/" + HomeReadDetailsActivity.generateTime(ijkMediaPlayer.getDuration()));
            // Reposts itself, so the loop runs until removeCallbacks or onDestroy stops it.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_read_details;
    }

    @Override
    protected void getIntentData(Intent intent) {
        // The extra showItemBean must be present, because initViewsAndEvents reads its id.
        homeReadBean = (HomeReadBean) intent.getSerializableExtra("showItemBean");
    }

    @Override
    protected void initViewsAndEvents() {
        // Keeps the screen on while this page is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 停掉后台服务里正在放的音频
        EventBus.getDefault().post(new MusicPauseBean(0));
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // 共用音频详情布局，这里只有倍速，没有收藏、下载、分享和列表
        for (int id : new int[]{R.id.ll_collect, R.id.ll_down, R.id.ll_share, R.id.tv_list}) {
            findViewById(id).setVisibility(View.GONE);
        }
        selectSpeedListPopup = new SelectSpeedListPopup(mActivity);
        selectSpeedListPopup.setPopupGravity(Gravity.BOTTOM);
        // A chosen speed updates the label and player at once; play later puts both back to 1x.
        selectSpeedListPopup.setListener(speed -> {
            tvSpeed.setText("x" + speed);
            ijkMediaPlayer.setSpeed(speed);
        });
        // When a track ends, the next one loads automatically. A next id of 0 shows the no-more
        // toast instead.
        ijkMediaPlayer.setOnCompletionListener(mp -> playAudio(storyPlayListBean.getNext_id()));
        musicSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the update loop while dragging so it does not pull the thumb back.
                handler.removeCallbacks(progressTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The bar's progress is in milliseconds, matching the player's position, so it
                // goes to seekTo directly.
                ijkMediaPlayer.seekTo(seekBar.getProgress());
                // Restarts the update loop once the new position is set.
                handler.post(progressTask);
            }
        });
        // The first load uses the intent item's id; later loads come from the prev and next ids.
        homeAudioDetails(homeReadBean.getId());
    }

    @OnClick({R.id.iv_back, R.id.iv_center, R.id.iv_left, R.id.iv_right, R.id.tv_speed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_center:
                if (ijkMediaPlayer.isPlaying()) {
                    ijkMediaPlayer.pause();
                    // Shows the play icon while paused and the pause icon while playing.
                    ivCenter.setImageResource(R.mipmap.audio_center);
                } else {
                    ijkMediaPlayer.start();
                    ivCenter.setImageResource(R.mipmap.audio_pause);
                }
                break;
            case R.id.iv_left:
                // Ignored until the first details response has arrived.
                if (storyPlayListBean != null) playAudio(storyPlayListBean.getPrev_id());
                break;
            case R.id.iv_right:
                if (storyPlayListBean != null) playAudio(storyPlayListBean.getNext_id());
                break;
            case R.id.tv_speed:
                selectSpeedListPopup.showPopupWindow();
                break;
        }
    }

    /**
     * 播放相邻的音频，id 为 0 表示没有
     */
    private void playAudio(int id) {
        // An id of 0 means there is no neighbour in that direction, so nothing is fetched.
        if (id == 0) {
            toast("没有更多了");
            return;
        }
        homeAudioDetails(id);
    }

    private void homeAudioDetails(int id) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6229b3861c107"))
                .addParam("audio_id", id)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Stored before the null check, so a null parse also clears the previous neighbour
                // ids and the prev and next buttons do nothing.
                storyPlayListBean = JSONUtils.jsonString2Bean(data, StoryPlayListBean.class);
                if (storyPlayListBean == null) return;
                ImageUtils.getPic(storyPlayListBean.getThumb(), ivAudioBg, mActivity);
                tvName.setText(storyPlayListBean.getTitle());
                tvCount.setText(storyPlayListBean.getClick() + "");
                tvContent.setText(storyPlayListBean.getDesc() + "");
                // file_id is used directly as the playback URL.
                play(storyPlayListBean.getFile_id());
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * 从头播放新的音频，倍速回到 1x
     */
    private void play(String url) {
        try {
            // reset returns the player to idle, so a new data source can be set even when a
            // previous file was loaded.
            ijkMediaPlayer.reset();
            ijkMediaPlayer.setDataSource(url);
        } catch (IOException e) {
            // On failure the method returns before touching the speed, the icon or the progress
            // loop.
            toast("音频无法播放");
            return;
        }
        // Speed, label and popup selection go back to 1x for each new file, so a speed chosen for
        // one track does not carry over.
        ijkMediaPlayer.setSpeed(1f);
        tvSpeed.setText("倍速");
        selectSpeedListPopup.setSpeed(1f);
        ijkMediaPlayer.prepareAsync();
        ijkMediaPlayer.start();
        ivCenter.setImageResource(R.mipmap.audio_pause);
        // Removing before posting keeps track switches from leaving two loops running.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    @Override
    protected void onDestroy() {
        // Stops progressTask before the player is released, so the loop never queries a released
        // player.
        handler.removeCallbacksAndMessages(null);
        ijkMediaPlayer.release();
        super.onDestroy();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }
}
