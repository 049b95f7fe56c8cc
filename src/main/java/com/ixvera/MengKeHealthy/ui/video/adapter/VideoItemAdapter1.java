/*
 * Binds each HomeVideoBean into a sold-video row: a refusal notice, avatar, bold tag before the
 * title, nickname, and an inline looping TXVodPlayer with a pause toggle and a seek bar. Each
 * bound position has one PlayerInfo in playerInfoList. convert reuses or creates it through
 * instantiatePlayerInfo, onViewRecycled stops and drops it, and onDestroy stops and clears them
 * all. The play listener must be set before rows bind, because it is handed to a player only when
 * that player is created. The first player made while the list is empty autoplays and reports its
 * position through RefreshVideo.
 */
package com.ixvera.MengKeHealthy.ui.video.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.model.UserInfo;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.ixvera.MengKeHealthy.ui.video.bean.PlayerInfo;
import com.ixvera.MengKeHealthy.utils.BigDecimalUtils;
import com.ixvera.MengKeHealthy.widget.MyStyleSpan;
import com.ixvera.MengKeHealthy.widget.SeeMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

//已售视频
public class VideoItemAdapter1 extends CommonQuickAdapter<HomeVideoBean> {

    /**
     * Holds one entry per bound row position; both findPlayerInfo overloads search it linearly, by
     * pos or by player instance.
     */
    ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();
    protected UserInfo userInfo;
    /**
     * Read only inside instantiatePlayerInfo, so replacing it later does not reach players that
     * already exist.
     */
    ITXVodPlayListener itxVodPlayListener;

    public VideoItemAdapter1(UserInfo user) {
        super(R.layout.item_video_sell1);
        // Taps on the avatar, edit and delete views go to the adapter's child-click listener
        // instead of the row click.
        addChildClickViewIds(R.id.iv_header, R.id.tv_video_edit, R.id.tv_video_delete);
        userInfo = user;
    }

    public void setItxVodPlayListener(ITXVodPlayListener itxVodPlayListener) {
        this.itxVodPlayListener = itxVodPlayListener;
    }

    @Override
    public int getItemPosition(HomeVideoBean item) {
        return -2;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Stores the holder on its row view so code that has only the view can get the holder
        // back.
        baseViewHolder.itemView.setTag(baseViewHolder);
        return baseViewHolder;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops every player tracked at this layout position, so a row scrolled off screen does
        // not keep playing or hold its decoder.
        destroyPlayerInfo(holder.getLayoutPosition());
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeVideoBean item) {
        TXCloudVideoView playerView = holder.getView(R.id.view_video);
        SeekBar seekBar = holder.getView(R.id.seekBar);
        RoundedImageView ivHead = holder.getView(R.id.iv_header);
        TextView tvName = holder.getView(R.id.tv_name);
        SeeMoreView tvContent = holder.getView(R.id.tv_content);
        LinearLayout ll_refuse_content = holder.getView(R.id.ll_refuse_content);
        TextView tv_refuse_msg = holder.getView(R.id.tv_refuse_msg);
//        审核未通过原因
        if (item.getCheck() == 1) {
            ll_refuse_content.setVisibility(View.VISIBLE);
        } else {
            ll_refuse_content.setVisibility(View.GONE);
        }
        // A null or empty message clears the text the view already had.
        if (item.getRefuse_msg() != null && !TextUtils.isEmpty(item.getRefuse_msg())) {
            tv_refuse_msg.setText(item.getRefuse_msg());
        } else {
            tv_refuse_msg.setText("");
        }

        // 头像
        ImageLoaderUtils.display(getContext(), ivHead, item.getHead_img(), R.mipmap.ic_default_header);
//        标签和内容
        try {
            // For label "diet" the prefix is "#diet  " (7 chars), so the bold span covers indexes
            // 0 to 6 and the title after it stays normal weight.
            String s = "#" + item.getLabel_name() + "  ";
            String s1 = item.getTitle();
            String s2 = s + s1;
            SpannableStringBuilder builder = new SpannableStringBuilder(s2);
            MyStyleSpan span = new MyStyleSpan(Typeface.BOLD);// 粗体
            builder.setSpan(span, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// Spanned.SPAN_EXCLUSIVE_EXCLUSIVE 前后都不扩展
            tvContent.setText(builder);
        } catch (Exception e) {
            Log.e("Network request", "convert: " + e.getMessage());
        }
//        昵称
        tvName.setText("@" + item.getUser_nickname());
        //初始化进度条
        seekBar.setVisibility(View.GONE);

        // True only when no player is tracked, as for the first row bound after creation or after
        // onDestroy.
        boolean autoplay = (playerInfoList.size() == 0) ? true : false;
        // An existing entry for this position is returned unchanged, so autoStart only affects a
        // newly created player.
        PlayerInfo playerInfo = instantiatePlayerInfo(holder.getLayoutPosition(), autoplay);
        playerInfo.playerView = playerView;
        playerInfo.vodPlayer.setPlayerView(playerView);
        playerInfo.vodPlayer.startVodPlay(playerInfo.playURL);
        // This overwrites pos with the adapter position, while lookups and destroyPlayerInfo use
        // the layout position.
        playerInfo.pos = holder.getAdapterPosition();

        if (autoplay) {
            if (refreshVideo != null) {
                refreshVideo.refresh(holder.getLayoutPosition());
            }
        }

        if (playerInfo.isBegin) {
            // A false argument to setGone makes the bar visible.
            holder.setGone(R.id.seekBar, false);
        }
        //        滑动seekbar控制视频进度
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek, so setting the progress from code does not cause a
                // seek back. Example: progress 25 with a duration of 120 gives 0.25 × 120 = 30, in
                // the player's duration units.
                if (fromUser) {
                    double pro = BigDecimalUtils.multiplys("" + BigDecimalUtils.divides("" + progress * 1.0, "100").floatValue(), "" + playerInfo.vodPlayer.getDuration()).floatValue();
                    playerInfo.vodPlayer.seek((float) pro);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The item is flagged while the user drags and the flag is cleared on release.
                item.setSeekBarMove(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                item.setSeekBarMove(false);
            }
        });

//        设置暂停图标
        playerView.setOnClickListener(v -> {
            // A tap on the video while the pause icon is hidden shows the icon and pauses; a tap
            // while it is shown hides it and resumes.
            if (holder.getView(R.id.iv_pause).getVisibility() == View.GONE) {
                holder.setGone(R.id.iv_pause, false);
                playerInfo.vodPlayer.pause();
            } else {
                holder.setGone(R.id.iv_pause, true);
                playerInfo.vodPlayer.resume();
            }
        });
        View viewById = holder.getView(R.id.iv_pause);
        // Tapping the icon itself always hides it and resumes.
        viewById.setOnClickListener(v -> {
            holder.setGone(R.id.iv_pause, true);
            playerInfo.vodPlayer.resume();
        });


    }


