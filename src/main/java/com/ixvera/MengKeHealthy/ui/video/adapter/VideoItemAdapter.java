/*
 * Binds short-video pages and gives each bound position its own TXVodPlayer, kept as PlayerInfo
 * entries in playerInfoList keyed by position. convert fills the author, counters, tags and
 * location, then gets or creates the row's player, attaches it to the row's video view and starts
 * loading the item's video_id. Only a player created while the list is empty autoplays, and the
 * RefreshVideo callback receives that position. Players are stopped and removed when their row is
 * recycled or when onDestroy runs. Tapping the video toggles pause, and dragging the seek bar
 * seeks by percentage of the duration.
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

import androidx.annotation.NonNull;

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
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

public class VideoItemAdapter extends CommonQuickAdapter<HomeVideoBean> {
    /**
     * One PlayerInfo per bound position, found by linear scan on pos or on player identity.
     * Entries leave the list only through destroyPlayerInfo or onDestroy.
     */
    ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();
    /**
     * Handed to each player at creation, so set it before rows are bound. Players created earlier
     * keep whatever listener was current then.
     */
    ITXVodPlayListener itxVodPlayListener;
    /**
     * Receives the position of the row whose player was created while no players existed.
     */
    RefreshVideo refreshVideo;
    /**
     * Set through setShowMine; in convert it toggles the whole ll_refuse_content block.
     */
    private boolean isShowDelete; //是否展示删除
    private boolean showTime; //是否展示时间
    /**
     * When not null, its id is compared as text with each video's owner id to hide the follow
     * button on the user's own videos.
     */
    protected UserInfo  userInfo;


    public VideoItemAdapter(UserInfo userInfo) {
        super(R.layout.item_video_sell);
        // Header, follow, like, comment, share and delete clicks go through the base adapter's
        // child-click listener. The video view and pause icon are handled inside convert instead.
        addChildClickViewIds(R.id.iv_header, R.id.tv_concern, R.id.tv_like, R.id.tv_message, R.id.tv_share, R.id.tv_video_delete);
        this.userInfo=userInfo;
    }

    public void setItxVodPlayListener(ITXVodPlayListener itxVodPlayListener) {
        this.itxVodPlayListener = itxVodPlayListener;
    }

    public void setShowMine(boolean showMine) {
        isShowDelete = showMine;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Tags the root view with its holder, so code holding only the item view can reach the
        // holder and its positions.
        holder.itemView.setTag(holder);
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases the player keyed by the holder's layout position, so a page that leaves the
        // screen stops playing and gives up its player.
        destroyPlayerInfo(holder.getLayoutPosition());
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeVideoBean item) {
        TXCloudVideoView videoView = helper.getView(R.id.view_video);
        SeekBar seekBar = helper.getView(R.id.seekBar);

        RoundedImageView iv_header = helper.getView(R.id.iv_header);
        TextView test = helper.getView(R.id.tv_concern);
        TextView tv_like = helper.getView(R.id.tv_like);
        TextView tv_play_count = helper.getView(R.id.tv_play_count);
        TextView tv_message = helper.getView(R.id.tv_message);
        TextView tv_share = helper.getView(R.id.tv_share);
        TextView tv_name = helper.getView(R.id.tv_name);
        SeeMoreView tv_content = helper.getView(R.id.tv_content);
        LinearLayout ll_refuse_content = helper.getView(R.id.ll_refuse_content);

        ll_refuse_content.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
        tv_play_count.setText(item.getClick_count() + "");
        ImageLoaderUtils.display(getContext(), iv_header, item.getHead_img(), R.mipmap.ic_default_header);

        tv_message.setText("" + ArithUtils.showNumber(item.getComment()));
        // An is_comment of 0 hides the comment counter; any other value shows it.
        tv_message.setVisibility(item.getIs_comment() == 0 ? View.GONE : View.VISIBLE);
        tv_share.setText("" + ArithUtils.showNumber(item.getShare()));
        try {
            String labelText = "";
            // Tags are joined without separators: "a,b" gives "#a#b" and "a" gives "#a". An empty
            // label leaves labelText empty.
            if (!TextUtils.isEmpty(item.getLabel_name())) {
                if (item.getLabel_name().contains(",")) {
                    String[] arrTag = item.getLabel_name().split(",");
                    labelText = "";
                    for (int i = 0; i < arrTag.length; i++) {
                        labelText += "#" + arrTag[i];
                    }
                } else {
                    labelText = "#" + item.getLabel_name();
                }
            }
            String content = item.getTitle();
            // Three spaces separate the tags from the title, and only the tag prefix is bold. With
            // no tags the span has length zero, so nothing is bold.
            SpannableStringBuilder textBuilderLabel = new SpannableStringBuilder(labelText + "   " + content);
            textBuilderLabel.setSpan(new MyStyleSpan(Typeface.BOLD), 0, labelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(textBuilderLabel);

        } catch (Exception e) {
            // A failure here is only logged, and the caption from the row's previous bind stays in
            // place.
            Log.e("Network request", "convert: "+e.getMessage());
        }

        // The follow button is hidden on the user's own video. Otherwise it shows unless is_friend
        // is 1.
        if(userInfo!=null&&userInfo.id.equals(String.valueOf(item.getUser_id()))){
            test.setVisibility(View.GONE);
        }else{
            test.setVisibility(item.getIs_friend() == 1 ? View.GONE : View.VISIBLE);
        }

        tv_name.setText("@" + item.getUser_nickname());
        setDrawableTop(item.getIs_star() == 1 ? R.mipmap.ic_video_zan_yes : R.mipmap.ic_video_zan_no, tv_like);
        tv_like.setText("" + ArithUtils.showNumber(item.getStar()));
        // With an address, shows "city·address" and appends the distance after four spaces when
        // one is present. Without an address, falls back to ip_city and hides the view when that
        // is empty too.
        if (!StringUtils.isEmpty(item.getAddress())) {
            if (!StringUtils.isEmpty(item.getDistance_format())) {
                helper.setVisible(R.id.tv_city, true).setText(R.id.tv_city, item.getCity() + "·" + item.getAddress() + "    " + item.getDistance_format());
            } else {
                helper.setVisible(R.id.tv_city, true).setText(R.id.tv_city, item.getCity() + "·" + item.getAddress());
            }
        } else {
            helper.setGone(R.id.tv_city, TextUtils.isEmpty(item.getIp_city())).setText(R.id.tv_city, item.getIp_city());
        }
        if (showTime) {
            helper.setText(R.id.tv_time, item.getAdd_time()).setGone(R.id.tv_time, false);
        } else {
            helper.setGone(R.id.tv_time, true);
        }

        // The seek bar is hidden on every bind and shown again below only if the player has
        // already begun.
        seekBar.setVisibility(View.GONE);
        // Only a player created while no players exist autoplays: the first page bound into an
        // empty list plays at once, and later pages load without starting. A player reused for a
        // position keeps its original autoplay setting.
        boolean playNow = (playerInfoList.size() == 0);
        PlayerInfo playerInfo = instantiatePlayerInfo(helper.getLayoutPosition(), playNow);
        playerInfo.vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        playerInfo.playerView = videoView;
        playerInfo.vodPlayer.setPlayerView(videoView);
        // Called on every bind, including for a player reused from an earlier bind of the same
        // position.
        playerInfo.vodPlayer.startVodPlay(playerInfo.playURL);
        // Overwritten with the adapter position, while the lookup above used the layout position.
        playerInfo.pos = helper.getAdapterPosition();
        if (playNow) {
            if (refreshVideo != null) {
                // The host learns which position received the autoplaying player.
                refreshVideo.refresh(helper.getLayoutPosition());
            }
        }
        if (playerInfo.isBegin) {
            helper.setGone(R.id.seekBar, false);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps the bar's 0–100 progress to a time through string-based BigDecimal
                    // maths. For example, progress 25 with a duration of 40 gives 0.25 × 40 = 10,
                    // and the player seeks to 10.
                    Float moveShPro = BigDecimalUtils.divides(progress * 1.0 + "", "100").floatValue();
                    Float moveDuPro = BigDecimalUtils.multiplys(moveShPro + "", playerInfo.vodPlayer.getDuration() + "").floatValue();
                    playerInfo.vodPlayer.seek(moveDuPro);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Records on the data item that the user is dragging; the flag is cleared when the
                // touch stops.
                item.setSeekBarMove(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                item.setSeekBarMove(false);
            }
        });

        videoView.setOnClickListener(view -> {
            // The pause icon doubles as the state: hidden means playing. A tap then pauses and
            // shows the icon, and a tap while it shows resumes and hides it.
            if (helper.getView(R.id.iv_pause).getVisibility() == View.GONE) {
                helper.setGone(R.id.iv_pause, false);
                playerInfo.vodPlayer.pause();
            } else {
                helper.setGone(R.id.iv_pause, true);
                playerInfo.vodPlayer.resume();
            }
        });
        // Tapping the icon itself always resumes playback.
        helper.getView(R.id.iv_pause).setOnClickListener(view -> {
            helper.setGone(R.id.iv_pause, true);
            playerInfo.vodPlayer.resume();
        });
    }


    /**
     * Sizes the drawable like setDrawableLeft but places it above the text, as the like icon.
     */
    public void setDrawableTop(int resid, TextView tv) {
        Drawable drawableLeft = getContext().getResources().
                getDrawable(resid);
        drawableLeft.setBounds(0, 0,
                drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight());
        tv.setCompoundDrawables(null, drawableLeft,
                null,
                null);
    }

    /**
     * Returns the current time as a whole percentage of the duration; for example, 15 of 60 gives
     * 25.
     */
    public int getProgress(TXVodPlayer txVodPlayer) {
        float total_time = txVodPlayer.getDuration();
        float current_time = txVodPlayer.getCurrentPlaybackTime();
        return BigDecimalUtils.multiplys(BigDecimalUtils.divide(current_time + "", total_time + ""), "100").intValue();
    }


    /**
     * Returns the existing entry for pos if there is one. Otherwise it builds a looping,
     * hardware-decoded player with a one-item cache and the current listener, and registers it.
     * Its URL is the item's video_id, or an empty string when that is null or empty. pos must be a
     * valid index into the data list.
     */
    protected PlayerInfo instantiatePlayerInfo(int pos, boolean playNow) {
        PlayerInfo info = findPlayerInfo(pos);
        if (info != null) {
            return info;
        } else {
            info = new PlayerInfo();
        }
        TXVodPlayer itxVodPlayer = new TXVodPlayer(getContext());
        itxVodPlayer.setRenderRotation(0);
        itxVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        itxVodPlayer.setVodListener(itxVodPlayListener);
        TXVodPlayConfig vodPlayConfig = new TXVodPlayConfig();
        vodPlayConfig.setMaxCacheItems(1);
        itxVodPlayer.setConfig(vodPlayConfig);
        // Autoplay is fixed here at creation, so only a player made with playNow true starts by
        // itself after startVodPlay.
        itxVodPlayer.setAutoPlay(playNow);
        itxVodPlayer.enableHardwareDecode(true);
        itxVodPlayer.setLoop(true);
        HomeVideoBean item = getData().get(pos);
        String video_id = TextUtils.isEmpty(item.getVideo_id()) ? "" : item.getVideo_id();
        info.playURL = video_id;
        info.vodPlayer = itxVodPlayer;
        info.pos = pos;
        playerInfoList.add(info);
        return info;
    }

    /**
     * Loops until no entry with this pos remains, stopping each player before removing it, so
     * every entry for that position is released.
     */
    protected void destroyPlayerInfo(int pos) {
        PlayerInfo info;
        while ((info = findPlayerInfo(pos)) != null) {
            info.vodPlayer.stopPlay(true);
            playerInfoList.remove(info);
        }
    }

    public PlayerInfo findPlayerInfo(int pos) {
        for (int i = 0; i < playerInfoList.size(); i++) {
            PlayerInfo p = playerInfoList.get(i);
            if (p.pos == pos) {
                return p;
            }
        }
        return null;
    }

    /**
     * Matches by instance identity, for code that has only the player, such as listener callbacks;
     * returns null once the player has been released.
     */
    public PlayerInfo findPlayerInfo(TXVodPlayer player) {
        for (int i = 0; i < playerInfoList.size(); i++) {
            PlayerInfo p = playerInfoList.get(i);
            if (p.vodPlayer == player) {
                return p;
            }
        }
        return null;
    }

    /**
     * Stops every player and empties the list. Binding afterwards creates fresh players, and the
     * next one created autoplays again.
     */
    public void onDestroy() {
        for (PlayerInfo p : playerInfoList) {
            p.vodPlayer.stopPlay(true);
        }
        playerInfoList.clear();
    }


    @Override
    public int getItemPosition(HomeVideoBean object) {
        // same value as PagerAdapter.POSITION_NONE
        return -2;
    }

    public void setRefreshVideo(RefreshVideo refreshVideo) {
        this.refreshVideo = refreshVideo;
    }

    /**
     * Invoked from convert with the position of the page whose player autoplays.
     */
    public interface RefreshVideo {
        void refresh(int pos);
    }

    /**
     * Read in convert: true shows each video's add_time, false hides the time view. Only rows
     * bound afterwards change.
     */
    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }


}
