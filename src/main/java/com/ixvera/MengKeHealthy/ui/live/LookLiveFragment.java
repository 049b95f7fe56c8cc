/*
 * Runs the viewer side of a live room: it fetches the room for the anchor id passed in the
 * arguments, plays the anchor's RTMP pull stream with TXLivePlayer, and joins the room socket with
 * the handshake from the room data. Socket broadcasts are unescaped, parsed into
 * SocketResponseHeaderBean batches and routed by method, msgtype and action. Routing either
 * appends to the shared chat and pinned lists under mMsgLock or posts a message code to mHandler,
 * which changes the UI on its own thread. Mic linking runs from an application or invitation
 * through startWheat and connectPusher to showMicLogic. showMicLogic draws up to three fixed video
 * seats or a voice list; mCurrentMaiList, videoList and the uid-keyed player and view maps hold
 * the seat state. mLiveRoomBean stays null until the async enterLiveRoom call returns, and
 * showExit tears everything down.
 */
package com.ixvera.MengKeHealthy.ui.live;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.model.TopListBean;
import com.ixvera.MengKeHealthy.pop.GiftPopView;
import com.ixvera.MengKeHealthy.pop.LiveGiftListPopupWindow;
import com.ixvera.MengKeHealthy.pop.LiveManagePopup;
import com.ixvera.MengKeHealthy.pop.LiveMoreListPop;
import com.ixvera.MengKeHealthy.pop.LiveSelectPopup;
import com.ixvera.MengKeHealthy.pop.LiveTopManagePopup;
import com.ixvera.MengKeHealthy.pop.LiveUserInfoPop;
import com.ixvera.MengKeHealthy.pop.MoreLivePop;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.pop.UserInvitationMaiPop;
import com.ixvera.MengKeHealthy.pop.WaitLivePop;
import com.ixvera.MengKeHealthy.ui.live.activity.ManageSettingActivity;
import com.ixvera.MengKeHealthy.ui.live.activity.WatchPersonActivity;
import com.ixvera.MengKeHealthy.ui.live.adapter.LianMaiLiveAdapter;
import com.ixvera.MengKeHealthy.ui.live.adapter.LiveChatMessageAdapter;
import com.ixvera.MengKeHealthy.ui.live.adapter.LiveEnterRoomUserAdapter;
import com.ixvera.MengKeHealthy.ui.live.adapter.LiveTopChatMessageAdapter;
import com.ixvera.MengKeHealthy.ui.live.bean.LivePersonBean;
import com.ixvera.MengKeHealthy.ui.live.bean.LiveRoomBean;
import com.ixvera.MengKeHealthy.ui.live.bean.LiveUserBean;
import com.ixvera.MengKeHealthy.ui.live.bean.PopUserBean;
import com.ixvera.MengKeHealthy.ui.live.bean.SystemGiftBean;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.CTMessageBean;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.LmAryBean;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.SendGiftBean;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.SocketResponseBodyBean;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.SocketResponseHeaderBean;
import com.ixvera.MengKeHealthy.ui.live.presenter.LivePresenter;
import com.ixvera.MengKeHealthy.ui.live.service.FloatVideoWindowService;
import com.ixvera.MengKeHealthy.ui.live.util.SendMessageUtils;
import com.ixvera.MengKeHealthy.ui.live.util.SocketCallbackListener;
import com.ixvera.MengKeHealthy.ui.live.util.SocketIoUtils;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.activity.ReportActivity;
import com.ixvera.MengKeHealthy.utils.OnClickEventUtils;
import com.ixvera.MengKeHealthy.utils.SvgaImageUtils;
import com.ixvera.MengKeHealthy.utils.messagequeue.BaseITask;
import com.ixvera.MengKeHealthy.utils.messagequeue.TaskPriority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.glide.GlideEngine;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.permission.PermissionToolUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.view.flutteringlayout.view.HeartHonorLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.previewlibrary.utile.ImageUtils;
import com.previewlibrary.utile.StringUtils;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.demo.videoediter.common.utils.ScreenUtils;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Besides being a fragment, it is the socket callback target registered in getIntoLive. The
 * broadcast callback never touches views directly; it hands UI work to mHandler or to
 * runOnUiThread.
 */
public class LookLiveFragment extends BaseFragment implements SocketCallbackListener {
    private static final String TAG = "OpenLiveActivity";
    /**
     * 刷新消息列表
     */
    private static final int REFRESH_RECYCLERVIEW = 0;
    /**
     * 刷新进入房间的观众
     */
    private static final int REFRESH_ENTER_ROOM_USER = 1;
    /**
     * 显示礼物动画
     */
    private static final int SHOW_GIFT_ANMITION = 2;
    /**
     * 显示红包
     */
    private static final int SHOW_RED_ENVELOPES_VIEW = 3;
    /**
     * 显示禁言消息
     */
    private static final int SHOW_JINYAN_TOAST = 4;
    /**
     * 直播结束
     */
    private static final int CLOSE_VIDEO = 5;
    /**
     * Posted when a "light" broadcast arrives with action 2 and msgtype 0. Each such message adds
     * exactly one floating heart to flutteringLayout.
     */
    private static final int REFRESH_HEART_INFO = 6;
    /**
     * 刷新礼物钻石信息
     */
    private static final int REFRESH_JINBI_INFO = 9;
    /**
     * 强制退出房间
     */
    private static final int FORCED_OUT_OF_LIVE_ROOM = 8;
    /**
     * 突然关闭视频
     */
    private static final int ACCIDENT_CLOSE_VIDEO = 10;
    /**
     * 直播重连
     */
    private static final int LIVE_RECONNECTION = 11;

    /**
     * 连麦请求成功
     */
    private static final int LINK_MIC_ANCHOR_AGREE = 12;

    /**
     * 主播拒绝用户连麦
     */
    private static final int LINK_MIC_ANCHOR_REFUSE = 13;
    /**
     * 主播静麦
     */
    private static final int LINK_MIC_ANCHOR_MUTE = 14;
    /**
     * 用户静麦
     */
    private static final int LINK_MIC_USER_MUTE = 15;
    /**
     * 观众下麦
     */
    private static final int LINK_MIC_USER_CLOSE = 16;
    /**
     * 主播下麦
     */
    private static final int LINK_MIC_ANCHOR_CLOSE = 17;

    /**
     * 邀请连麦
     */
    private static final int LINK_MIC_USER_SEND = 18;
    /**
     * 主播关闭用户连麦
     */
    private static final int LINK_MIC_ANCHOR_CLOSE_USER = 19;
    /**
     * 取消邀请
     */
    private static final int LINK_MIC_CANCEL = 20;
    /**
     * 繁忙占线
     */
    private static final int LINK_MIC_ANCHOR_BUSY_LINE = 21;
    /**
     * 退出房间
     */
    private static final int LINK_MIC_EXIT_ROOM = 22;
    /**
     * 申请用户连麦响应
     */
    private static final int LINK_MIC_USER = 23;

    /**
     * 申请主播连麦
     */
    private static final int LINK_MIC_ANCHOR_SEND = 24;

    /**
     * 接受主播连麦
     */
    private static final int LINK_MIC_USER_AGREE = 25;

    /**
     * 拒绝主播连麦
     */
    private static final int LINK_MIC_USER_REFUSE = 26;
    /**
     * 连麦推流成功
     */
    private static final int LINK_MIC_ANCHOR_SUCCESS = 27;
    /**
     * 主播暂离状态
     */
    private static final int ANCHOR_SHOW_STATE = 28;
    /**
     * 其他 用户进入直播间
     */
    private static final int OTHER_GO_ROOM = 29;
    /**
     * 礼物列表滚动
     */
    private static final int GIFT_LIST_CONTENT = 30;
    /**
     * 用户禁言
     */
    private static final int SHUT_UP_USER = 31;
    /**
     * 置顶消息
     */
    private static final int TOP_MSG = 32;
    /**
     * 置顶飘屏消息
     */
    private static final int TOP_PIAO_MSG = 33;
    /**
     * 置顶消息列表
     */
    private static final int TOP_PIAO_MSG_LIST = 34;
    /**
     * 移除置顶消息
     */
    private static final int REMOVE_POP_MSG = 35;
    @BindView(R.id.ll_top_show)
    LinearLayout llTopShow;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    /**
     * Camera-switch button, made visible by setVideoData only when this viewer's own seat is laid
     * out. It is hidden again whenever the own seat is dropped.
     */
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    /**
     * Side panel that haveMicLogic shows and noMicLogic hides together with view_bottom and
     * alive_view_top. It is only visible while the video seat layout is active.
     */
    @BindView(R.id.ll_left)
    LinearLayout ll_left;