    RefreshVideo refreshVideo;

    /**
     * Bounds must be set by hand because setCompoundDrawables draws with the drawable's own
     * bounds; the drawable goes in the top slot at its minimum size.
     */
    public void setDrawableTop(int drawable, TextView tv) {
        Drawable leftDrawable = getContext().getResources().getDrawable(drawable);
        int minimumWidth = leftDrawable.getMinimumWidth();
        leftDrawable.setBounds(0, 0, minimumWidth, leftDrawable.getMinimumHeight());
        tv.setCompoundDrawables(null, leftDrawable, null, null);
    }

    public int getProgress(TXVodPlayer player) {
        // Returns playback as a whole percentage; 30 played of 120 gives 0.25 × 100 = 25.
        return BigDecimalUtils.multiplys(BigDecimalUtils.divide("" + player.getCurrentPlaybackTime(), "" + player.getDuration()), "100").intValue();
    }

    //这里维护了一个 playerInfoList，如果不存在，则创建一个播放器。
    protected PlayerInfo instantiatePlayerInfo(int position, boolean autoStart) {
        // Creates a player only when none is tracked for this position, and registers it in
        // playerInfoList.
        PlayerInfo info = findPlayerInfo(position);
        if (info != null)
            return info;

        info = new PlayerInfo();
        TXVodPlayer player = new TXVodPlayer(getContext());
        player.setRenderRotation(0);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        player.setVodListener(itxVodPlayListener);
        TXVodPlayConfig playConfig = new TXVodPlayConfig();
        // Keeps at most one cached item for this player; each row's player plays on repeat because
        // looping is on.
        playConfig.setMaxCacheItems(1);
        player.setConfig(playConfig);

        player.setAutoPlay(autoStart);
        player.enableHardwareDecode(true);
        player.setLoop(true);

        // Position indexes getData() directly, so it must lie inside the current data range; a
        // missing video id becomes an empty play URL.
        HomeVideoBean videoData = getData().get(position);
        info.playURL = TextUtils.isEmpty(videoData.getVideo_id()) ? "" : videoData.getVideo_id();
        info.vodPlayer = player;
        info.pos = position;
        playerInfoList.add(info);
        return info;
    }

    protected void destroyPlayerInfo(int pos) {
        PlayerInfo playerInfo;
        // Loops until no match remains, because more than one entry can share a pos after pos is
        // overwritten during binding.
        while ((playerInfo = findPlayerInfo(pos)) != null) {
            playerInfo.vodPlayer.stopPlay(true);
            playerInfoList.remove(playerInfo);
        }
    }

    /**
     * Returns the first entry whose pos matches, or null.
     */
    public PlayerInfo findPlayerInfo(int position) {
        for (int i = 0; i < playerInfoList.size(); i++) {
            PlayerInfo info = playerInfoList.get(i);
            if (info.pos == position) {
                return info;
            }
        }
        return null;
    }

    /**
     * Matches by reference, so a listener callback can map its player back to the row state.
     */
    public PlayerInfo findPlayerInfo(TXVodPlayer player) {
        for (int i = 0; i < playerInfoList.size(); i++) {
            PlayerInfo info = playerInfoList.get(i);
            if (info.vodPlayer == player) {
                return info;
            }
        }
        return null;
    }

    /**
     * Stops and forgets every player; the next bound row will autoplay again because the list
     * becomes empty.
     */
    public void onDestroy() {
        for (PlayerInfo info : playerInfoList) {
            info.vodPlayer.stopPlay(true);
        }
        playerInfoList.clear();
    }

    public void setRefreshVideo(RefreshVideo refreshVideo) {
        this.refreshVideo = refreshVideo;
    }

    /**
     * Notified with the position of the row whose new player was created with autoplay.
     */
    public interface RefreshVideo {
        void refresh(int pos);
    }
}
