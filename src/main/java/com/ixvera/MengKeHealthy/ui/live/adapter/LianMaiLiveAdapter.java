/*
 * Binds each participant row in a multi-user live list: avatar, name, a mic icon from the mute
 * flag, and a video view. For other users with a play URL it creates one TXLivePlayer per uid,
 * keeps it in a map keyed by uid, and on later binds reuses it by pointing it at the newly bound
 * view. For the row treated as self, it starts the camera preview and pusher instead, unless
 * anchor mode is set. Audio volume callbacks switch the mic icon between a talking icon and the
 * open or muted icon. setLivePusher must come before a bind reaches the pusher branch; clear and
 * removePlayer stop players and drop them from the map.
 */
package com.ixvera.MengKeHealthy.ui.live.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.LmAryBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LianMaiLiveAdapter extends CommonQuickAdapter<LmAryBean> {

    /**
     * Only ever set to true, in the pusher branch of convert; nothing in this class resets it.
     */
    private boolean isHaveSelf;

    private String mUserId;

    /**
     * When true, convert skips all player and pusher setup and only draws the row.
     */
    private boolean isNormal;

    TXLivePusher mLivePusher;

    /**
     * Holds one player per uid, from that uid's first bind until clear or removePlayer stops it.
     */
    Map<String, TXLivePlayer> list;

    boolean isVideo;

    boolean isAnchor;
    /**
     * Push address handed to startPusher.
     */
    String url;

    public LianMaiLiveAdapter(String userId) {
        super(R.layout.item_lian_mai_live);
        // Taps on these views go to the base adapter's child-click listener.
        addChildClickViewIds(R.id.iv_voice, R.id.iv_refuse, R.id.video_view);
        mUserId = userId;
        list = new HashMap<>();
    }

    public void setNormal(boolean getLink) {
        isNormal = getLink;
    }

    public boolean isHaveSelf() {
        return isHaveSelf;
    }


    public void setLivePusher(TXLivePusher livePusher, String url) {
        mLivePusher = livePusher;
        this.url = url;
    }
    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setAnchor(boolean isAnchor){
        this.isAnchor = isAnchor;
    }

    @Override
    protected void convert(BaseViewHolder helper, LmAryBean item) {
        Log.e("==================你好0.0",String.valueOf(item.isMute()));
        ImageUtils.getPic(item.getUhead(),helper.getView(R.id.riv_header),getContext());
        // "0" means the mic is open; any other value, null included, shows the muted icon.
        helper.setImageResource(R.id.iv_voice, "0".equals(item.isMute()) ? R.mipmap.ic_mic_open : R.mipmap.ic_mic_mute)
                .setText(R.id.tv_name, item.getUname());
        // In anchor mode the refuse button is left as it is; otherwise it shows only on the row
        // whose uid equals the user id given to the constructor.
        if (!isAnchor) {
            if (item.getUid().equals(mUserId)) {
                helper.setGone(R.id.iv_refuse, false);
            } else {
                helper.setGone(R.id.iv_refuse, true);
            }
        }

        TXCloudVideoView videoView =  helper.getView(R.id.video_view);
        if (!isNormal) {
            // Rows for other users that have a play URL get a player. The row for the
            // constructor's user, or any row without a play URL, is treated as self and pushes the
            // camera instead, except in anchor mode.
            if (!TextUtils.isEmpty(item.getPlayurl()) && !item.getUid().equals(mUserId)) {
                Log.e("==================你好11",String.valueOf(item.isMute()));
                intConfig(videoView, item,(ImageView) helper.getView(R.id.iv_voice),item.isMute());
            } else {
                isHaveSelf = true;
                if (!isAnchor)
                    startPush(videoView);
            }
        }
        // Voice-only rows hide the video view; this does not stop a player or pusher bound to it.
        videoView.setVisibility(item.isVoice() ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs on every bind that reaches it and does nothing until setLivePusher has supplied a
     * pusher. The process listener returns the incoming texture id unchanged, so frames pass
     * through as they are.
     */
    private void startPush(TXCloudVideoView videoView) {
        Log.e("onBroadCastingListener", "startPush:适配器为空 ");
        if (mLivePusher != null) {
            mLivePusher.startCameraPreview(videoView);
            mLivePusher.startPusher(url);
            mLivePusher.setVideoProcessListener(new TXLivePusher.VideoCustomProcessListener() {

                @Override
                public int onTextureCustomProcess(int i, int i1, int i2) {
                    return i;
                }

                @Override
                public void onTextureDestoryed() {

                }

                @Override
                public void onDetectFacePoints(float[] floats) {

                }
            });
        }
    }


    /**
     * The first bind for a uid builds, configures, starts and stores a player. Later binds reuse
     * it and only re-point its view and volume listener.
     */
    public void intConfig(TXCloudVideoView txCloudVideoView, LmAryBean item, ImageView imageView,String isMute) {
        if (imageView == null){
            return;
        }
        Object object = list.get(item.getUid());
        if (object == null) {
            Log.e("是否新建","新建");
            TXLivePlayer playerConfig = new TXLivePlayer(getContext());
            // Volume levels are reported to the listener below every 2000 ms.
            playerConfig.enableAudioVolumeEvaluation(2000);
            playerConfig.setAudioVolumeEvaluationListener(new TXLivePlayer.ITXAudioVolumeEvaluationListener() {
                @Override
                public void onAudioVolumeEvaluationNotify(int i) {
                    // Below 30 counts as quiet. The current bean for this uid is looked up again
                    // in getData(), since the bound item may be outdated, and the mic icon is
                    // restored from its mute flag, except on the logged-in user's own row. 30 or
                    // more shows the talking icon. For example, 45 gives is_talk, and 12 with mute
                    // "0" gives the open icon.
                    if (i<30){
                        LmAryBean bean = null;
                        for (int j = 0; j < getData().size(); j++) {
                            if (getData().get(j).getUid().equals(item.getUid())){
                                bean = getData().get(j);
                            }
                        }
                        if (bean != null){
                            if (AccountManger.getInstance(getContext()).getUserInfo()!= null){
                                if (!bean.getUid().equals(AccountManger.getInstance(getContext()).getUserInfo().getUser_id())){
                                    if (!"0".equals(bean.isMute())){
                                        imageView.setImageResource(R.mipmap.ic_mic_mute);
                                    } else {
                                        imageView.setImageResource(R.mipmap.ic_mic_open);
                                    }
                                }
                            }
                        }

                    }else {
                        imageView.setImageResource(R.mipmap.is_talk);
                    }
                }
            });
            playerConfig.setPlayerView(txCloudVideoView);
            playerConfig.startLivePlay(item.getPlayurl(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
            playerConfig.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            // Stored only after play has started, so the next bind for this uid takes the reuse
            // branch.
            list.put(item.getUid(), playerConfig);
        } else {
            // The existing player is pointed at the view of this bind, since the view may be reused.
            TXLivePlayer txLivePlayer = list.get(item.getUid());
            txLivePlayer.setPlayerView(txCloudVideoView);
            LmAryBean bean = null;
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getUid().equals(item.getUid())){
                    bean = getData().get(i);
                }
            }
            // If the uid is no longer in the data, the player keeps its current listener.
            if (bean == null)
                return;
            if (AccountManger.getInstance(getContext()).getUserInfo() != null && !bean.getUid().equals(AccountManger.getInstance(getContext()).getUserInfo().getUser_id())){

                // Muted users get no volume listener, so the icon set in convert stays. Unmuted
                // users get a new listener tied to this bind's icon view. The block is skipped for
                // the logged-in user and when no user info is stored.
                if (!"0".equals(bean.isMute())){
                    txLivePlayer.setAudioVolumeEvaluationListener(null);
                }else {
                    txLivePlayer.setAudioVolumeEvaluationListener(new TXLivePlayer.ITXAudioVolumeEvaluationListener() {
                        @Override
                        public void onAudioVolumeEvaluationNotify(int i) {
                            if (i<30){
                                LmAryBean bean = null;
                                for (int j = 0; j < getData().size(); j++) {
                                    if (getData().get(j).getUid().equals(item.getUid())){
                                        bean = getData().get(j);
                                    }
                                }
                                if (bean == null){
                                    return;
                                }
                                Log.e("当前声音状态","姓名："+bean.getUname()+"是否静音："+bean.isMute());
                                if (AccountManger.getInstance(getContext()).getUserInfo() != null && !bean.getUid().equals(AccountManger.getInstance(getContext()).getUserInfo().getUser_id())){
                                    if (!"0".equals(bean.isMute())){
                                        imageView.setImageResource(R.mipmap.ic_mic_mute);
                                    } else {
                                        imageView.setImageResource(R.mipmap.ic_mic_open);
                                    }
                                }
                            }else {
                                imageView.setImageResource(R.mipmap.is_talk);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Stops every player before emptying the map, so the next bind for any uid creates a new
     * player.
     */
    public void clear() {
        Iterator<String> iterator = list.keySet().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            TXLivePlayer txLivePlayer = list.get(next);
            txLivePlayer.stopPlay(true);
        }
        list.clear();
    }

    /**
     * An empty map or an unknown uid makes this a no-op.
     */
    public void removePlayer(String uid) {
        if (list.size() == 0)
            return;
        if (list.get(uid) == null)
            return;
        list.get(uid).stopPlay(true);
        list.remove(uid);
    }


}