    /**
     * Spacer whose height initViewsAndEvents sets to the status bar height, so the top controls
     * start below the status bar.
     */
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.view_bottom)
    View view_bottom;
    @BindView(R.id.alive_view_top)
    View alive_view_top;
    @BindView(R.id.rlyt_user_list)
    RelativeLayout llytUserList;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.llyt_user_info)
    LinearLayout llytUserInfo;
    @BindView(R.id.rlv_user_photo)
    RecyclerView rlvUserPhoto;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rlv_chat_info)
    RecyclerView rlvChatInfo;
    @BindView(R.id.rlv_top_chat_info)
    RecyclerView rlv_top_chat_info;
    @BindView(R.id.edt_input_content)
    EditText edtInputContent;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_gift_count)
    TextView tvGiftCount;
    @BindView(R.id.flutteringLayout)
    HeartHonorLayout flutteringLayout;
    @BindView(R.id.iv_show_bg)
    ImageView ivShowBg;
    @BindView(R.id.civ_user_photo)
    RoundedImageView civUserPhoto;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Mute toggle for this viewer's own video seat. Its icon is switched between ic_mic_open and
     * ic_mic_mute by setMute and by the LINK_MIC_ANCHOR_MUTE handler.
     */
    @BindView(R.id.iv_mic_open)
    ImageView iv_mic_open;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.riv_view)
    RoundedImageView rivView;
    @BindView(R.id.rlyt_top)
    RelativeLayout rlytTop;
    @BindView(R.id.riv_bottom_head)
    RoundedImageView rivBottomHead;


    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.rl_show_live)
    RelativeLayout rlShowLive;
    @BindView(R.id.siv_view)
    SVGAImageView sivView;
    /**
     * Hang-up button for the own video seat. It is shared by all three seat layouts, which is why
     * setVideoData receives ivRefuse1 for every seat.
     */
    @BindView(R.id.iv_refuse1)
    ImageView ivRefuse1;
    @BindView(R.id.ll_info_1)
    LinearLayout llInfo1;
    @BindView(R.id.ll_info_2)
    LinearLayout llInfo2;
    @BindView(R.id.ll_info_3)
    LinearLayout llInfo3;
    @BindView(R.id.tv_name2)
    AppCompatTextView tvName2;
    @BindView(R.id.tv_name1)
    AppCompatTextView tvName1;
    /**
     * The three seat containers of the video layout. showMicLogic fills them by list index: with
     * one or two holders, index 0 goes to view2 and index 1 to view3. With three holders, index 2
     * takes view1.
     */
    @BindView(R.id.view_1)
    RelativeLayout view1;
    @BindView(R.id.view_2)
    RelativeLayout view2;
    @BindView(R.id.view_3)
    RelativeLayout view3;
    /**
     * Per-seat mute icons. updateMicNum uses the same index mapping as showMicLogic: videoList
     * index 0 updates ivVoice2, 1 updates ivVoice3 and 2 updates ivVoice1.
     */
    @BindView(R.id.iv_voice1)
    ImageView ivVoice1;
    @BindView(R.id.iv_voice2)
    ImageView ivVoice2;
    @BindView(R.id.iv_voice3)
    ImageView ivVoice3;
    @BindView(R.id.riv_header1)
    RoundedImageView rivHeader1;
    @BindView(R.id.riv_header2)
    RoundedImageView rivHeader2;
    @BindView(R.id.riv_header3)
    RoundedImageView rivHeader3;
    @BindView(R.id.tv_name3)
    AppCompatTextView tvName3;
    @BindView(R.id.iv_live_back)
    ImageView ivLiveBack;
    /**
     * Vertical list used for voice seats through LianMaiLiveAdapter. showMicLogic hides it while
     * the video seat layout is in use.
     */
    @BindView(R.id.rl_mai)
    RecyclerView rlMai;
    @BindView(R.id.iv_mai)
    ImageView ivMai;
    @BindView(R.id.iv_clear_window)
    ImageView ivClearWindow;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.ll_more_live)
    LinearLayout llMoreLive;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_live_content)
    RelativeLayout rlLiveContent;
    /**
     * Full-screen view for the anchor stream, bound to mLivePlayer in initShowView. videoView1 to
     * videoView3 below are the seat surfaces handed to setVideoData.
     */
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.video_view1)
    TXCloudVideoView videoView1;
    @BindView(R.id.video_view2)
    TXCloudVideoView videoView2;
    @BindView(R.id.video_view3)
    TXCloudVideoView videoView3;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_live)
    LinearLayout llLive;
    /**
     * The popups below are all built in initPop. Click handlers and socket handlers assume they
     * already exist.
     */
    private LiveUserInfoPop liveUserInfoPop;
    private LiveSelectPopup mLiveSelectPopup;
    private WaitLivePop mWaitLivePop;
    private LiveManagePopup liveManagePopup;

    /**
     * Lazily created floating-text view. Every TOP_PIAO_MSG reuses this single instance, so each
     * new message only changes its text.
     */
    public GiftPopView giftPiaoPingMainView;

    /**
     * Both GiftMianUITask methods go through this getter, which guarantees the view added in
     * doTask is the same object removed in finishTask.
     */
    public GiftPopView getGiftPiaoPingMainViewNew() {
        if (null == giftPiaoPingMainView) {
            giftPiaoPingMainView = new GiftPopView(getActivity(), getActivity());
        }

        return giftPiaoPingMainView;
    }


    /**
     * 当前主播Id
     */
    private String mStrLiveUserId = "";
    /**
     * Null until enterLiveRoom's request succeeds. Most click handlers and the socket handshake
     * dereference it, so they depend on that request having finished.
     */
    private LiveRoomBean mLiveRoomBean;
    private LiveChatMessageAdapter mLiveChatMessageAdapter;
    private LiveEnterRoomUserAdapter mLiveEnterRoomUserAdapter;
    /**
     * Adapter for pinned messages. The handler always refills it from mTopMsgList rather than
     * editing rows one by one.
     */
    public LiveTopChatMessageAdapter liveTopChatMessageAdapter;
    private LivePresenter mPresenter;
    /**
     * Viewer count shown in tvCount and tvOtherInfo. The presenter result overwrites it, each join
     * event (SendMsg with msgtype 0) adds one, and a disconnect event subtracts one only while the
     * count is above zero.
     */
    private long mLookNum = 0;
    /**
     * True while the follow button is shown. showLiveContent sets it to true when getIs_follow()
     * is 0, and each successful cancelFollow call flips it.
     */
    private boolean isFollow = false;
    /**
     * Player for the anchor stream, created once in initShowView. finishWatchShowActivity and
     * showExit release it and set it to null, so every use is null-checked.
     */
    private TXLivePlayer mLivePlayer;
    /**
     * Exists only while this viewer is taking or holding a seat. connectPusher creates it;
     * closeConnect, setCloseState, the anchor-close handler and the exit dialog stop it and null
     * it.
     */
    private TXLivePusher mLiveMaiPusher;
    /**
     * Touch-down coordinates recorded by initClearScreen and compared against each ACTION_MOVE.
     */
    private int mDownX;
    private int mDownY;
    /**
     * Chat history built from socket batches. REFRESH_RECYCLERVIEW copies the whole list into the
     * chat adapter, and every access holds mMsgLock.
     */
    private List<SocketResponseHeaderBean> mResponseHeaderBeanList = new ArrayList<>();
    /**
     * The most recent parsed broadcast batch. It is overwritten on each call to
     * disposeBroadCastMessage.
     */
    private List<SocketResponseHeaderBean> mLastResponseHeaderBeanList;
    /**
     * Pinned messages. The socket add paths keep at most three by dropping index 0 when the list
     * is full. A TOP_PIAO_MSG_LIST message replaces the list with the server's list as given.
     */
    private List<SocketResponseHeaderBean> mTopMsgList = new ArrayList<>();
    /**
     * Guards mResponseHeaderBeanList and mTopMsgList between disposeBroadCastMessage and the
     * handler cases that copy them into adapters.
     */
    private final Object mMsgLock = new Object();
    /**
     * Entered-user list. It is cleared on socket disconnect, and removeUser deletes entries by id.
     */
    private List<CTMessageBean> mEnterRoomUserList = new ArrayList<>();
    /**
     * Avatars shown at the top. initPresenter's listener fills it with at most the first three
     * viewers, and a non-empty list triggers a count refresh in REFRESH_ENTER_ROOM_USER.
     */
    private List<LivePersonBean.ListBean> listUserAvatar = new ArrayList<>();
    private MoreLivePop moreLivePop;
    private LiveMoreListPop mLiveMoreListPop;
    private UserInvitationMaiPop mInvitationMaiPop;
    /**
     * Gift total shown as "礼物N". It starts from the room's gift count and grows by the number in
     * each gift broadcast.
     */
    private int giftCount = 0;
    private LiveGiftListPopupWindow selectLiWuPopupWindow;
    /**
     * Container inside the overlay layout that initPopup attaches to the window decor view.
     * GiftMianUITask adds the floating-text view here, so the text is drawn above the fragment's
     * content.
     */
    public RelativeLayout rl_GGLayout;

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * fragment. Every message posted from the socket parsing path is handled there. showExit sets
     * it to null, after which disposeBroadCastMessage posts nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_RECYCLERVIEW:
                    // Copies the full accumulated chat list into the adapter instead of appending
                    // deltas, then scrolls to the last row. For example, after five messages the
                    // adapter holds five rows and the view scrolls to index 4.
                    synchronized (mMsgLock) {
                    if (mResponseHeaderBeanList.size() > 0) {
                        mLiveChatMessageAdapter.getData().clear();
                        mLiveChatMessageAdapter.addData(mResponseHeaderBeanList);
                        if (rlvChatInfo != null) {
                            rlvChatInfo.smoothScrollToPosition(mResponseHeaderBeanList.size() - 1);
                        }
                    }
                    // The pinned list is refreshed here too, which is how "-1" pinned messages
                    // added by the socket path reach the screen without a dedicated TOP_MSG post.
                    if (mTopMsgList.size() > 0) {
                        liveTopChatMessageAdapter.getData().clear();
                        liveTopChatMessageAdapter.addData(mTopMsgList);
                    }
                    }
                    break;
                case REFRESH_ENTER_ROOM_USER:
                    // Asks the presenter for the current viewers. The request is skipped when the
                    // room has no stream name or the host activity is already destroyed; the
                    // presenter's listener then resets the avatars and mLookNum.
                    if (mPresenter != null && mLiveRoomBean != null) {
                        // 只有直播间没有手动关闭并且没有推出，才去刷新用户列表
                        if (!TextUtils.isEmpty(mLiveRoomBean.getStream())&& !getActivity().isDestroyed()) {
                            mPresenter.getLivePerson(mLiveRoomBean.getStream());
                        }
                    }
                    // Shows the locally adjusted count right away, before the presenter request
                    // returns.
                    if (listUserAvatar.size() > 0) {
                        refreshOtherInfo();
                    }
                    break;
                case REFRESH_HEART_INFO:
                    flutteringLayout.addHeart(Color.parseColor("#FFEA7080"), R.mipmap.xin1, R.mipmap.xin1);
                    break;
                case SHOW_GIFT_ANMITION:
                    // The gift details arrive as a JSON string in ct. Any parse or number failure
                    // skips both the counter and the animation for this gift. Example: giftCount
                    // 10 and number "3" make the label read "礼物13".
                    SocketResponseBodyBean socketResponseBodyBean = (SocketResponseBodyBean) msg.getData().getSerializable("gift_info_list");
                    CTMessageBean ctMessageBean;
                    try {
                        ctMessageBean = JSONUtils.jsonString2Bean(socketResponseBodyBean.getCt(), CTMessageBean.class);
                        giftCount += Integer.parseInt(ctMessageBean.getNumber());
                        showGiftCount();
                        showGiftAnimation(socketResponseBodyBean);
                    } catch (Exception e) {
                    }
                    break;
                case SHOW_JINYAN_TOAST:
                    ToastUtil.show(mActivity, "您已被禁言");
                    break;
                // Posts the OPEN_LIVE_CLOSE event before finishing, so listeners hear about the
                // room closing before the activity goes away.
                case CLOSE_VIDEO:
                    ToastUtil.show(mActivity, "直播已结束，请观看其他直播");
                    EventBus.getDefault().post(new EventMessage<>("OPEN_LIVE_CLOSE"));
                    mActivity.finish();
                    break;
                // The kicked user id is compared with this viewer's id. If it matches, the
                // activity finishes; otherwise the avatar list is refreshed. FLUSH_LOOK_USER is
                // posted in both cases, and any exception, such as a missing user or room, is only
                // printed.
                case FORCED_OUT_OF_LIVE_ROOM:
                    try {
                        String limitUserId = (String) msg.obj;
                        if ((userInfo.getUser_id()).equals(limitUserId)) {
                            toast("您已被强制退出房间");
                            mActivity.finish();
                        } else {
                            // 刷新左上角粉丝头像列表
                            mPresenter.getLivePerson(mLiveRoomBean.getStream());
                        }
                        EventBus.getDefault().post(new EventMessage<>("FLUSH_LOOK_USER", limitUserId));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Only the viewer named in touid starts pushing, via startWheat. Every recipient
                // closes its waiting popup, whoever was accepted.
                case LINK_MIC_ANCHOR_AGREE:
                    SocketResponseBodyBean agreeBean = (SocketResponseBodyBean) msg.obj;
                    if (agreeBean.getTouid().equals(userInfo.getUser_id())) {
                        isApplyMai = true;
                        startWheat(agreeBean);
                    }
                    if (mWaitLivePop != null) {
                        mWaitLivePop.dismiss();
                    }
                    break;
                // Ignores refusals this viewer sent and acts only on ones addressed to it. A
                // non-empty state text becomes the toast; otherwise the fixed refusal text is
                // shown.
                case LINK_MIC_ANCHOR_REFUSE:
                    // 主播拒绝连麦
                    SocketResponseBodyBean refuseBean = (SocketResponseBodyBean) msg.obj;
                    if (!refuseBean.getUid().equals(userInfo.getUser_id())) {
                        if (refuseBean.getTouid().equals(userInfo.getUser_id())) {
                            if (refuseBean.getState() != null) {
                                String str1 = refuseBean.getState();
                                if (!TextUtils.isEmpty(str1)) {
                                    toast(str1);
                                } else {
                                    toast("主播拒绝了您的连麦邀请");
                                }
                            } else {
                                toast("主播拒绝了您的连麦邀请");
                            }
                            isApplyMai = false;
                            if (mWaitLivePop != null) {
                                mWaitLivePop.dismiss();
                            }
                        }
                    }
                    break;
                // When this viewer's own seat is closed, it hides the seat controls, drops the
                // seat, stops the pusher, and switches the anchor stream back to plain RTMP after
                // a delay. For any other uid, only that seat is removed.
                case LINK_MIC_ANCHOR_CLOSE_USER:
                    // 主播关闭连麦
                    SocketResponseBodyBean stopBean = (SocketResponseBodyBean) msg.obj;
                    if (stopBean.getTouid().equals(userInfo.getUser_id())) {
                        ivRefuse1.setVisibility(View.GONE);
                        iv_mic_open.setVisibility(View.GONE);
                        iv_switch.setVisibility(View.GONE);
                        // The new Handler is bound to the current thread's Looper. It restarts the
                        // pull stream 4000 ms later, after the pusher has already been stopped
                        // below.
                        Handler handle = new Handler();
                        handle.postDelayed(() -> {
                            String livePlayerUrl = mLiveRoomBean.getPull().getRtmp();
                            if (mLivePlayer != null) {
                                mLivePlayer.pause();
                            }
                            if (livePlayerUrl.contains("\\")) {
                                livePlayerUrl = livePlayerUrl.replace("\\", "");
                            }
                            if (mLivePlayer != null) {
                                mLivePlayer.startLivePlay(livePlayerUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
                            }

                        }, 4000);
                        isApplyMai = false;
                        // updateMicNum with isClear true stops that uid's player and removes the
                        // entry from mCurrentMaiList and from whichever layout holds it.
                        for (int i = 0; i < mCurrentMaiList.size(); i++) {
                            if (mCurrentMaiList.get(i).getUid().equals(stopBean.getTouid())) {
                                updateMicNum(stopBean.getTouid(), stopBean.getIsMute(), true, false);
                            }
                        }
                        // 移除lastVideoView
                        lastVideoView = null;
                        if (mLiveMaiPusher != null) {
                            mLiveMaiPusher.setPushListener(null);
                            mLiveMaiPusher.stopPusher();
                            mLiveMaiPusher = null;
                        }
                    } else {
                        for (int i = 0; i < mCurrentMaiList.size(); i++) {
                            if (mCurrentMaiList.get(i).getUid().equals(stopBean.getTouid())) {
                                updateMicNum(stopBean.getTouid(), stopBean.getIsMute(), true, false);
                            }
                        }
                    }
                    break;
                // Closes the invitation popup for every viewer except the one who sent the cancel.
                case LINK_MIC_CANCEL:
                    // 取消邀请
                    SocketResponseBodyBean cancelBean = (SocketResponseBodyBean) msg.obj;
                    if (!cancelBean.getUid().equals(userInfo.getUser_id())) {
                        if (mInvitationMaiPop != null) {
                            mInvitationMaiPop.dismiss();
                        }
                    }
                    break;

                // lmAry lists the invited uids. The popup is shown only if this viewer is among
                // them, and it receives the whole bean so onConfirm can read the requested type.
                case LINK_MIC_USER_SEND:
                    SocketResponseBodyBean inviteBean = (SocketResponseBodyBean) msg.obj;
                    if (inviteBean.getLmAry() != null) {
                        if (inviteBean.getLmAry().size() > 0) {
                            for (int i = 0; i < inviteBean.getLmAry().size(); i++) {
                                if (inviteBean.getLmAry().get(i).getUid().equals(userInfo.getUser_id())) {
                                    Log.e("onBroadCastingListener", "handleMessage: ");
                                    mInvitationMaiPop.setContent(inviteBean);
                                    mInvitationMaiPop.showPopupWindow();
                                }
                            }
                        }
                    }
                    break;
                // Another user has taken a seat. A video entry (type "1") is added only while this
                // viewer already holds a seat, because showMicLogic draws video seats only for
                // seat holders. Voice entries are added directly.
                case LINK_MIC_USER_AGREE:
                    SocketResponseBodyBean backMai = (SocketResponseBodyBean) msg.obj;
                    if (!backMai.getUid().equals(userInfo.getUser_id())) {
                        if ("1".equals(backMai.getType())) {
                            for (int i = 0; i < mCurrentMaiList.size(); i++) {
                                if (mCurrentMaiList.get(i).getUid().equals(userInfo.getUser_id())) {
                                    LmAryBean bean = new LmAryBean();
                                    bean.setPlayurl(backMai.getPlayurl());
                                    bean.setUhead(backMai.getUhead());
                                    bean.setUname(backMai.getUname());
                                    bean.setUid(backMai.getUid());
                                    bean.setType(backMai.getType());
                                    bean.setMute("0");
                                    Log.e("当前bean的长度1", bean.getUid() + "-----");
                                    mCurrentMaiList.add(bean);
                                    showMicLogic(mCurrentMaiList);
                                }
                            }
                        } else {
                            LmAryBean bean = new LmAryBean();
                            bean.setPlayurl(backMai.getPlayurl());
                            bean.setUhead(backMai.getUhead());
                            bean.setUname(backMai.getUname());
                            bean.setUid(backMai.getUid());
                            bean.setType(backMai.getType());
                            bean.setMute("0");

                            // Skips a voice entry already present by uid or name. The return
                            // leaves handleMessage altogether, so a duplicate adds nothing and
                            // triggers no redraw.
                            for (int i = 0; i < mCurrentMaiList.size(); i++) {
                                if (mCurrentMaiList.get(i).getUid().equals(bean.getUid()) || mCurrentMaiList.get(i).getUname().equals(bean.getUname())) {
                                    return;
                                }
                            }
                            mCurrentMaiList.add(bean);
                            showMicLogic(mCurrentMaiList);
                        }
                    }
                    break;
                // The sender has left their seat, so that seat is removed. This viewer's own
                // departure is skipped here because closeConnect has already removed it locally.
                case LINK_MIC_USER_CLOSE:
                    SocketResponseBodyBean mikeCloseBean = (SocketResponseBodyBean) msg.obj;
                    if (!mikeCloseBean.getUid().equals(userInfo.getUser_id())) {
                        updateMicNum(mikeCloseBean.getUid(), mikeCloseBean.getIsMute(), true, false);
                    }
                    break;

                // uid names the user whose mute flag changed. If it is this viewer and a pusher
                // exists, the icon and the pusher's audio follow the flag ("1" mutes). The seat
                // icon is then updated for every recipient.
                case LINK_MIC_ANCHOR_MUTE:
                    SocketResponseBodyBean muteBean = (SocketResponseBodyBean) msg.obj;
                    if (muteBean.getUid().equals(userInfo.getUser_id())) {
                        if (mLiveMaiPusher != null) {
                            iv_mic_open.setImageResource("0".equals(muteBean.getIsMute()) ? R.mipmap.ic_mic_open : R.mipmap.ic_mic_mute);
                            mLiveMaiPusher.setMute("1".equals(muteBean.getIsMute()));
                        }
                    }
                    updateMicNum(muteBean.getUid(), muteBean.getIsMute(), false, false);
                    break;

                // Seat list from a RowMike message. It is appended and drawn only when it is
                // non-empty, not type "1", and addressed to this viewer. Otherwise it replaces
                // mCurrentMaiList without redrawing; exceptions such as a missing touid are
                // ignored.
                case OTHER_GO_ROOM:
                    try {
                        SocketResponseBodyBean roomSocketBean = (SocketResponseBodyBean) msg.obj;
                        if (roomSocketBean.getPlayitems() != null) {
                            if (roomSocketBean.getPlayitems().size() > 0 && !"1".equals(roomSocketBean.getType()) && roomSocketBean.getTouid().equals(userInfo.getUser_id())) {
                                Log.e("当前bean的长度2", "-----");
                                mCurrentMaiList.addAll(roomSocketBean.getPlayitems());
                                showMicLogic(mCurrentMaiList);
                            } else {
                                mCurrentMaiList.clear();
                                mCurrentMaiList.addAll(roomSocketBean.getPlayitems());
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case GIFT_LIST_CONTENT:
                    if (svgaList.size() != 0) {
                        playSvga();
                    }
                    break;
                // The pause state is detected by an exact match on the ct text. A match shows the
                // waiting overlay and background; any other text hides them.
                case ANCHOR_SHOW_STATE: //主播暂离状态
                    SocketResponseBodyBean socketResponseBodyBeanState = (SocketResponseBodyBean) msg.obj;
                    if ("主播离开片刻，精彩稍后继续，不要走开哦~".equals(socketResponseBodyBeanState.getCt())) {
                        llLive.setVisibility(View.VISIBLE);
                        ivShowBg.setVisibility(View.VISIBLE);

                    } else {
                        llLive.setVisibility(View.GONE);
                        ivShowBg.setVisibility(View.GONE);
                    }
                    break;
                // Only the message addressed to this viewer matters. Mute flag "1" sets isShut,
                // disables input and changes the hint; isShut also blocks the gift and mic buttons
                // in onClick.
                case SHUT_UP_USER: //禁言函数
                    SocketResponseBodyBean socketResponseBeanShut = (SocketResponseBodyBean) msg.obj;
                    Log.e("=============", socketResponseBeanShut.toString());
                    if (socketResponseBeanShut.getTouid().equals(userInfo.getUser_id())) {
                        isShut = "1".equals(socketResponseBeanShut.getMute());
                        edtInputContent.setHint(isShut ? "禁言中..." : "说点什么...");
                        edtInputContent.setEnabled(!isShut);
                    }
                    break;
                case TOP_MSG:
                    synchronized (mMsgLock) {
                    if (mTopMsgList.size() > 0) {
                        liveTopChatMessageAdapter.getData().clear();
                        liveTopChatMessageAdapter.addData(mTopMsgList);
                    }
                    }
                    break;
                // toplist is a JSON array of TopListBean. Each entry is wrapped in a header bean
                // with empty retcode and retmsg and a single body carrying uid, ct, uname and
                // uhead, so the pinned adapter renders it like a socket message.
                case TOP_PIAO_MSG_LIST:
                    String topListStr = (String) msg.obj;
                    ArrayList<SocketResponseHeaderBean> topList = new ArrayList<>();
                    Type type = new TypeToken<ArrayList<TopListBean>>() {
                    }.getType();
                    ArrayList<TopListBean> resultList = new Gson().fromJson(topListStr, type);
                    for (int i = 0; i < resultList.size(); i++) {
                        TopListBean topListBean = resultList.get(i);
                        SocketResponseHeaderBean headerBean = new SocketResponseHeaderBean();
                        headerBean.setRetcode("");
                        headerBean.setRetmsg("");
                        ArrayList<SocketResponseBodyBean> bean = new ArrayList<>(1);
                        SocketResponseBodyBean body = new SocketResponseBodyBean();
                        body.setUid(topListBean.getUid());
                        body.setCt(topListBean.getCt());
                        body.setUname(topListBean.getUname());
                        body.setUhead(topListBean.getUhead());
                        bean.add(body);
                        headerBean.setMsg(bean);
                        topList.add(headerBean);
                    }
                    // The server list replaces mTopMsgList wholesale, so it is not trimmed to
                    // three the way the socket add paths are.
                    synchronized (mMsgLock) {
                    liveTopChatMessageAdapter.setList(topList);
                    mTopMsgList = topList;
                    }
                    break;
                // The "-4" socket path has already removed the entry from mTopMsgList. This case
                // only resyncs the adapter, and an emptied list leaves the adapter empty.
                case REMOVE_POP_MSG:
                    synchronized (mMsgLock) {
                    liveTopChatMessageAdapter.getData().clear();
                    liveTopChatMessageAdapter.addData(mTopMsgList);
                    }
                    break;
                // The text is set on the shared floating view, and a task is queued for 1000 × 16
                // = 16000 ms at default priority. The task attaches the view when it runs and
                // detaches it when it finishes.
                case TOP_PIAO_MSG:
                    String ctText = (String) msg.obj;
                    getGiftPiaoPingMainViewNew().setText(ctText);
                    new GiftMianUITask().setDuration(1000 * 16).setPriority(TaskPriority.DEFAULT).enqueue();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 当前连麦集合
     */
    private List<LmAryBean> mCurrentMaiList = new ArrayList<>();
    /**
     * The holders as last drawn in the video layout. Its indexes are the seat positions that
     * updateMicNum and removePlayer rely on.
     */
    private List<LmAryBean> videoList = new ArrayList<>();
    private List<CTMessageBean> svgaList = new ArrayList<>();
    private SVGAParser giftPlayParser;
    private int playGiftCount = 0;
    /**
     * 连麦列表适配器
     */
    private LianMaiLiveAdapter lianMaiLiveAdapter;

    /**
     * 主播ID参数键
     */
    public static final String USER_ID = "USER_ID";
    /**
     * The seat surface currently showing this viewer's camera. Null means no preview has been
     * started for the current seat.
     */
    private TXCloudVideoView lastVideoView;
    /**
     * 是否被禁言
     */
    private boolean isShut;
    /**
     * 指定用户键值对存储
     */
    Map<String, TXLivePlayer> list;
    Map<String, View> Viewlist;
    /**
     * 推流地址
     */
    public String url;
    /**
     * 人气值
     */
    private int heartNumber;
    public int x;
    public int y;
    /**
     * 是否申请连麦
     */
    private boolean isApplyMai;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_look_live;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    /**
     * initAdapter runs before initShowView because initShowView starts enterLiveRoom, whose
     * callback uses the presenter and adapters created there.
     */
    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // getArguments() must be non-null and carry USER_ID. The id is sent as-is to the room
        // request.
        mStrLiveUserId = getArguments().getString(USER_ID);

        if (userInfo != null) {
            tvUserId.setText("ID：" + mStrLiveUserId);
        }

        // Installs a 10 × 1024 × 1024 = 10485760-byte HTTP response cache under the app cache
        // directory; onStop flushes it. A failure is only logged and the screen keeps working.
        try {
            File httpCacheDir = new File(mActivity.getCacheDir(), "http");
            long httpCacheSize = 10 * 1024 * 1024; // 10 MiB
            android.net.http.HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            Log.i(TAG, "HTTP response cache installation failed:" + e);
        }
        // The parser is only created and initialised with the activity here. It is not kept in a
        // field.
        SVGAParser parser = new SVGAParser(mActivity);

        parser.init(mActivity);
        initAdapter();
        initMaiAdapter();
        initShowView();
        initPop();
        initClearScreen();
        list = new HashMap<>();
        Viewlist = new HashMap<>();
    }


    /**
     * Writes the layout params back only when the width actually changes, so an unchanged width
     * causes no new layout request.
     */
    public static void setViewLayoutParams(View target, int width) {
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        if (layoutParams.width != width) {
            layoutParams.width = width;
            target.setLayoutParams(layoutParams);
        }
    }

    /**
     * The player is bound to the full-screen view with fill mode and no rotation. Playback itself
     * starts later in initTxPlayer, once the room's pull URL is known.
     */
    private void initShowView() {
        mLivePlayer = new TXLivePlayer(mActivity);
        mLivePlayer.setPlayerView(videoView);
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mLivePlayer.setRenderRotation(0);
        enterLiveRoom();
    }

    /**
     * 横划功能
     */
    private void initClearScreen() {
        // A left swipe clears the overlay. The movement must be at least as horizontal as vertical
        // and more than 50 px to the left: down at x=300 and move to x=240 with a y change of 10
        // gives -60, which clears. Returning false lets the click on rl_live_content still fire.
        rlLiveContent.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = (int) event.getX();
                    mDownY = (int) event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) event.getX();
                    int moveY = (int) event.getY();
                    int absMoveX = Math.abs(moveX - mDownX);
                    int absMoveY = Math.abs(moveY - mDownY);
                    if (absMoveX >= absMoveY) {
                        if ((moveX - mDownX) < -50) {
                            setClearWindowState(true);
                        }
                    }
                    break;
            }
            return false;
        });
    }


    private void initAdapter() {
        initPresenter();
        // Handles the IME send action. The keyboard closes first; text that fails
        // AppApplication.wordCheck is kept and only a warning is shown. Returning true consumes
        // the action even for empty input.
        edtInputContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String content = v.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    ScreenUtils.closeKeybord(edtInputContent, mActivity);
                    if (!AppApplication.wordCheck(content)) {
                        toast("您的发言涉及敏感信息，请谨慎发言");
                        return true;
                    }
                    String sendMsg = SendMessageUtils.getSendChatMsgBean(content);
                    SocketIoUtils.getInstance().sendMsg("broadcast", sendMsg);
                    edtInputContent.setText("");
                    edtInputContent.setHint("说点什么...");
                }
                return true;
            }
            return false;
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvChatInfo.setLayoutManager(layoutManager);
        // Separate pools let up to 20 views of chat view type 1 and 20 avatar views of type 0 be
        // recycled.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(1, 20);
        rlvChatInfo.setRecycledViewPool(pool);
        mLiveChatMessageAdapter = new LiveChatMessageAdapter();
        rlvChatInfo.setAdapter(mLiveChatMessageAdapter);

        // Tapping a chat row opens the management popup through getShowUser. Errors such as an
        // out-of-range position are only logged.
        mLiveChatMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                SocketResponseHeaderBean headerBean = mLiveChatMessageAdapter.getData().get(position);
                getShowUser(headerBean, userInfo.getUser_id());
            } catch (Exception e) {
                Log.e(TAG, "setOnItemClickListener 解析失败: ");
            }
        });

        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvUserPhoto.setLayoutManager(layoutManager);
        pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 20);
        rlvUserPhoto.setRecycledViewPool(pool);
        mLiveEnterRoomUserAdapter = new LiveEnterRoomUserAdapter();
        // Any avatar tap opens the viewer list with type "2". The fast-click check drops repeated
        // taps.
        mLiveEnterRoomUserAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!OnClickEventUtils.isFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                bundle.putString("stream", mLiveRoomBean.getStream());
                bundle.putString("user_id", (mLiveRoomBean.getUser_id()) + "");
                openActivity(WatchPersonActivity.class, bundle);
            }
        });
        rlvUserPhoto.setAdapter(mLiveEnterRoomUserAdapter);
        liveTopChatMessageAdapter = new LiveTopChatMessageAdapter();
        // Tapping a pinned row passes it, with its position, to RemoveTopMsg, which applies the
        // role check before offering removal.
        liveTopChatMessageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SocketResponseHeaderBean headerBean = liveTopChatMessageAdapter.getData().get(position);
                RemoveTopMsg(userInfo.getUser_id(), headerBean, position);
            }
        });
        rlv_top_chat_info.setAdapter(liveTopChatMessageAdapter);
        rlv_top_chat_info.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * 获取当前点击用户
     */
    private void getShowUser(SocketResponseHeaderBean headerBean, String user_id) {
        // Rows without a body are ignored; otherwise the first body is the clicked message. The
        // request returns this viewer's role for the current anchor.
        if (headerBean.getMsg().size() == 0) {
            return;
        }
        SocketResponseBodyBean socketResponseBodyBean = headerBean.getMsg().get(0);
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/622ea721601cb"))
                .addParam("user_id", user_id)
                .addParam("anchor_id", mLiveRoomBean.getUser_id())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        PopUserBean like = JSONUtils.jsonString2Bean(data, PopUserBean.class);
                        // The popup is offered only for plain chat rows (SendMsg) and only to
                        // users whose userType is not "0".
                        if (!"SendMsg".equals(socketResponseBodyBean.get_method_() + "")) {
                            return;
                        }

                        if ("0".equals(like.getUserType() + "")) {
                            return;
                        }

                        // The clicked sender counts as a room manager only if their uid matches an
                        // id in the avatar adapter, which holds at most three viewers.
                        boolean isRoomManager = false;
                        if (mLiveEnterRoomUserAdapter.getData().size() > 0) {
                            for (int i = 0; i < mLiveEnterRoomUserAdapter.getData().size(); i++) {
                                LivePersonBean.ListBean bean = mLiveEnterRoomUserAdapter.getData().get(i);
                                Log.e("setOnItemClickListener", "initAdapter: " + headerBean.getMsg().get(0).getUid() + "==" + bean.getId());
                                if (headerBean.getMsg().get(0).getUid().equals("" + bean.getId())) {
                                    isRoomManager = true;
                                }
                            }
                        }
                        Log.e("setOnItemClickListener", "initAdapter: " + isRoomManager);
                        liveManagePopup.setCurUser(String.valueOf(mLiveRoomBean.getUser_id()), socketResponseBodyBean.getUid());
                        liveManagePopup.setContent(socketResponseBodyBean.getCt(), isRoomManager);
                        liveManagePopup.setListener((type, isShowMute, obj) -> {
                            // type   = 0     禁言  = 1     踢出房间   = 2   置顶消息   = 3   置顶飘屏消息
                            if (type == 0) {
                                // 禁言解除禁言操作
                                showTwoDialog("", "确定" + (isShowMute ? "禁言" : "取消禁言") + socketResponseBodyBean.getUname(), "取消", "确定",
                                        new QuickActivity.IDialogListener() {
                                            @Override
                                            public void leftClick() {

                                            }

                                            @Override
                                            public void rightClick() {
                                                // The sender uid is parsed as an int for the
                                                // request, so a non-numeric uid throws here.
                                                checkAdmin(Integer.parseInt(socketResponseBodyBean.getUid()), isShowMute, socketResponseBodyBean.getUname());
                                            }
                                        });

                            } else if (type == 1) {
                                // 踢人逻辑处理
                                showTwoDialog("", "确定将" + socketResponseBodyBean.getUname() + "踢出房间", "取消", "确定",
                                        new QuickActivity.IDialogListener() {
                                            @Override
                                            public void leftClick() {

                                            }

                                            @Override
                                            public void rightClick() {
                                                // 踢用户逻辑处理
                                                String kickMsg = SendMessageUtils.sendKickUserMsg(""
                                                        + socketResponseBodyBean.getUid(), socketResponseBodyBean.getUname());
                                                SocketIoUtils.getInstance().sendMsg("broadcast", kickMsg);
                                            }
                                        });


                            } else if (type == 2) {
                                // 置顶消息
                                String topMsg = SendMessageUtils.getTopMsg(socketResponseBodyBean.getCt(), socketResponseBodyBean.getUname());
                                SocketIoUtils.getInstance().sendMsg("broadcast", topMsg);
                            } else if (type == 3) {
                                // 置顶飘屏消息
                                String topMsg = SendMessageUtils.getTopPiaoMsg(socketResponseBodyBean.getCt());
                                SocketIoUtils.getInstance().sendMsg("broadcast", topMsg);
                            }
                        });
                        liveManagePopup.showPopupWindow();

                    }

                    @Override
                    public void onFail(int code, String msg) {


                    }

                });
    }

    /**
     * The server check gates the mute change: success goes on to setCancelMute, and failure shows
     * the server's message.
     */
    private void checkAdmin(int userId, boolean isShowMute, String name) {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/6088d9e3d6d0d"))
                .addParam("anchor_id", mLiveRoomBean.getUser_id())
                .addParam("to_user_id", userId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        setCancelMute(userId, isShowMute, name);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }

                });
    }

    /**
     * The mute or unmute request is sent first. Only after the server accepts it is a ShutUp
     * notice with the name and mute flag "1" or "0" broadcast to the room.
     */
    private void setCancelMute(int userId, boolean isShowMute, String name) {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/611c7b1a4a7db"))
                .addParam("anchor_id", mLiveRoomBean.getUser_id())
                .addParam("user_id", userId)
                // 禁言 -999   取消禁言  0
                .addParam("second", isShowMute ? -999 : 0)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        String notifyMsg;
                        if (isShowMute) {
                            notifyMsg = name + " 已被禁言";
                        } else {
                            notifyMsg = name + " 已被解除禁言";
                        }
                        SocketIoUtils.getInstance().sendMsg("broadcast",
                                SendMessageUtils.getShutUpUserMsgBean(String.valueOf(userId), name, notifyMsg, isShowMute ? "1" : "0"));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }

                });
    }


    /**
     * The adapter is given this viewer's uid. Child clicks on a voice row can hang up, toggle mute
     * for the own row only, or switch camera when the own video surface is tapped while pushing.
     */
    private void initMaiAdapter() {
        lianMaiLiveAdapter = new LianMaiLiveAdapter(userInfo.getUser_id());
        rlMai.setLayoutManager(new LinearLayoutManager(mActivity));
        rlMai.setAdapter(lianMaiLiveAdapter);
        lianMaiLiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LmAryBean bean = lianMaiLiveAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_refuse:
                    showTwoDialog("提示", "是否挂断该连麦", "取消", "确定",
                            new QuickActivity.IDialogListener() {
                                @Override
                                public void leftClick() {

                                }

                                @Override
                                public void rightClick() {
                                    // 挂断连麦操作
                                    isApplyMai = false;
                                    closeConnect(bean.getUid(), bean.isMute(), bean.getType());
                                }
                            });
                    break;
                case R.id.iv_voice:
                    if ((userInfo.getUser_id()).equals(bean.getUid())) {
                        // Sends the opposite of the row's current flag: "1" becomes "0" and
                        // anything else becomes "1". The row is not changed here; the
                        // LINK_MIC_ANCHOR_MUTE echo updates it.
                        String closeMaiMsg = SendMessageUtils.anchorMute(bean.getUid(), "1".equals(bean.isMute()) ? "0" : "1", bean.getType());
                        SocketIoUtils.getInstance().sendMsg("broadcast", closeMaiMsg);
                    } else {
                        toast("您不能对其他用户进行静音操作");
                    }
                    break;
                default:
                    try {
                        if (view.getId() == R.id.video_view) {
                            if (mLiveMaiPusher != null && bean.getUid().equals(userInfo.getUser_id())) {
                                mLiveMaiPusher.switchCamera();
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
            }

        });
    }

    public void closeConnect(String uid, String isMute, String type) {
        String livePlayerUrl = mLiveRoomBean.getPull().getRtmp();
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
        if (livePlayerUrl.contains("\\")) {
            livePlayerUrl = livePlayerUrl.replace("\\", "");
        }
        if (mLivePlayer != null) {
            mLivePlayer.startLivePlay(livePlayerUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
        }

        String closeMaiMsg = SendMessageUtils.liveMaiClose(type);
        SocketIoUtils.getInstance().sendMsg("broadcast", closeMaiMsg);
        // 移除lastVideoView
        lastVideoView = null;
        try {
            updateMicNum(uid, isMute, true, false);
        } catch (Exception e) {
        }
        if (mLiveMaiPusher != null) {
            mLiveMaiPusher.stopCameraPreview(false);
            mLiveMaiPusher.setPushListener(null);
            mLiveMaiPusher.stopPusher();
            mLiveMaiPusher = null;
        }
    }

    /**
     * Sends a leave broadcast for each layout that still has entries, so both the voice list and
     * the video seats can send one. It then clears the seat state and stops any pusher.
     */
    private void setCloseState(String type) {
        // 直播发送下麦请求
        if (lianMaiLiveAdapter.getData().size() > 0) {
            String closeMaiMsg = SendMessageUtils.liveMaiClose(type);
            SocketIoUtils.getInstance().sendMsg("broadcast", closeMaiMsg);
            mCurrentMaiList.clear();
            lianMaiLiveAdapter.getData().clear();
            lianMaiLiveAdapter.notifyDataSetChanged();
        }
        // 四分屏下麦API
        if (videoList.size() > 0) {
            String closeMaiMsg = SendMessageUtils.liveMaiClose(type);
            SocketIoUtils.getInstance().sendMsg("broadcast", closeMaiMsg);
            mCurrentMaiList.clear();
            videoList.clear();
            clear();
        }

        if (mLiveMaiPusher != null) {
            mLiveMaiPusher.stopCameraPreview(false);
            mLiveMaiPusher.setPushListener(null);
            mLiveMaiPusher.stopPusher();
            mLiveMaiPusher = null;
        }
    }

    /**
     * The listener keeps the first three viewers, or the server list itself when there are three
     * or fewer, and takes the total from getNums. For example, five viewers show three avatars and
     * a count of five.
     */
    private void initPresenter() {
        mPresenter = new LivePresenter(mActivity);
        mPresenter.setGetLivePersonListener(bean -> {
            try {
                listUserAvatar.clear();
                if (bean.getLists().size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        listUserAvatar.add(bean.getLists().get(i));
                    }
                } else {
                    listUserAvatar = bean.getLists();
                }
                mLiveEnterRoomUserAdapter.setNewInstance(listUserAvatar);
                mLookNum = bean.getNums();
                refreshOtherInfo();

            } catch (NumberFormatException e) {
                e.printStackTrace();
                mLookNum = 0;
            }
        });
    }

    /**
     * The gift popup starts with one empty SystemGiftBean placeholder list. The inflated overlay
     * is added to the window decor view, so rl_GGLayout sits above the whole activity.
     */
    private void initPop() {
        moreLivePop = new MoreLivePop(mActivity);
        moreLivePop.setPopupGravity(Gravity.BOTTOM);
        moreLivePop.setType(1);
        mLiveMoreListPop = new LiveMoreListPop(mActivity);
        mInvitationMaiPop = new UserInvitationMaiPop(mActivity);
        mWaitLivePop = new WaitLivePop(mActivity);
        mWaitLivePop.setPopupGravity(Gravity.BOTTOM);
        liveUserInfoPop = new LiveUserInfoPop(mActivity);
        liveUserInfoPop.setPopupGravity(Gravity.BOTTOM);
        liveManagePopup = new LiveManagePopup(mActivity);
        liveManagePopup.setPopupGravity(Gravity.BOTTOM);
        List<SystemGiftBean> list = new ArrayList<>();
        list.add(new SystemGiftBean());
        selectLiWuPopupWindow = new LiveGiftListPopupWindow(mActivity, userInfo.getUser_id(), list);
        selectLiWuPopupWindow.setAnimationStyle(R.style.bottomMenuAnim);
        initClick();

        ViewGroup parent1 = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.activity_giftsdialog_layout, null);

        rl_GGLayout = (RelativeLayout) parent1.findViewById(R.id.rl_GGLayout);
        ((ViewGroup) getActivity().getWindow().getDecorView()).addView(parent1);
    }

    private void initClick() {
        // Normalises the chosen type to 1 or 2. When seats exist, the first seat's type decides
        // the mode and a mismatched request is refused. Video is allowed while up to two seats are
        // held, voice while up to five; with three video holders, 3 > 2 gives the limit toast.
        mLiveSelectPopup = new LiveSelectPopup(mActivity, (type, bean) -> {
            if (type == 1) {
                type = 1;
            } else {
                type = 2;
            }
            String errorTips = "";
            //  直播中
            if (mCurrentMaiList.size() > 0) {
                //视频中
                if ("1".equals(mCurrentMaiList.get(0).getType())) {
                    if (!"1".equals(type + "")) {
                        errorTips = "主播正在视频连麦，请稍后再试";
                    } else {
                        // 视频最多叠加3次
                        if (mCurrentMaiList.size() <= 2) {
                            errorTips = "";
                        } else {
                            errorTips = "当前连麦数已达上限";

                        }
                    }
                    //语音中
                } else {
                    if ("1".equals(type + "")) {
                        errorTips = "主播正在语音连麦，请稍后再试";
                    } else {
                        // 语音最多叠加6次
                        if (mCurrentMaiList.size() <= 5) {
                            errorTips = "";
                        } else {
                            errorTips = "当前连麦数已达上限";
                        }
                    }
                }
                // 此处为非直播中
            } else {
                errorTips = "";
            }
            if (!TextUtils.isEmpty(errorTips)) {
                toast(errorTips);
                return;
            }

            // Marks the application as pending, shows the waiting popup in its not-connected
            // state, and broadcasts the request with the anchor id, sex, age and type "1" or "2".
            isApplyMai = true;
            mWaitLivePop.setMaiBean(userInfo, (type == 1 ? "1" : "2"), mLiveRoomBean);
            mWaitLivePop.setMaiState(false);
            mWaitLivePop.showPopupWindow();
            String maiMsg = SendMessageUtils.liveMaiSend("" + mLiveRoomBean.getUser_id(), "" + userInfo.getSex(),
                    "" + userInfo.getAge(), (type == 1) ? "1" : "2");
            SocketIoUtils.getInstance().sendMsg("broadcast", maiMsg);
        });
        mLiveSelectPopup.setPopupGravity(Gravity.BOTTOM);
        // 礼物点击事件
        selectLiWuPopupWindow.setOnButtonClickListener((giftResultBean, type) -> sendLiveGift(giftResultBean, type));
        moreLivePop.setOnLiveMoreListener(new MoreLivePop.OnLiveMoreListener() {
            @Override
            public void onShare() {
                SharePop sharePop = new SharePop(mActivity, 5, "" + mLiveRoomBean.getUser_id());
                sharePop.setPopupGravity(Gravity.BOTTOM);
                sharePop.showPopupWindow();
            }

            @Override
            public void onSmallImg() {
                // Opening the small window first asks for the overlay permission;
                // toStartFloatWindow runs only if it is granted.
                toStartFloatWindowWithPermission();
            }

            @Override
            public void onReport() {
                Bundle bundle = new Bundle();
                bundle.putString("mUserId", "" + mLiveRoomBean.getUser_id());
                bundle.putString("likeType", "5");
                bundle.putString("content_id", mLiveRoomBean.getUser_id() + "");
                openActivity(ReportActivity.class, bundle);
            }

            @Override
            public void onManage() {
                // 跳转管理界面
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", mLiveRoomBean.getUser_id());
                openActivity(ManageSettingActivity.class, bundle);
            }
        });

        liveUserInfoPop.setOnLiveInfoClick(new LiveUserInfoPop.OnLiveInfoClick() {

            /**
             * 举报接口
             */
            @Override
            public void onReport(int user_Id) {
                Bundle bundle = new Bundle();
                bundle.putString("mUserId", "" + user_Id);
                bundle.putString("content_id", mLiveRoomBean.getUser_id() + "");
                openActivity(ReportActivity.class, bundle);
            }

            /**
             * 私信接口
             */
            @Override
            public void onMessage(int user_Id, String iconUrl) {
                BaseFragment.startChatActivity("" + user_Id, iconUrl);
            }

            /**
             * 跳转主页
             */
            @Override
            public void onMain(int user_Id) {
                Intent intent = new Intent(mActivity, OtherUserDetailsActivity.class);
                intent.putExtra("userId", "" + user_Id);
                startActivity(intent);
            }

            /**
             * 关注接口
             */
            @Override
            public void onFollow(int user_Id, int type) {
                // Every follow tap goes through cancelFollow, which flips the state whatever type
                // is passed.
                cancelFollow(user_Id);
            }

            /**
             * 管理弹窗
             */
            @Override
            public void onManage(int user_Id) {

            }
        });
        mWaitLivePop.setOnWaitLiveInterface(new WaitLivePop.OnWaitLiveInterface() {
            @Override
            public void underWheat(String type) {
                // Leaving the seat from the waiting popup hangs up with the mute flag "1" and
                // clears the pending application.
                closeConnect(userInfo.getUser_id(), "1", type);
                isApplyMai = false;
            }

            @Override
            public void cancelApply() {
                String preMsg = SendMessageUtils.openLiveMicAnchorClose();
                SocketIoUtils.getInstance().sendMsg("broadcast", preMsg);
                isApplyMai = false;
            }
        });
        //邀请连麦点击事件
        mInvitationMaiPop.setInviteLianMaiListener(new UserInvitationMaiPop.InviteLianMaiListener() {

            // Accepting an invitation uses the same mode and seat-limit rules as the selection
            // popup, with the invitation's type. It then asks for live permissions and starts
            // pushing only if all are granted.
            @Override
            public void onConfirm(SocketResponseBodyBean bean) {
                // 同意邀请
                String type = bean.getType();

                String errorTips = "";
                //  直播中
                if (mCurrentMaiList.size() > 0) {
                    //视频中
                    if ("1".equals(mCurrentMaiList.get(0).getType())) {
                        if (!"1".equals(type + "")) {
                            errorTips = "主播正在视频连麦，请稍后再试";
                        } else {
                            // 视频最多叠加3次
                            if (mCurrentMaiList.size() <= 2) {
                                errorTips = "";
                            } else {
                                errorTips = "当前连麦数已达上限";

                            }
                        }
                        //语音中
                    } else {
                        if ("1".equals(type + "")) {
                            errorTips = "主播正在语音连麦，请稍后再试";
                        } else {
                            // 语音最多叠加6次
                            if (mCurrentMaiList.size() <= 5) {
                                errorTips = "";
                            } else {
                                errorTips = "当前连麦数已达上限";
                            }
                        }
                    }
                    // 此处为非直播中
                } else {
                    errorTips = "";
                }

                if (!TextUtils.isEmpty(errorTips)) {
                    toast(errorTips);
                    return;
                }

                PermissionToolUtils.getInstance().requestLive(mActivity, (permissions, isAllGranted) -> {
                    if (isAllGranted) {
                        startWheat(bean);
                    }
                });
            }

            @Override
            public void onRefuse(SocketResponseBodyBean bean) {
                if (userInfo == null) {
                    return;
                }
                // The refusal carries this viewer's nickname in its text and is addressed to the
                // inviter's uid.
                String refuseMsg = SendMessageUtils.anchorMaiRefuse(bean.getUid(), userInfo.getUser_nickname() + "拒绝您的连麦邀请", bean.getType());
                SocketIoUtils.getInstance().sendMsg("broadcast", refuseMsg);

            }
        });

        // The lambda parameter hides the field, hence this.mStrLiveUserId below. Chat is cleared
        // and any seat closed before enterLiveRoom reloads the new room, which connects the socket
        // again in getIntoLive.
        mLiveMoreListPop.setSetJumpLive(mStrLiveUserId -> {
            synchronized (mMsgLock) {
                mResponseHeaderBeanList.clear();
            }
            mLiveChatMessageAdapter.getData().clear();
            mLiveChatMessageAdapter.notifyDataSetChanged();
            setCloseState("1");
            this.mStrLiveUserId = mStrLiveUserId;
            tvUserId.setText("ID：" + this.mStrLiveUserId);
            mLookNum = 0;
            enterLiveRoom();
        });
    }

    private void toStartFloatWindowWithPermission() {
        PermissionToolUtils.getInstance().requestPermission(mActivity, (permissions, isAllGranted) -> {
            if (isAllGranted) {
                toStartFloatWindow();
            }
        }, Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    /**
     * The service receives the room bean and anchor id so it can keep playing. Local playback and
     * seats are stopped before the activity finishes.
     */
    private void toStartFloatWindow() {
        Intent flashIntent = new Intent(getActivity(), FloatVideoWindowService.class);
        flashIntent.putExtra("LiveData", mLiveRoomBean);
        flashIntent.putExtra("liveId", mStrLiveUserId);
        getActivity().startService(flashIntent);
        finishWatchShowActivity();
        getActivity().finish();
    }

    /**
     * Resets the clipboard by setting its current primary clip again and then setting its text to
     * null; any exception is ignored. The anchor player is then released, and the seats are closed
     * with type "1".
     */
    private void finishWatchShowActivity() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                ClipData clipData = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(clipData);
                clipboard.setText(null);
            } catch (Exception e) {

            }
        }
        if (mLivePlayer != null) {
            mLivePlayer.pause();
            mLivePlayer.stopPlay(false);
            mLivePlayer = null;

        }
        setCloseState("1");
    }

    /**
     * The toast depends on the state before the flip. With isFollow true (button shown) the toast
     * reads "关注成功", then isFollow becomes false and setFollowState hides the button.
     */
    private void cancelFollow(int user_Id) {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/62270974d0144"))
                .addParam("user_id", user_Id)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (isFollow) {

                            toast("关注成功");

                        } else {

                            toast("取消关注");
                        }
                        isFollow = !isFollow;
                        setFollowState();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }

                });

    }


    /**
     * 获取当前点击用户
     */
    private void getShowUser(String userId) {
        // Looks up this viewer's role so the more-popup can show role-specific options before it
        // opens.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/622ea721601cb"))
                .addParam("user_id", userId)
                .addParam("anchor_id", mLiveRoomBean.getUser_id())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        PopUserBean like = JSONUtils.jsonString2Bean(data, PopUserBean.class);
                        moreLivePop.setShowState(like.getUserType() + "");
                        moreLivePop.showPopupWindow();


                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }

                });

    }

    /**
     * Users whose role is not "0" get a confirmation popup. Confirming broadcasts the row's text
     * and position, and receivers remove that index in the "-4" path.
     */
    private void RemoveTopMsg(String user_id, SocketResponseHeaderBean headerBean, int position) {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/622ea721601cb"))
                .addParam("user_id", user_id)
                .addParam("anchor_id", mLiveRoomBean.getUser_id())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        PopUserBean like = JSONUtils.jsonString2Bean(data, PopUserBean.class);
                        if (!"0".equals(like.getUserType() + "")) {
                            LiveTopManagePopup managePopup = new LiveTopManagePopup(getActivity());
                            managePopup.setListener(new LiveTopManagePopup.OnSelectValueListener() {
                                @Override
                                public void onSelect() {
                                    String preMsg = SendMessageUtils.removeTopMsg(headerBean.getMsg().get(0).getCt(), position);
                                    SocketIoUtils.getInstance().sendMsg("broadcast", preMsg);
                                }
                            });
                            managePopup.showPopupWindow();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }

                });

    }

    /**
     * 显示礼物动画
     */
    private void showGiftAnimation(SocketResponseBodyBean socketResponseBodyBean) {
        // Gifts without an SVGA file show no animation. Otherwise the file is requested once per
        // gift unit on the same sivView, set to loop once, and GIFT_LIST_CONTENT is posted.
        CTMessageBean ctMessageBean = JSONUtils.jsonString2Bean(socketResponseBodyBean.getCt(), CTMessageBean.class);
        if (TextUtils.isEmpty(ctMessageBean.getAction_svga()))
            return;
        int giftCount = Integer.parseInt(ctMessageBean.getNumber());
        for (int i = 0; i < giftCount; i++) {
            SvgaImageUtils.getInstance().showGiftImage(getActivity(), ctMessageBean.getAction_svga(), sivView);
        }
        sivView.setLoops(1);
        if (mHandler != null) {
            mHandler.sendEmptyMessage(GIFT_LIST_CONTENT);
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_gift, R.id.ll_gift, R.id.ll_more_live, R.id.iv_live_back, R.id.tv_count,
            R.id.iv_clear_window, R.id.civ_user_photo, R.id.rl_live_content, R.id.iv_mai, R.id.iv_refuse1,
            R.id.iv_switch, R.id.iv_more, R.id.tv_follow, R.id.iv_mic_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gift:
                //有禁言
                if (isShut) {
                    toast("您已被禁言");
                } else {
                    selectLiWuPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

                }
                break;
            case R.id.iv_live_back:
            case R.id.iv_close:
                showTwoDialog("提示", "确定退出直播吗？", "取消", "确定",
                        new QuickActivity.IDialogListener() {
                            @Override
                            public void leftClick() {

                            }

                            // The exit order is: stop the voice-list players, stop the seat
                            // players, stop the pusher, then showExit(1), which also closes the
                            // socket and finishes the activity.
                            @Override
                            public void rightClick() {
                                for (int i = 0; i < lianMaiLiveAdapter.getData().size(); i++) {
                                    lianMaiLiveAdapter.removePlayer(lianMaiLiveAdapter.getData().get(i).getUid());
                                }
                                for (int i = 0; i < videoList.size(); i++) {
                                    removePlayer(videoList.get(i).getUid());
                                }
                                if (mLiveMaiPusher != null) {
                                    mLiveMaiPusher.stopCameraPreview(false);
                                    mLiveMaiPusher.setPushListener(null);
                                    mLiveMaiPusher.stopPusher();
                                    mLiveMaiPusher = null;
                                }
                                showExit(1);
                            }
                        });
                break;
            case R.id.civ_user_photo:
                liveUserInfoPop.setUserInfo("" + mLiveRoomBean.getUser_id(), mLiveRoomBean.getUser_id());
                liveUserInfoPop.showPopupWindow();
                break;
            // 切换镜头
            case R.id.iv_switch:
                // Switches camera only when this viewer owns one of the video seats, the only case
                // in which a pusher is expected to exist.
                for (int i = 0; i < videoList.size(); i++) {
                    if ((videoList.get(i).getUid()).equals(userInfo.getUser_id())) {
                        mLiveMaiPusher.switchCamera();
                    }
                }
                break;
            case R.id.tv_count:
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                bundle.putString("stream", mLiveRoomBean.getStream());
                bundle.putString("user_id", (mLiveRoomBean.getUser_id()) + "");
                openActivity(WatchPersonActivity.class, bundle);
                break;
            case R.id.ll_gift:
                bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("stream", mLiveRoomBean.getStream());
                bundle.putString("user_id", (mLiveRoomBean.getUser_id()) + "");
                openActivity(WatchPersonActivity.class, bundle);
                break;

            case R.id.ll_more_live:
                mLiveMoreListPop.setList("" + mLiveRoomBean.getUser_id());
                mLiveMoreListPop.setPopupGravity(Gravity.RIGHT);
                mLiveMoreListPop.showPopupWindow();
                break;
            case R.id.rl_live_content:
                // 爱心额发送
                SocketIoUtils.getInstance().sendMsg("broadcast", SendMessageUtils.getSendLightBean());
                break;
            case R.id.iv_mai:
                if (isShut) {
                    toast("您已被禁言");
                } else {
                    PermissionToolUtils.getInstance().requestLive(mActivity, (permissions14, isAllGranted) -> {
                        if (isAllGranted) {
                            // 判断上下麦logic
                            if (isApplyMai) {
                                if (mCurrentMaiList.size() > 0) {
                                    boolean isOk = false;
                                    for (int i = 0; i < mCurrentMaiList.size(); i++) {
                                        if (mCurrentMaiList.get(i).getUid().equals(userInfo.getUser_id())) {
                                            mWaitLivePop.setMaiBean(userInfo, mCurrentMaiList.get(i).getType(), mLiveRoomBean);
                                            mWaitLivePop.setMaiState(true);
                                            mWaitLivePop.showPopupWindow();
                                            isOk = true;
                                        }
                                    }
                                    if (!isOk) {
                                        mWaitLivePop.setMaiState(false);
                                        mWaitLivePop.showPopupWindow();
                                    }
                                } else {
                                    // 此时拿到的所有连麦的list信息为空
                                    mWaitLivePop.setMaiState(false);
                                    mWaitLivePop.showPopupWindow();
                                }
                            } else {
                                mLiveSelectPopup.showPopupWindow();
                            }

                        }
                    });
                }
                break;
            case R.id.iv_more:
                getShowUser(userInfo.getUser_id());
                break;
            case R.id.iv_clear_window:
                setClearWindowState(false);
                break;
            // 四分屏连麦下麦逻辑
            case R.id.iv_refuse1:
                // Hangs up only this viewer's own entry in videoList and hides the three own-seat
                // controls.
                for (int i = 0; i < videoList.size(); i++) {
                    LmAryBean bean = videoList.get(i);
                    if ((bean.getUid()).equals(userInfo.getUser_id())) {
                        isApplyMai = false;
                        // 挂断连麦操作
                        closeConnect(bean.getUid(), bean.isMute(), bean.getType());
                        ivRefuse1.setVisibility(View.GONE);
                        iv_mic_open.setVisibility(View.GONE);
                        iv_switch.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.iv_mic_open:
                for (int i = 0; i < videoList.size(); i++) {
                    LmAryBean bean = videoList.get(i);
                    if ((bean.getUid()).equals(userInfo.getUser_id())) {
                        setMute(bean);
                    }
                }
                break;
            case R.id.tv_follow:
                cancelFollow(mLiveRoomBean.getUser_id());
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the voice-list toggle, this flips the local bean and the icon right away, before the
     * echo arrives. It then broadcasts the new flag.
     */
    private void setMute(LmAryBean mBean) {

        if ((userInfo.getUser_id()).equals(mBean.getUid())) {
            String isMute;
            if ("1".equals(mBean.isMute())) {
                isMute = "0";
            } else {
                isMute = "1";
            }
            String closeMaiMsg = SendMessageUtils.anchorMute(mBean.getUid(), isMute, mBean.getType());
            mBean.setMute(isMute);

            iv_mic_open.setImageResource("0".equals(isMute) ? R.mipmap.ic_mic_open : R.mipmap.ic_mic_mute);
            SocketIoUtils.getInstance().sendMsg("broadcast", closeMaiMsg);
        } else {
            toast("您不能对其他用户进行静音操作");
        }

    }

    /**
     * Same flip-and-broadcast as setMute, but it shows no toast when the bean belongs to someone
     * else.
     */
    private void setIv_switch(LmAryBean mBean) {
        if ((userInfo.getUser_id()).equals(mBean.getUid())) {
            String isMute;
            if ("1".equals(mBean.isMute())) {
                isMute = "0";
            } else {
                isMute = "1";
            }
            String closeMaiMsg = SendMessageUtils.anchorMute(mBean.getUid(), isMute, mBean.getType());
            mBean.setMute(isMute);

            iv_mic_open.setImageResource("0".equals(isMute) ? R.mipmap.ic_mic_open : R.mipmap.ic_mic_mute);
            SocketIoUtils.getInstance().sendMsg("broadcast", closeMaiMsg);
        }
    }

    /**
     * 设置横划区域
     */

    private void setClearWindowState(boolean state) {
        // true hides every overlay and shows only ivClearWindow, whose click passes false to bring
        // them back. rlLiveContent stays visible, so swipes and taps keep working.
        ivClearWindow.setVisibility(state ? View.VISIBLE : View.GONE);
        ivClose.setVisibility(state ? View.GONE : View.VISIBLE);
        llytUserList.setVisibility(state ? View.GONE : View.VISIBLE);
        llTopShow.setVisibility(state ? View.GONE : View.VISIBLE);
        rlMai.setVisibility(state ? View.GONE : View.VISIBLE);
        rlvChatInfo.setVisibility(state ? View.GONE : View.VISIBLE);
        rlv_top_chat_info.setVisibility(state ? View.GONE : View.VISIBLE);
        llBottom.setVisibility(state ? View.GONE : View.VISIBLE);

    }

    /**
     * 开启连麦
     * type   1  视频连麦  2 语音连麦
     */
    private void startWheat(SocketResponseBodyBean agreeBean) {
        // Fetches this viewer's push and play URLs for the anchor, then rebuilds mCurrentMaiList
        // from the agreement's playitems. If this viewer is already listed it returns without
        // creating a pusher; otherwise it appends itself, builds the pusher and redraws.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/6135d269f2bfc"))
                .addParam("anchor_id", mLiveRoomBean.getUser_id())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        LiveUserBean temp = JSONUtils.jsonString2Bean(data, LiveUserBean.class);
                        mCurrentMaiList.clear();
                        if (agreeBean.getPlayitems().size() > 0) {
                            Log.e("当前bean的长度4", "-----" + agreeBean.getPlayitems().size());
                            mCurrentMaiList.addAll(agreeBean.getPlayitems());
                        }
                        LmAryBean bean = new LmAryBean();
                        bean.setPushurl(temp.getPush());
                        bean.setPlayurl(temp.getPlayurl());
                        bean.setUhead(userInfo.getHead_img());
                        bean.setUname(userInfo.getUser_nickname());
                        bean.setUid(userInfo.getUser_id());
                        bean.setType(agreeBean.getType());
                        bean.setMute("0");
                        for (int i = 0; i < mCurrentMaiList.size(); i++) {
                            if (mCurrentMaiList.get(i).getUid().equals(userInfo.getUser_id())) {
                                return;
                            }
                        }
                        mCurrentMaiList.add(bean);
                        connectPusher(temp, agreeBean.getType());
                        showMicLogic(mCurrentMaiList);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    public void connectPusher(LiveUserBean data, String type) {
        // The beauty numbers below are passed to the pusher's beauty manager unchanged. Type "2"
        // switches the push to audio only.
        Log.e("直播调试推流地址", data.getPush());
        mLiveMaiPusher = new TXLivePusher(mActivity);
        TXBeautyManager beautyManager = mLiveMaiPusher.getBeautyManager();
        // 美颜style
        beautyManager.setBeautyStyle(9);
        // 美白度
        beautyManager.setWhitenessLevel(5);
        // 红润度
        beautyManager.setRuddyLevel(1);
        TXLivePushConfig config = new TXLivePushConfig();
        if ("2".equals(type)) {
            config.enablePureAudioPush(true); //推纯音频流
        }
        config.setTouchFocus(false);        // 是否开启手动对焦
        mLiveMaiPusher.setConfig(config);
        //事件监听
        ITXLivePushListener onLivePusherListener = new ITXLivePushListener() {
            //事件
            @Override
            public void onPushEvent(int code, Bundle event) {
                Log.e("直播调试EVENT值", code + "");
                // 1002: 推流开始
                if (code == 1002) {
                    starPusherSuccess();
                    String strPushUrl = data.getPlayurl();
                    String preMsg = SendMessageUtils.pushMaiSuccess(strPushUrl, "2", type);
                    SocketIoUtils.getInstance().sendMsg("broadcast", preMsg);
                }
            }

            // 回调当前推流状态
            @Override
            public void onNetStatus(Bundle status) {
            }
        };
        mLiveMaiPusher.setPushListener(onLivePusherListener);
        // The pusher is configured but not started here. For a video seat, startPush starts it
        // when setVideoData draws the own seat; the voice list adapter receives the pusher and URL
        // through setLivePusher.
        mLiveMaiPusher.setVideoQuality(2,
                true,
                true);

        url = data.getPush();
        lianMaiLiveAdapter.setLivePusher(mLiveMaiPusher, data.getPush());

    }

    private void starPusherSuccess() {
        Handler handle = new Handler();
        // After 2000 ms the anchor stream restarts with PLAY_TYPE_LIVE_RTMP_ACC on videoView.
        // closeConnect and the anchor-close path restore the plain RTMP type.
        handle.postDelayed(() -> {
            //直播推流成功，播放自己的视频 至于VideoView中
            if (mLivePlayer != null) {
                mLivePlayer.pause();
                String livePlayerUrl = mLiveRoomBean.getPull().getRtmp();
                if (livePlayerUrl.contains("\\")) {
                    livePlayerUrl = livePlayerUrl.replace("\\", "");
                }
                mLivePlayer.startLivePlay(livePlayerUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
                mLivePlayer.setPlayerView(videoView);

            }
        }, 2000);
    }

    /**
     * Finds the last index whose uid matches, first in the voice adapter and then in videoList.
     * isClear removes the player, the same index of mCurrentMaiList and the row, while isLogout
     * empties everything. Without isClear only the mute flag or icon changes.
     */
    private void updateMicNum(String uid, String isMute, boolean isClear, boolean isLogout) {
        Log.e("修改的id", uid);
        if (lianMaiLiveAdapter.getData().size() > 0) {
            int num = -1;
            for (int i = 0; i < lianMaiLiveAdapter.getData().size(); i++) {
                if (uid.equals(lianMaiLiveAdapter.getData().get(i).getUid())) {
                    num = i;
                }
            }
            if (num != -1) {
                if (isClear) {
                    try {
                        lianMaiLiveAdapter.removePlayer(lianMaiLiveAdapter.getData().get(num).getUid());
                        mCurrentMaiList.remove(num);
                        lianMaiLiveAdapter.remove(num);
                        if (isLogout) {
                            mCurrentMaiList.clear();
                            lianMaiLiveAdapter.getData().clear();
                            lianMaiLiveAdapter.notifyDataSetChanged();
                        }
                        iv_mic_open.setVisibility(View.GONE);
                        iv_switch.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                } else {
                    lianMaiLiveAdapter.getData().get(num).setMute(isMute);
                }
                lianMaiLiveAdapter.notifyItemChanged(num);
            }
        }
        //  四分屏
        if (videoList.size() > 0) {
            int num = -1;
            for (int i = 0; i < videoList.size(); i++) {
                if (uid.equals(videoList.get(i).getUid())) {
                    num = i;
                }
            }
            if (num != -1) {
                if (isClear) {
                    try {
                        // 移除对应播放器
                        removePlayer(videoList.get(num).getUid());
                        mCurrentMaiList.remove(num);
                        videoList.remove(num);
                        if (isLogout) {
                            mCurrentMaiList.clear();
                            videoList.clear();
                            clear();
                            noMicLogic();
                        }
                        showMicLogic(mCurrentMaiList);
                    } catch (Exception e) {
                    }
                } else {
                    // Maps the videoList index to an icon in the same way showMicLogic assigns
                    // seats. For [A, B, C], muting B (index 1) updates ivVoice3.
                    if (num == 0) {
                        ivVoice2.setImageResource("0".equals(isMute) ? R.mipmap.ic_mic_open : R.mipmap.ic_mic_mute);
                    } else if (num == 1) {
                        ivVoice3.setImageResource("0".equals(isMute) ? R.mipmap.ic_mic_open : R.mipmap.ic_mic_mute);
                    } else if (num == 2) {
                        ivVoice1.setImageResource("0".equals(isMute) ? R.mipmap.ic_mic_open : R.mipmap.ic_mic_mute);
                    }

                }
            }
        }
    }

    /*
     *
     * 我们点击关闭视频时候需要
     *  1.删除播放器
     *  2.讲view设置为隐藏
     *  */
    public void clear() {
        for (String key : list.keySet()) {
            TXLivePlayer livePlayer = list.get(key);
            livePlayer.stopPlay(true);
        }
        list.clear();
        for (String key : Viewlist.keySet()) {
            View view = Viewlist.get(key);
            view.setVisibility(View.GONE);
        }
        Viewlist.clear();
    }

    /*配置播放器*/
    public void intConfig(TXCloudVideoView videoView, LmAryBean bean, View view, TextView nametxt, ImageView headImage, ImageView iv_voice, ImageView iv_close) {
        TXLivePlayer mLivePlayer2 = new TXLivePlayer(getContext());
        mLivePlayer2.setPlayerView(videoView);
        mLivePlayer2.startLivePlay(bean.getPlayurl(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
        mLivePlayer2.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        list.put(bean.getUid(), mLivePlayer2);
        Viewlist.put(bean.getUid(), view);
        iv_voice.setVisibility(View.GONE);
        nametxt.setText(bean.getUname());
        GlideEngine.createGlideEngine().loadImage(getActivity(), bean.getUhead(), headImage);

    }

    /*配置推流*/
    private void startPush(TXCloudVideoView videoView) {
        if (mLiveMaiPusher != null) {
            mLiveMaiPusher.startCameraPreview(videoView);
            int ret = mLiveMaiPusher.startPusher(url);
            Log.e("测试你好", url + "错误码" + ret);
            mLiveMaiPusher.setVideoProcessListener(new TXLivePusher.VideoCustomProcessListener() {
                @Override
                public int onTextureCustomProcess(int textureId, int width, int height) {
                    return textureId;
                }

                @Override
                public void onDetectFacePoints(float[] points) {

                }

                @Override
                public void onTextureDestoryed() {

                }
            });
        }
    }

    /**
     * Hides view1 and the side, bottom and top panels. view2 and view3 keep their last visibility.
     */
    public void noMicLogic() {
        view1.setVisibility(View.GONE);
        ll_left.setVisibility(View.GONE);
        view_bottom.setVisibility(View.GONE);
        alive_view_top.setVisibility(View.GONE);
    }

    public void haveMicLogic() {
        ll_left.setVisibility(View.VISIBLE);
        view_bottom.setVisibility(View.VISIBLE);
        alive_view_top.setVisibility(View.VISIBLE);
    }

    /**
     * Video mode draws anything only if this viewer is among the holders; num works only as a
     * found flag. One holder uses view2, two use view2 and view3, and three also use view1 for
     * index 2. videoList is then replaced with the list.
     */
    private void showMicLogic(List<LmAryBean> list) {
        if (list.size() == 0) {
            noMicLogic();
            return;
        }
        // 转化为video连麦
        if (list.get(0).getType().equals("1")) {
            int num = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUid().equals(userInfo.getUser_id())) {
                    num = 0;
                }
            }
            if (num == -1) {
                noMicLogic();
                return;
            }
            Log.e("nihao", list.size() + "lll" + videoList.size());
            rlMai.setVisibility(View.GONE);
            haveMicLogic();
            videoList.clear();
            if (list.size() == 1) {
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);

                LmAryBean bean = list.get(0);
                setVideoData(bean, videoView2, view2, tvName2, rivHeader2, ivVoice2, ivRefuse1);
            } else if (list.size() == 2) {
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);

                LmAryBean bean1 = list.get(0);
                setVideoData(bean1, videoView2, view2, tvName2, rivHeader2, ivVoice2, ivRefuse1);
                LmAryBean bean2 = list.get(1);
                setVideoData(bean2, videoView3, view3, tvName3, rivHeader3, ivVoice3, ivRefuse1);
            } else if (list.size() == 3) {
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);

                LmAryBean bean1 = list.get(2);
                setVideoData(bean1, videoView1, view1, tvName1, rivHeader1, ivVoice1, ivRefuse1);
                LmAryBean bean2 = list.get(0);
                setVideoData(bean2, videoView2, view2, tvName2, rivHeader2, ivVoice2, ivRefuse1);
                LmAryBean bean3 = list.get(1);
                setVideoData(bean3, videoView3, view3, tvName3, rivHeader3, ivVoice3, ivRefuse1);
            }
            videoList.addAll(list);

        } else {
            // For voice, an empty adapter takes the whole list. Otherwise only entries that match
            // no existing row by uid or name are added. When nothing is new, newList.get(0) throws
            // and the silent catch leaves the adapter unchanged.
            rlMai.setVisibility(View.VISIBLE);
            List<LmAryBean> beans = lianMaiLiveAdapter.getData();
            if (beans.size() == 0) {
                lianMaiLiveAdapter.setVideo("1".equals(list.get(0).getType()));
                lianMaiLiveAdapter.addNewData(list);
            } else {
                List<LmAryBean> newList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    int num = -1;
                    for (int j = 0; j < beans.size(); j++) {
                        if (list.get(i).getUid().equals(beans.get(j).getUid())
                                || list.get(i).getUname().equals(beans.get(j).getUname())
                        ) {
                            num = j;
                        }
                    }
                    if (num == -1) {
                        newList.add(list.get(i));
                    }
                }
                try {
                    lianMaiLiveAdapter.setVideo("1".equals(newList.get(0).getType()));
                    lianMaiLiveAdapter.addData(newList);
                } catch (Exception e) {
                }
            }
        }
    }

    private void setVideoData(LmAryBean bean, TXCloudVideoView videoView, View view, TextView nametxt, ImageView headImage, ImageView iv_voice, ImageView iv_close) {

        // Remote holders with a play URL get their own player. Any other entry, meaning this
        // viewer or one without a play URL, is treated as the own seat and shows the own-seat
        // controls.
        if (!TextUtils.isEmpty(bean.getPlayurl()) && !bean.getUid().equals(userInfo.getUser_id())) {
            intConfig(videoView, bean, view, nametxt, headImage, iv_voice, iv_close);
            //  当前人进行推流
        } else {

            // The first own seat starts the camera and the push on this surface. If the own seat
            // later moves to a different surface, a player for the bean's play URL is put there,
            // replacing any player already stored under that uid.
            if (lastVideoView == null) {
                lastVideoView = videoView;
                mLiveMaiPusher.startCameraPreview(videoView);
                startPush(videoView);
            }
            else if(lastVideoView.getId()!=videoView.getId())
            {
                TXLivePlayer mLivePlayer2 = new TXLivePlayer(getContext());
                lastVideoView = videoView;
                mLivePlayer2.setPlayerView(lastVideoView);
                mLivePlayer2.startLivePlay(bean.getPlayurl(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
                mLivePlayer2.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                if (list.get(bean.getUid()) != null) {
                    list.get(bean.getUid()).stopPlay(true);
                }
                list.put(bean.getUid(), mLivePlayer2);
            }
            ivRefuse1.setVisibility(View.VISIBLE);
            iv_mic_open.setVisibility(View.VISIBLE);
            iv_switch.setVisibility(View.VISIBLE);
            iv_voice.setVisibility(View.VISIBLE);
            nametxt.setText(bean.getUname());
            GlideEngine.createGlideEngine().loadImage(getActivity(), bean.getUhead(), headImage);

        }
    }

    /**
     * 发送礼物
     */
    private void sendLiveGift(SystemGiftBean bean, int number) {
        // The server charges the gift. Success broadcasts the returned gift token, refreshes the
        // balance in the panel and closes it. Every failure shows "积分不足", whatever the code.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/622ea8470dea9"))
                .addParam("gift_id", bean.getId())
                .addParam("anchor_id", mLiveRoomBean.getUser_id())
                .addParam("number", number)
                .addParam("stream", mLiveRoomBean.getStream())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        SendGiftBean temp = JSONUtils.jsonString2Bean(data, SendGiftBean.class);
                        if (temp == null) {
                            return;
                        }
                        toast("赠送成功");
                        String giftMsg = SendMessageUtils.getSendGiftBean(temp.getGift_token());
                        SocketIoUtils.getInstance().sendMsg("broadcast", giftMsg);
                        selectLiWuPopupWindow.setShowMoney();
                        selectLiWuPopupWindow.dismiss();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast("积分不足");
                    }

                });
    }

    private void enterLiveRoom() {
        // Loads the room for mStrLiveUserId. On success the bean replaces mLiveRoomBean before
        // showLiveContent reads it; on failure only the message is shown.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/5fc9fe5fc517d"))
                .addParam("user_id", mStrLiveUserId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        mLiveRoomBean = JSONUtils.jsonString2Bean(data, LiveRoomBean.class);
                        showLiveContent();

                    }


                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);

                    }

                });
    }

    private void showLiveContent() {
        if (mLiveRoomBean != null) {
            // Connects the socket and fills the header, starts playback, then sets the follow
            // button and gift label from the same bean.
            getIntoLive();
            initTxPlayer();
            isFollow = mLiveRoomBean.getIs_follow() == 0;
            setFollowState();
            giftCount = mLiveRoomBean.getGifts();
            showGiftCount();
        }
    }

    private void setFollowState() {
        if (isFollow) {
            tvFollow.setVisibility(View.VISIBLE);
            tvFollow.setText("关注");
            tvFollow.setBackgroundResource(R.drawable.shape_theme_22radius);
        } else {
            tvFollow.setVisibility(View.GONE);
        }
    }

    private void showGiftCount() {
        tvGiftCount.setText("礼物" + giftCount);
    }

    private void getIntoLive() {
        // Backslashes are removed from the socket URL, as with the pull URL. This fragment is
        // registered as the listener before connect, so onConnect can send the handshake.
        String socketAddress = mLiveRoomBean.getSocket_url();
        if (socketAddress.contains("\\")) {
            socketAddress = socketAddress.replace("\\", "");
        }
        SocketIoUtils.getInstance().setSocketCallbackListener(this).connect(socketAddress);
        refreshUI();
    }

    private void refreshUI() {
        tvUserNickname.setText(String.valueOf(mLiveRoomBean.getNickname()));
        // Anchors whose is_system is 1 get a badge drawable to the left of the nickname.
        if (mLiveRoomBean != null && mLiveRoomBean.getIs_system() == 1) {
            setDrawableLeft(R.mipmap.info_details_zhu, tvUserNickname);

        }
        tvLiveName.setText(String.valueOf(mLiveRoomBean.getNickname()));
        ImageUtils.getPic(mLiveRoomBean.getAvatar(), civUserPhoto, mActivity, R.drawable.ic_circle_header);
        ImageUtils.getPic(mLiveRoomBean.getAvatar(), rivView, mActivity, R.drawable.ic_circle_header);

        refreshOtherInfo();
    }

    /**
     * 刷新观众信息
     */
    private void refreshOtherInfo() {
        Log.i("直播间的人数", mLookNum + "mLookNum=========");
        // The count badge is hidden at zero. tvOtherInfo can later be overwritten by a popularity
        // value from a 000108 broadcast.
        tvCount.setVisibility(mLookNum > 0 ? View.VISIBLE : View.GONE);
        tvCount.setText(mLookNum + "");
        tvOtherInfo.setText(mLookNum + "人观看");
    }

    /**
     * 初始化播放器
     */
    private void initTxPlayer() {
        String livePlayerUrl = mLiveRoomBean.getPull().getRtmp();
        if (livePlayerUrl.contains("\\")) {
            livePlayerUrl = livePlayerUrl.replace("\\", "");
        }
        mLivePlayer.startLivePlay(livePlayerUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
    }

    @Override
    public void onPause() {
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLivePlayer != null) {
            mLivePlayer.resume();
        }
    }

    /**
     * Runs once the socket connects and sends the room's socket_handle as JSON on the "conn"
     * event. mLiveRoomBean is set by then because connect is only called from getIntoLive.
     */
    @Override
    public void onConnect(Object... args) {
        Log.e(TAG, "onBroadCastingListener:开始socket连接" + mLiveRoomBean.getSocket_handle().toString());
        String handShake = JSONUtils.toJsonString(mLiveRoomBean.getSocket_handle());
        SocketIoUtils.getInstance().sendMsg("conn", handShake);
    }

    @Override
    public void onHandShakeListener(Object... args) {
    }

    /**
     * Clears the entered-user list and posts a refresh, so the count and avatars are reloaded from
     * the server.
     */
    @Override
    public void onDisConnect(Object... args) {
        Log.e(TAG, "onBroadCastingListener: 断开socket连接");
        mEnterRoomUserList.clear();
        if (mHandler != null) {
            mHandler.sendEmptyMessage(REFRESH_ENTER_ROOM_USER);
        }

    }


    /**
     * 广播信息监听
     */
    @Override
    public void onBroadCastingListener(Object... args) {
        // Each argument is handled on its own. The literal ["stopplay"] finishes the activity on
        // the UI thread; anything else is unescaped and dispatched, and a parse error only skips
        // that argument.
        for (int i = 0; i < args.length; i++) {
            if (!StringUtils.isEmpty(args[i].toString())) {
                if ("[\"stopplay\"]".equals(args[i].toString())) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.finish();
                        }
                    });
                    continue;
                }
                try {
                    String json = getUnescapeJson(args[i].toString());
                    Log.e(TAG, "onBroadCastingListener: json= " + json);
                    disposeBroadCastMessage(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onBroadCastingListener: 解析异常--> " + e.getMessage());
                }
            }
        }
    }

    private void disposeBroadCastMessage(String broadCastMessage) {
        // A null or empty parse result ends processing. A first element with retcode 000108 is
        // treated only as a popularity value and no other element of that batch is read.
        mLastResponseHeaderBeanList = JSONUtils.jsonString2Beans(broadCastMessage, SocketResponseHeaderBean.class);

        if (mLastResponseHeaderBeanList == null || mLastResponseHeaderBeanList.isEmpty()) {
            return;
        }
        if (mLastResponseHeaderBeanList.get(0).getRetcode().equals("000108")) {
            /**
             * 显示人气值
             */
            if (mLastResponseHeaderBeanList.size() > 0) {
                if (mLastResponseHeaderBeanList.get(0).getMsg().size() > 0 && !TextUtils.isEmpty(mLastResponseHeaderBeanList.get(0).getMsg().get(0).getCt())) {
                    final String heartCt = mLastResponseHeaderBeanList.get(0).getMsg().get(0).getCt();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-numeric value leaves heartNumber unchanged, but the raw text
                            // is still shown in tvOtherInfo.
                            try {
                                heartNumber = Integer.parseInt(heartCt);
                            } catch (NumberFormatException e) {
                            }
                            tvOtherInfo.setText(heartCt + "");
                        }
                    });
                }
            }
        } else {
            if (mHandler == null) {
                return;
            }

            // Each element must carry at least one body, because get(0) is read without a check.
            // The socket-side list changes happen under mMsgLock, and the handler posts are
            // applied later on the handler's thread.
            synchronized (mMsgLock) {
            for (int i = 0; i < mLastResponseHeaderBeanList.size(); i++) {

                if ("SendMsg".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    if ("409002".equals(mLastResponseHeaderBeanList.get(i).getRetcode())) {
                        mHandler.sendEmptyMessage(SHOW_JINYAN_TOAST);
                    } else if ("2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                        // 当前为房间消息
                        mResponseHeaderBeanList.add(mLastResponseHeaderBeanList.get(i));
                    } else if ("0".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                        // 当前为事件消息
                        mLookNum += 1;
                        mHandler.sendEmptyMessage(REFRESH_ENTER_ROOM_USER);
                    }

                    else if("-1".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())){
                        // Keeps at most three pinned entries by dropping the oldest first. For
                        // example, [a, b, c] plus d becomes [b, c, d].
                        if(mTopMsgList.size()==3){
                            mTopMsgList.remove(0);
                        }
                        mTopMsgList.add(mLastResponseHeaderBeanList.get(i));
                    }
                    else if("-2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())){
                        String ctStr = mLastResponseHeaderBeanList.get(i).getMsg().get(0).getCt();
                        Message msg = Message.obtain();
                        msg.what = TOP_PIAO_MSG;
                        msg.obj = ctStr;
                        mHandler.sendMessage(msg);
                    }
                    else if("-3".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())){
                        String topListStr = mLastResponseHeaderBeanList.get(i).getMsg().get(0).getToplist();
                        Message msg = Message.obtain();
                        msg.what = TOP_PIAO_MSG_LIST;
                        msg.obj = topListStr;
                        mHandler.sendMessage(msg);
                    }
                    else if("-4".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())){
                        int removeIndex = mLastResponseHeaderBeanList.get(i).getMsg().get(0).getIndex();
                        // An index outside the current list is ignored. continue also skips the
                        // REFRESH_RECYCLERVIEW post for that element.
                        if (removeIndex < 0 || removeIndex >= mTopMsgList.size()) {
                            continue;
                        }
                        mTopMsgList.remove(removeIndex);
                        Message msg = Message.obtain();
                        msg.what = REMOVE_POP_MSG;
                        msg.obj = removeIndex;
                        mHandler.sendMessage(msg);
                    }

                }else if ("SendTopMsg".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    // 当且仅当收到命令后，移除旧置顶消息
                    if ("2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                        if(mTopMsgList.size()==3){
                            mTopMsgList.remove(0);
                        }
                        mTopMsgList.add(mLastResponseHeaderBeanList.get(i));
                        mHandler.sendEmptyMessage(TOP_MSG);
                    }
                }else if ("SystemNot".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {

                    // SystemNot entries always go into the chat list. Action 13 with msgtype 4 is
                    // also forwarded as ANCHOR_SHOW_STATE.
                    if ("000111".equals(mLastResponseHeaderBeanList.get(i).getRetcode())) {
                        mHandler.sendEmptyMessage(LIVE_RECONNECTION);
                    }
                    if ("4".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                        // 主播暂离状态
                        if ("13".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction())) {
                            Message msg = Message.obtain();
                            msg.what = ANCHOR_SHOW_STATE;
                            msg.obj = mLastResponseHeaderBeanList.get(i).getMsg().get(0);
                            mHandler.sendMessage(msg);
                        }
                    }
                    mResponseHeaderBeanList.add(mLastResponseHeaderBeanList.get(i));

                } else if ("RowMike".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    Message msg = Message.obtain();
                    msg.what = OTHER_GO_ROOM;
                    msg.obj = mLastResponseHeaderBeanList.get(i).getMsg().get(0);
                    mHandler.sendMessage(msg);
                } else if ("disconnect".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    // A disconnect event lowers the count only while it is positive, so extra
                    // leave events cannot push it below zero.
                    if ("1".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction())) {
                        if ("0".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                            CTMessageBean bean = JSONUtils.jsonString2Bean(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getCt(), CTMessageBean.class);
                            //用户返回或者断开连接
                            if (mLookNum > 0) {
                                // 观看人数减一
                                mLookNum -= 1;
                                removeUser(bean.getId());
                                listUserAvatar.remove(bean);
                                // 刷新观看人数
                                mHandler.sendEmptyMessage(REFRESH_ENTER_ROOM_USER);
                            }
                        }
                    }
                } else if ("SendGift".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    // 礼物显示
                    if (mLastResponseHeaderBeanList != null && mLastResponseHeaderBeanList.size() > 0) {
                        // The gift body goes through a Bundle as a Serializable, and the same
                        // element is added to the chat list. REFRESH_JINBI_INFO is posted only
                        // when ct parses.
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("gift_info_list", mLastResponseHeaderBeanList.get(i).getMsg().get(0));
                        message.setData(bundle);
                        message.what = SHOW_GIFT_ANMITION;
                        mHandler.sendMessage(message);
                        mResponseHeaderBeanList.add(mLastResponseHeaderBeanList.get(i));

                        CTMessageBean bean = JSONUtils.jsonString2Bean(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getCt(), CTMessageBean.class);
                        if (bean != null) {
                            Message msg = Message.obtain();
                            msg.what = REFRESH_JINBI_INFO;
                            msg.obj = mLastResponseHeaderBeanList.get(i).getMsg().get(0);
                            mHandler.sendMessage(msg);
                        }
                    }
                } else if ("SendRedEnvelopes".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    if ("81".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction()) && "2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                        mResponseHeaderBeanList.add(mLastResponseHeaderBeanList.get(i));
                    } else if ("80".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction()) && "1".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                        CTMessageBean bean = JSONUtils.jsonString2Bean(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getCt(), CTMessageBean.class);
                        Message message = Message.obtain();
                        message.what = SHOW_RED_ENVELOPES_VIEW;
                        message.obj = mLastResponseHeaderBeanList.get(i).getMsg().get(0);
                        mHandler.sendMessage(message);
                        mResponseHeaderBeanList.add(mLastResponseHeaderBeanList.get(i));
                    }
                } else if ("ShutUpUser".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    //禁言
                    if ("1".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction())
                            && "4".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype()
                    )) {
                        mResponseHeaderBeanList.add(mLastResponseHeaderBeanList.get(i));
                        Message message = Message.obtain();
                        message.what = SHUT_UP_USER;
                        message.obj = mLastResponseHeaderBeanList.get(i).getMsg().get(0);
                        mHandler.sendMessage(message);
                    }
                } else if ("KickUser".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    // 被其他用户强制退出时，收到事件消息类型
                    if ("2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction())
                            && "4".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype()
                    )) {
                        mResponseHeaderBeanList.add(mLastResponseHeaderBeanList.get(i));
                        // 当前被强制踢出房间的用户ID
                        String limitUserId = mLastResponseHeaderBeanList.get(i).getMsg().get(0).getTouid();
                        Message message = Message.obtain();
                        message.what = FORCED_OUT_OF_LIVE_ROOM;
                        message.obj = limitUserId;
                        mHandler.sendMessage(message);
                    }
                } else if ("CloseLive".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())
                        || "StartEndLive".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    // 关闭直播
                    mHandler.sendEmptyMessage(CLOSE_VIDEO);
                } else if ("CloseVideo".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    // 突然关闭视频
                    mHandler.sendEmptyMessage(ACCIDENT_CLOSE_VIDEO);
                } else if ("light".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    // 爱心显示
                    if ("2".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction())
                            && "0".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype())) {
                        mHandler.sendEmptyMessage(REFRESH_HEART_INFO);
                    }
                } else if ("ConnectVideo".equals(mLastResponseHeaderBeanList.get(i).getMsg().get(0).get_method_())) {
                    //  1 用户申请主播连麦  2请求成功     3 用户拒绝主播请求       4主播同意用户连麦请求   5 主播关闭用户连麦 6 主播关闭用户 7 取消邀请 8主播静音接口
                    String actionState = mLastResponseHeaderBeanList.get(i).getMsg().get(0).getAction();
                    // Only msgtype 10 is routed. Each action value selects one LINK_MIC message
                    // code, and the raw body is passed as msg.obj.
                    String modelType = mLastResponseHeaderBeanList.get(i).getMsg().get(0).getMsgtype();
                    if ("1".equals(actionState) && "10".equals(modelType)) {
                        Message message = Message.obtain();
                        message.what = LINK_MIC_USER_SEND;
                        message.obj = mLastResponseHeaderBeanList.get(i).getMsg().get(0);
                        mHandler.sendMessage(message);
                        // 请求成功
                    } else if ("2".equals(actionState) && "10".equals(modelType)) {
                        Message message = Message.obtain();
                        message.what = LINK_MIC_ANCHOR_AGREE;
                        message.obj = mLastResponseHeaderBeanList.get(i).getMsg().get(0);
                        mHandler.sendMessage(message);

                        //拒绝用户申请
                    } else if ("3".equals(actionState) && "10".equals(modelType)) {
                        Message message = Message.obtain();
                        message.what = LINK_MIC_ANCHOR_REFUSE;
                        message.obj = mLastResponseHeaderBeanList.get(i).getMsg().get(0);
                        mHandler.sendMessage(message);
                        // 主播同意申请
                    } else if ("4".equals(actionState) && "10".equals(modelType)) {
                        Message message = Message.obtain();
                        message.what = LINK_MIC_USER_AGREE;
                        message.obj = mLastResponseHeaderBeanList.get(i).getMsg().get(0);
                        mHandler.sendMessage(message);
                        // 退出房间
                    } else if ("5".equals(actionState) && "10".equals(modelType)) {
                        Message message = Message.obtain();
                        message.what = LINK_MIC_USER_CLOSE;
                        message.obj = mLastResponseHeaderBeanList.get(i).getMsg().get(0);
                        mHandler.sendMessage(message);
                        // 主播关闭用户连麦
                    } else if ("6".equals(actionState) && "10".equals(modelType)) {
                        Message message = Message.obtain();
                        message.what = LINK_MIC_ANCHOR_CLOSE_USER;
                        message.obj = mLastResponseHeaderBeanList.get(i).getMsg().get(0);
                        mHandler.sendMessage(message);

                        // 取消邀请
                    } else if ("7".equals(actionState) && "10".equals(modelType)) {
                        Message message = Message.obtain();
                        message.what = LINK_MIC_CANCEL;
                        message.obj = mLastResponseHeaderBeanList.get(i).getMsg().get(0);
                        mHandler.sendMessage(message);
                        // 主播静音接口
                    } else if ("8".equals(actionState) && "10".equals(modelType)) {
                        Message message = Message.obtain();
                        message.what = LINK_MIC_ANCHOR_MUTE;
                        message.obj = mLastResponseHeaderBeanList.get(i).getMsg().get(0);
                        mHandler.sendMessage(message);
                    }

                }
                // Posted once per element, so the chat and pinned adapters are resynced after
                // every entry in the batch.
                mHandler.sendEmptyMessage(REFRESH_RECYCLERVIEW);
            }
            }
        }
    }

    private void removeUser(String user_id) {
        // Removing through the iterator avoids the ConcurrentModificationException that
        // list.remove would cause during the loop.
        for (Iterator<CTMessageBean> it = mEnterRoomUserList.iterator(); it.hasNext(); ) {
            if (user_id.equals(it.next().getId())) {
                it.remove();
            }
        }
    }

    private String getUnescapeJson(String content) {
        // Drops the two leading and two trailing characters of the raw argument, wraps the rest as
        // a quoted JSON array and unescapes it. It then turns "{ and }" into bare braces and
        // strips the outer quotes. ["{\"a\":1}"] becomes [{"a":1}]; inputs shorter than four
        // characters throw.
        String unescapeJosn = StringEscapeUtils.unescapeJson("\"[" + content.substring(2, content.length() - 2) + "]\"");
        unescapeJosn = unescapeJosn.replaceAll("\"\\{", "\\{");
        unescapeJosn = unescapeJosn.replaceAll("}\"", "\\}");
        return unescapeJosn.substring(1, unescapeJosn.length() - 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the same teardown as the exit button, but with type 0, because the activity is
        // already going away.
        showExit(0);
    }

    private void showExit(int type) {
        // Seats are closed with the first holder's type, or "1" when there are none. Setting the
        // handler to null after removing its messages makes later socket batches post nothing.
        // Running it twice does not reach the handler again, because the handler is already null.
        lianMaiLiveAdapter.clear();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (mCurrentMaiList.size() > 0) {
            Log.e("onBroadCastingListener", "hhhh: " + mCurrentMaiList.get(0).getType());
            setCloseState(mCurrentMaiList.get(0).getType());
        } else {
            setCloseState("1");
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mLivePlayer != null) {
            mLivePlayer.pause();
            mLivePlayer.stopPlay(false);
            mLivePlayer = null;
        }
        SocketIoUtils.getInstance().onDestroy();
        if (type == 1) {
            getActivity().finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Writes the response cache installed in initViewsAndEvents to disk; nothing happens if no
        // cache is installed.
        HttpResponseCache cache = HttpResponseCache.getInstalled();
        if (cache != null) {
            cache.flush();
        }
    }

    @Override
    public void setDrawableLeft(int resId, TextView textView) {
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set to
        // the minimum size first.
        Drawable leftDrawable = getResources().getDrawable(resId);
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
                leftDrawable.getMinimumHeight());
        textView.setCompoundDrawables(leftDrawable, null, null, null);
    }

    public void removePlayer(String uid) {
        // Returns without touching anything when either map is empty. Otherwise it stops and
        // forgets the uid's player and hides and forgets its seat container.
        if (list.size() == 0) {
            return;
        }
        if (Viewlist.size() == 0) {
            return;
        }
        // 找到播放器结束播放
        if (list.get(uid) != null) {
            list.get(uid).stopPlay(true);
            list.remove(uid);
        }
        // 找到对应的view设置为隐藏
        if (Viewlist.get(uid) != null) {
            Viewlist.get(uid).setVisibility(View.GONE);
            Viewlist.remove(uid);
        }
    }

    private void playSvga() {
    }

    /**
     * doTask attaches the shared floating view and starts it, and finishTask detaches it. A view
     * with a parent cannot be added again, so a new doTask must not run before the previous
     * finishTask has removed it.
     */
    public class GiftMianUITask extends BaseITask {

        @Override
        public void doTask() {
            super.doTask();
            rl_GGLayout.addView(getGiftPiaoPingMainViewNew());
            getGiftPiaoPingMainViewNew().starView();

        }

        @Override
        public void finishTask() {
            super.finishTask();
            rl_GGLayout.removeView(getGiftPiaoPingMainViewNew());
        }

    }

}
