/*
 * Runs the anchor's side of a live room. Once every live permission is granted it previews the
 * camera and creates the pusher, while a create-live request returns the room data and the push
 * URL; streaming starts when both are ready. The room data opens the socket connection, and its
 * broadcast messages drive chat, gift totals, viewer counts and the 连麦 (co-host) flow. Co-host
 * state is held in three lists (pending applicants, current co-hosts and the on-screen video
 * subset) plus one player per video co-host keyed by uid, and showMai rebuilds the screen from the
 * current list after each change. Closing calls the close endpoint, broadcasts a close message,
 * tears down the pusher, players and socket, and finishes when the summary popup is closed.
 */
package com.ixvera.MengKeHealthy.ui.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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

import cn.qssq666.giftmodule.periscope.GiftAnimLayout;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.pop.InvitationMaiPop;
import com.ixvera.MengKeHealthy.pop.LiveCloseInfoPop;
import com.ixvera.MengKeHealthy.pop.LiveMaiMangerPop;
import com.ixvera.MengKeHealthy.pop.MoreLivePop;
import com.ixvera.MengKeHealthy.pop.SelectUserPopup;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.live.activity.WatchPersonActivity;
import com.ixvera.MengKeHealthy.ui.live.adapter.LianMaiLiveAdapter;
import com.ixvera.MengKeHealthy.ui.live.adapter.LiveChatMessageAdapter;
import com.ixvera.MengKeHealthy.ui.live.adapter.LiveEnterRoomUserAdapter;
import com.ixvera.MengKeHealthy.ui.live.bean.CloseLiveBean;
import com.ixvera.MengKeHealthy.ui.live.bean.LivePersonBean;
import com.ixvera.MengKeHealthy.ui.live.bean.LiveRoomBean;
import com.ixvera.MengKeHealthy.ui.live.bean.WatchPersonBean;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.CTMessageBean;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.LmAryBean;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.SocketResponseBodyBean;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.SocketResponseHeaderBean;
import com.ixvera.MengKeHealthy.ui.live.presenter.LivePresenter;
import com.ixvera.MengKeHealthy.ui.live.util.SendMessageUtils;
import com.ixvera.MengKeHealthy.ui.live.util.SocketCallbackListener;
import com.ixvera.MengKeHealthy.ui.live.util.SocketIoUtils;
import com.ixvera.MengKeHealthy.ui.mine.activity.ManageLiveActivity;
import com.ixvera.MengKeHealthy.utils.SvgaImageUtils;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.permission.PermissionToolUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ScreenUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.king.view.flutteringlayout.view.HeartHonorLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.previewlibrary.utile.ImageUtils;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * 主播直播间：开播推流、聊天、连麦管理、关播
 */
public class OpenLiveActivity extends BaseActivity implements SocketCallbackListener {
    private static final String TAG = "OpenLiveActivity";

    @BindView(R.id.iv_voice1)
    ImageView ivVoice1;
    @BindView(R.id.riv_header1)
    RoundedImageView rivHeader1;
    @BindView(R.id.tv_name1)
    AppCompatTextView tvName1;
    @BindView(R.id.ll_info_1)
    LinearLayout llInfo1;
    @BindView(R.id.video_view1)
    TXCloudVideoView videoView1;
    @BindView(R.id.view_1)
    RelativeLayout view1;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.video_view2)
    TXCloudVideoView videoView2;
    @BindView(R.id.riv_header2)
    RoundedImageView rivHeader2;
    @BindView(R.id.iv_voice2)
    ImageView ivVoice2;
    @BindView(R.id.tv_name2)
    AppCompatTextView tvName2;
    @BindView(R.id.ll_info_2)
    LinearLayout llInfo2;
    @BindView(R.id.view_2)
    RelativeLayout view2;
    @BindView(R.id.video_view3)
    TXCloudVideoView videoView3;
    @BindView(R.id.iv_voice3)
    ImageView ivVoice3;
    @BindView(R.id.riv_header3)
    RoundedImageView rivHeader3;
    @BindView(R.id.tv_name3)
    AppCompatTextView tvName3;
    @BindView(R.id.ll_info_3)
    LinearLayout llInfo3;
    @BindView(R.id.view_3)
    RelativeLayout view3;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.iv_refuse1)
    ImageView ivRefuse1;
    @BindView(R.id.iv_refuse2)
    ImageView ivRefuse2;
    @BindView(R.id.iv_refuse3)
    ImageView ivRefuse3;
    @BindView(R.id.video_view)
    TXCloudVideoView mCaptureView;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.riv_view)
    RoundedImageView rivView;
    @BindView(R.id.civ_user_photo)
    RoundedImageView civUserPhoto;
    @BindView(R.id.rlv_top_chat_info)
    RecyclerView rlv_top_chat_info;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.llyt_user_info)
    LinearLayout llytUserInfo;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rlv_user_photo)
    RecyclerView rlvUserPhoto;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.llyt_user_list)
    RelativeLayout llytUserList;
    @BindView(R.id.rlyt_top)
    RelativeLayout rlytTop;
    @BindView(R.id.rlv_chat_info)
    RecyclerView rlvChatInfo;
    @BindView(R.id.edt_input_content)
    EditText edtInputContent;
    @BindView(R.id.iv_mai)
    ImageView ivMai;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_mai_manger)
    ImageView iv_mai_manger;
    @BindView(R.id.rl_mai)
    RecyclerView rlMai;
    @BindView(R.id.tv_gift_count)
    TextView tvGiftCount;
    @BindView(R.id.ll_gift)
    LinearLayout llGift;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.ll_top_show)
    LinearLayout llTopShow;
    @BindView(R.id.siv_view)
    SVGAImageView sivView;
    @BindView(R.id.galt_little_gift)
    GiftAnimLayout galtLittleGift;
    @BindView(R.id.flutteringLayout)
    HeartHonorLayout flutteringLayout;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.view_bottom)
    View view_bottom;
    @BindView(R.id.alive_view_top)
    View alive_view_top;

    /**
     * Read from the "plan_id" intent extra and sent as the only parameter of the create-live
     * request.
     */
    private String mPlanId;
    /**
     * 开播前页面切换过摄像头
     */
    private boolean isSwitchCamera;
    /**
     * Created only after every live permission is granted, and set back to null by stopLive, so
     * each use checks for null first.
     */
    private TXLivePusher mLivePusher;
    /**
     * 推流地址
     */
    private String mPushUrl;
    /**
     * Null until the create-live request succeeds. onClick and closeLive test it before use; the
     * socket handlers only run after showLiveContent, which needs it, has opened the connection.
     */
    private LiveRoomBean mLiveRoomBean;
    private LivePresenter mPresenter;
    private LiveChatMessageAdapter mLiveChatMessageAdapter;
    private LiveEnterRoomUserAdapter mLiveEnterRoomUserAdapter;
    /**
     * 语音连麦列表
     */
    private LianMaiLiveAdapter lianMaiLiveAdapter;
    private InvitationMaiPop mInvitationMaiPop;
    private SelectUserPopup mSelectUserPopup;
    private LiveMaiMangerPop mLiveMaiMangerPop;
    private MoreLivePop moreLivePop;
    private LiveCloseInfoPop mLiveCloseInfoPop;
    /**
     * 当前连麦集合
     */
    private final List<LmAryBean> mCurrentMaiList = new ArrayList<>();
    /**
     * 申请连麦的观众
     */
    private final List<LmAryBean> mApplyMaiList = new ArrayList<>();
    /**
     * 分屏中的视频连麦（依次在 view_2、view_3、view_1）
     */
    private final List<LmAryBean> videoList = new ArrayList<>();
    /**
     * 视频连麦的播放器，按 uid
     */
    private final Map<String, TXLivePlayer> mPlayers = new HashMap<>();
    /**
     * Starts at the room's gift total and grows by each SendGift broadcast's number. For example,
     * 10 plus a gift with number "3" shows "礼物13".
     */
    private int giftCount;
    /**
     * Starts false, so the first toggle from the more popup mutes.
     */
    private boolean isMute;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_open_live;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Keeps the display awake for the whole broadcast.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The status bar is transparent, so this spacer is given the status bar's height to push
        // the top controls below it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        mPlanId = getIntent().getStringExtra("plan_id");
        isSwitchCamera = getIntent().getBooleanExtra("isSwitchCamera", false);
        // Shows the logged-in user's profile until the room data arrives; showLiveContent then
        // overwrites the nickname, ID and civUserPhoto with the room's values.
        tvUserNickname.setText(userInfo.getUser_nickname());
        tvUserId.setText("ID：" + userInfo.getUser_id());
        ImageUtils.getPic(userInfo.getHead_img(), civUserPhoto, mActivity, R.drawable.ic_circle_header);
        ImageUtils.getPic(userInfo.getHead_img(), rivView, mActivity, R.drawable.ic_circle_header);
        initAdapter();
        initPop();
        // The pusher is set up only when all permissions are granted. Otherwise mLivePusher stays
        // null: the room is still created, but nothing is pushed.
        PermissionToolUtils.getInstance().requestLive(mActivity, (permissions, all) -> {
            if (all) {
                initLivePush();
            }
        });
        // Runs without waiting for the permission result. Both completions call startPush, so it
        // does not matter which one finishes first.
        openLive();
    }

    private void initAdapter() {
        // On the send action, empty text is ignored but the action is still consumed. Text that
        // fails wordCheck shows a toast and stays in the box unsent; anything else is broadcast
        // and the box is cleared.
        edtInputContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String content = v.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    ScreenUtils.closeKeybord(edtInputContent, mActivity);
                    if (!AppApplication.wordCheck(content)) {
                        toast("您的发言涉及敏感信息，请谨慎发言");
                        return true;
                    }
                    SocketIoUtils.getInstance().sendMsg("broadcast", SendMessageUtils.getSendChatMsgBean(content));
                    edtInputContent.setText("");
                }
                return true;
            }
            return false;
        });
        rlvChatInfo.setLayoutManager(new LinearLayoutManager(mActivity));
        mLiveChatMessageAdapter = new LiveChatMessageAdapter();
        rlvChatInfo.setAdapter(mLiveChatMessageAdapter);

        rlvUserPhoto.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mLiveEnterRoomUserAdapter = new LiveEnterRoomUserAdapter();
        rlvUserPhoto.setAdapter(mLiveEnterRoomUserAdapter);

        // Voice co-host list, built with the anchor's own id and marked as the anchor's view. A
        // tap on an item's iv_refuse asks to hang up that co-host, and a tap on iv_voice toggles
        // its mute.
        lianMaiLiveAdapter = new LianMaiLiveAdapter(userInfo.getUser_id());
        lianMaiLiveAdapter.setAnchor(true);
        rlMai.setLayoutManager(new LinearLayoutManager(mActivity));
        rlMai.setAdapter(lianMaiLiveAdapter);
        lianMaiLiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LmAryBean bean = lianMaiLiveAdapter.getData().get(position);
            if (view.getId() == R.id.iv_refuse) {
                showCloseMai(bean);
            } else if (view.getId() == R.id.iv_voice) {
                setMaiMute(bean);
            }
        });

        mPresenter = new LivePresenter(mActivity);
        // Shows at most three viewer avatars. For example, with 5 viewers, subList(0, 3) is copied
        // into a new list so the adapter does not hold a view backed by the result list. The count
        // badge is hidden when nums is 0.
        mPresenter.setGetLivePersonListener(bean -> {
            List<LivePersonBean.ListBean> lists = bean.getLists();
            mLiveEnterRoomUserAdapter.setNewInstance(lists.size() > 3 ? new ArrayList<>(lists.subList(0, 3)) : lists);
            tvCount.setVisibility(bean.getNums() > 0 ? View.VISIBLE : View.GONE);
            tvCount.setText(bean.getNums() + "");
            tvOtherInfo.setText(bean.getNums() + "人观看");
        });
    }

    private void initPop() {
        // 观众申请连麦
        mInvitationMaiPop = new InvitationMaiPop(mActivity);
        // The applicant popup passes the applicant's uid and type straight to refuseMai or
        // agreeMai.
        mInvitationMaiPop.setInviteLianMaiListener(new InvitationMaiPop.InviteLianMaiListener() {
            @Override
            public void onRefuse(SocketResponseBodyBean bean) {
                refuseMai(bean.getUid(), bean.getType());
            }

            @Override
            public void onConfirm(SocketResponseBodyBean bean) {
                agreeMai(bean.getUid(), bean.getType());
            }
        });
        // 观众列表：邀请连麦、处理申请
        mSelectUserPopup = new SelectUserPopup(mActivity);
        // The viewer popup can refuse an application, invite a viewer (onAgreeCallback leads to
        // inviteMai) or accept a pending application (onAgreeUserCallback). Ids are turned into
        // strings because the co-host lists compare uid strings.
        mSelectUserPopup.setReasonOnClick(new SelectUserPopup.OnCancelReasonOnClick() {
            @Override
            public void onRefuseCallback(WatchPersonBean bean) {
                refuseMai("" + bean.getId(), bean.getType());
            }

            @Override
            public void onAgreeCallback(WatchPersonBean bean) {
                inviteMai(bean);
            }

            @Override
            public void onAgreeUserCallback(WatchPersonBean bean) {
                agreeMai("" + bean.getId(), bean.getType());
            }
        });
        // Hang-up from the management popup dismisses it first, so the confirmation dialog is not
        // covered.
        mLiveMaiMangerPop = new LiveMaiMangerPop(mActivity, new LiveMaiMangerPop.onClick() {
            @Override
            public void close(LmAryBean lmAryBean) {
                mLiveMaiMangerPop.dismiss();
                showCloseMai(lmAryBean);
            }

            @Override
            public void mute(LmAryBean lmAryBean) {
                setMaiMute(lmAryBean);
            }
        });
        moreLivePop = new MoreLivePop(mActivity);
        moreLivePop.setPopupGravity(Gravity.BOTTOM);
        moreLivePop.setType(2);
        moreLivePop.setOnLiveMoreListener(new MoreLivePop.OnLiveMoreListener() {
            @Override
            public void onSwitch() {
                // Switching has no effect before the pusher exists.
                if (mLivePusher != null) {
                    mLivePusher.switchCamera();
                }
            }

            @Override
            public void onSoud() {
                // The flag is flipped and reported even when there is no pusher yet; it is applied
                // only to an existing pusher.
                isMute = !isMute;
                if (mLivePusher != null) {
                    mLivePusher.setMute(isMute);
                }
                toast(isMute ? "已静音" : "已取消静音");
            }

            @Override
            public void onShare() {
                // Shares the room by the anchor's user id.
                SharePop sharePop = new SharePop(mActivity, 5, "" + mLiveRoomBean.getUser_id());
                sharePop.setPopupGravity(Gravity.BOTTOM);
                sharePop.showPopupWindow();
            }

            @Override
            public void onManage() {
                // 主播的管理：管理员列表与禁言列表
                Bundle bundle = new Bundle();
                bundle.putString("anchor_id", "" + mLiveRoomBean.getUser_id());
                bundle.putString("stream", mLiveRoomBean.getStream());
                openActivity(ManageLiveActivity.class, bundle);
            }
        });
        mLiveCloseInfoPop = new LiveCloseInfoPop(mActivity);
        // Closing the end-of-live summary finishes the activity; this is the last step of
        // closeLive.
        mLiveCloseInfoPop.setOnCloseInterface(this::finish);
    }

    /**
     * 推流：本地预览，拿到推流地址后开始推流
     */
    private void initLivePush() {
        mLivePusher = new TXLivePusher(mActivity);
        mLivePusher.setVideoQuality(2, true, true);
        // Only push start and network disconnect are reported to the anchor; every event code is
        // logged.
        mLivePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int code, Bundle param) {
                Log.e(TAG, "onPushEvent: " + code);
                // 1002: 推流开始
                if (code == 1002) {
                    toast("开播成功");
                } else if (code == TXLiveConstants.PUSH_ERR_NET_DISCONNECT) {
                    toast("网络断开，推流失败");
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        // Preview starts right away so the anchor sees the camera before streaming. The camera is
        // switched when the previous page had flipped it, so the same camera stays in use.
        mLivePusher.startCameraPreview(mCaptureView);
        if (isSwitchCamera) {
            mLivePusher.switchCamera();
        }
        // Covers the case where the create-live request finished before permission was granted.
        startPush();
    }

    private void startPush() {
        // Does nothing until both the pusher and the URL exist. It is called from initLivePush and
        // from openLive's success, so whichever completes second starts the push. The return code
        // is only logged.
        if (mLivePusher != null && !TextUtils.isEmpty(mPushUrl)) {
            int ret = mLivePusher.startPusher(mPushUrl);
            Log.e(TAG, "startPusher: " + mPushUrl + " 错误码" + ret);
        }
    }

    /**
     * 开播：房间信息与推流地址
     */
    private void openLive() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl(Constants.CREATE_LIVE))
                .addParam("plan_id", mPlanId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        mLiveRoomBean = JSONUtils.jsonString2Bean(data, LiveRoomBean.class);
                        mPushUrl = JSONUtils.getNoteJson(data, "push").replace("\\", "");
                        showLiveContent();
                        startPush();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure mLiveRoomBean stays null, so onClick ignores every button but
                        // close, and closeLive just finishes.
                        toast(msg);
                    }
                });
    }

    private void showLiveContent() {
        // Room data replaces the profile placeholders that initViewsAndEvents set.
        tvUserNickname.setText(mLiveRoomBean.getNickname());
        tvUserId.setText("ID：" + mLiveRoomBean.getUser_id());
        ImageUtils.getPic(mLiveRoomBean.getAvatar(), civUserPhoto, mActivity, R.drawable.ic_circle_header);
        giftCount = mLiveRoomBean.getGifts();
        showGiftCount();
        // String.valueOf turns a null socket URL into the text "null" instead of throwing. The
        // listener is registered before connect, so onConnect reaches this activity.
        String socketAddress = String.valueOf(mLiveRoomBean.getSocket_url()).replace("\\", "");
        SocketIoUtils.getInstance().setSocketCallbackListener(this).connect(socketAddress);
        // First fetch of the viewer list; later socket events fetch it again.
        mPresenter.getLivePerson(mLiveRoomBean.getStream());
    }

    private void showGiftCount() {
        tvGiftCount.setText("礼物" + giftCount);
    }

    @OnClick({R.id.iv_voice1, R.id.iv_voice2, R.id.iv_voice3, R.id.iv_refuse1, R.id.iv_refuse2, R.id.iv_refuse3,
            R.id.iv_close, R.id.tv_count, R.id.iv_mai, R.id.iv_more, R.id.iv_mai_manger, R.id.ll_gift})
    public void onClick(View view) {
        // Close is handled even without room data, so the anchor can leave after a failed create
        // request.
        if (view.getId() == R.id.iv_close) {
            onBackPressed();
            return;
        }
        if (mLiveRoomBean == null) {
            return;
        }
        switch (view.getId()) {
            // 分屏连麦：view_2、view_3、view_1 依次为第 1、2、3 位
            case R.id.iv_voice2:
                setMaiMute(videoList.get(0));
                break;
            case R.id.iv_voice3:
                setMaiMute(videoList.get(1));
                break;
            case R.id.iv_voice1:
                setMaiMute(videoList.get(2));
                break;
            case R.id.iv_refuse2:
                showCloseMai(videoList.get(0));
                break;
            case R.id.iv_refuse3:
                showCloseMai(videoList.get(1));
                break;
            case R.id.iv_refuse1:
                showCloseMai(videoList.get(2));
                break;
            case R.id.tv_count:
            case R.id.ll_gift:
                Bundle bundle = new Bundle();
                // The viewer count opens WatchPersonActivity with type "2" and the gift total
                // opens it with type "1", both for this stream and anchor.
                bundle.putString("type", view.getId() == R.id.tv_count ? "2" : "1");
                bundle.putString("stream", mLiveRoomBean.getStream());
                bundle.putString("user_id", mLiveRoomBean.getUser_id() + "");
                openActivity(WatchPersonActivity.class, bundle);
                break;
            case R.id.iv_mai:
                // The applicant list and the current co-host list are handed over as they are, so
                // the popup sees the latest state.
                mSelectUserPopup.setMaiList(mApplyMaiList);
                mSelectUserPopup.setStream(mLiveRoomBean.getStream(), mCurrentMaiList);
                mSelectUserPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_mai_manger:
                if (mCurrentMaiList.isEmpty()) {
                    toast("暂无连麦用户");
                    return;
                }
                // Gives the popup a copy; updateMute hands it a fresh copy after each mute change.
                mLiveMaiMangerPop.setList(new ArrayList<>(mCurrentMaiList));
                mLiveMaiMangerPop.showPopupWindow();
                break;
            case R.id.iv_more:
                moreLivePop.showPopupWindow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the close button go through this confirmation, and only the right
        // button ends the broadcast.
        showTwoDialog("提示", "确定结束直播吗？", "取消", "确定", new QuickActivity.IDialogListener() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                closeLive();
            }
        });
    }

    /**
     * 关播：通知直播间，停止推流，弹出本场统计，关掉弹窗即退出
     */
    private void closeLive() {
        // Without room data there is no stream to close on the server, so the activity just
        // finishes.
        if (mLiveRoomBean == null) {
            finish();
            return;
        }
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl(Constants.CLOSE_LIVE))
                .addParam("stream", mLiveRoomBean.getStream())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The close message is broadcast before stopLive, because stopLive shuts
                        // down the socket. The summary popup shows afterwards, and closing it
                        // finishes the activity.
                        SocketIoUtils.getInstance().sendMsg("broadcast", SendMessageUtils.getCloseLiveMsgBean1());
                        stopLive();
                        mLiveCloseInfoPop.setBean(JSONUtils.jsonString2Bean(data, CloseLiveBean.class));
                        mLiveCloseInfoPop.showPopupWindow();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure no close message is broadcast; onDestroy still runs stopLive
                        // when the activity finishes.
                        toast(msg);
                        finish();
                    }
                });
    }

    /**
     * Can run twice, from closeLive and then from onDestroy. The pusher is nulled and the player
     * map cleared, so the second call skips both. The listener is removed before stopping, so
     * teardown raises no push events.
     */
    private void stopLive() {
        if (mLivePusher != null) {
            mLivePusher.setPushListener(null);
            mLivePusher.stopPusher();
            mLivePusher.stopCameraPreview(true);
            mLivePusher = null;
        }
        for (TXLivePlayer player : mPlayers.values()) {
            player.stopPlay(true);
        }
        mPlayers.clear();
        lianMaiLiveAdapter.clear();
        SocketIoUtils.getInstance().onDestroy();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy, whichever path finished the activity.
        stopLive();
        super.onDestroy();
    }

    /**
     * 邀请观众连麦，类型跟随当前连麦（无人连麦时为视频）
     */
    private void inviteMai(WatchPersonBean bean) {
        // The invite takes the first co-host's type, or "1" (video) when nobody is on the mic. For
        // example, if the first co-host's type is not "1", the invite is for voice.
        String type = mCurrentMaiList.isEmpty() ? "1" : mCurrentMaiList.get(0).getType();
        LmAryBean invite = new LmAryBean();
        invite.setUid("" + bean.getId());
        invite.setUname(bean.getNickname());
        invite.setUhead(bean.getHeadimgurl());
        invite.setType(type);
        List<LmAryBean> lmAry = new ArrayList<>();
        lmAry.add(invite);
        // The broadcast carries the invitee's uid, a one-item invite list, the current co-host
        // list and the type.
        SocketIoUtils.getInstance().sendMsg("broadcast",
                SendMessageUtils.anchorLiveMaiSend(invite.getUid(), lmAry, mCurrentMaiList, type));
        toast("已发送连麦邀请");
    }

    /**
     * 同意连麦申请；视频最多 3 人，语音最多 6 人
     */
    private void agreeMai(String uid, String type) {
        // The cap depends on the request's type but counts every current co-host. For example,
        // with 3 co-hosts a type "1" request is refused, while another type is accepted until
        // there are 6.
        if (mCurrentMaiList.size() >= ("1".equals(type) ? 3 : 6)) {
            toast("当前连麦数已达上限");
            return;
        }
        // The applicant is dropped locally before the agreement is broadcast. The co-host joins
        // mCurrentMaiList only when its action "4" (on the mic) message arrives.
        removeApply(uid);
        SocketIoUtils.getInstance().sendMsg("broadcast", SendMessageUtils.anchorMaiAgree(uid, mCurrentMaiList, type));
    }

    private void refuseMai(String uid, String type) {
        // Drops the applicant locally and sends a fixed refusal text with the type.
        removeApply(uid);
        SocketIoUtils.getInstance().sendMsg("broadcast", SendMessageUtils.anchorMaiRefuse(uid, "主播拒绝了您的连麦申请", type));
    }

    private void showCloseMai(LmAryBean bean) {
        showTwoDialog("提示", "是否挂断" + bean.getUname() + "的连麦", "取消", "确定", new QuickActivity.IDialogListener() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                // Hangs up locally right after broadcasting, without waiting for a reply. If an
                // action "5" for this uid arrives later, the list and player map have nothing left
                // to remove.
                SocketIoUtils.getInstance().sendMsg("broadcast", SendMessageUtils.openLiveMaiClose(bean.getUid(), bean.getType()));
                removeMai(bean.getUid());
            }
        });
    }

    private void setMaiMute(LmAryBean bean) {
        // Toggles the mute state: "1" becomes "0", and anything else, including null, becomes "1".
        // The local list updates at once rather than waiting for the broadcast.
        String mute = "1".equals(bean.isMute()) ? "0" : "1";
        SocketIoUtils.getInstance().sendMsg("broadcast", SendMessageUtils.anchorMute(bean.getUid(), mute, bean.getType()));
        updateMute(bean.getUid(), mute);
    }

    /**
     * Updates every entry with the uid, then refreshes the management popup and re-renders, so the
     * mic icons in both the split screen and the voice list follow. Action "8" broadcasts also
     * arrive here.
     */
    private void updateMute(String uid, String mute) {
        for (LmAryBean bean : mCurrentMaiList) {
            if (bean.getUid().equals(uid)) {
                bean.setMute(mute);
            }
        }
        mLiveMaiMangerPop.setList(new ArrayList<>(mCurrentMaiList));
        showMai();
    }

    /**
     * Removes every entry with the uid, so repeated applications from one viewer do not pile up.
     */
    private void removeApply(String uid) {
        for (Iterator<LmAryBean> it = mApplyMaiList.iterator(); it.hasNext(); ) {
            if (it.next().getUid().equals(uid)) {
                it.remove();
            }
        }
    }

    /**
     * Removes the co-host, stops and drops their player, and re-renders. The remaining video
     * co-hosts move up one slot.
     */
    private void removeMai(String uid) {
        for (Iterator<LmAryBean> it = mCurrentMaiList.iterator(); it.hasNext(); ) {
            if (it.next().getUid().equals(uid)) {
                it.remove();
            }
        }
        TXLivePlayer player = mPlayers.remove(uid);
        if (player != null) {
            player.stopPlay(true);
        }
        lianMaiLiveAdapter.removePlayer(uid);
        showMai();
    }

    /**
     * 视频连麦进分屏（最多 3 位），语音连麦进右侧列表
     */
    private void showMai() {
        // Parallel arrays in slot order; index i of each belongs to the same split-screen tile.
        RelativeLayout[] views = {view2, view3, view1};
        TXCloudVideoView[] videoViews = {videoView2, videoView3, videoView1};
        AppCompatTextView[] names = {tvName2, tvName3, tvName1};
        RoundedImageView[] heads = {rivHeader2, rivHeader3, rivHeader1};
        ImageView[] voices = {ivVoice2, ivVoice3, ivVoice1};
        List<LmAryBean> voiceList = new ArrayList<>();
        // videoList is rebuilt in mCurrentMaiList order on each call, so the onClick slot lookups
        // match the current screen.
        videoList.clear();
        for (LmAryBean bean : mCurrentMaiList) {
            // Types other than "1", and any video co-host after the third, go to the voice list.
            // For example, [video A, voice B, video C, video D, video E] puts A, C and D in slots
            // 0 to 2 and B and E in the list.
            if (!"1".equals(bean.getType()) || videoList.size() == 3) {
                voiceList.add(bean);
                continue;
            }
            int slot = videoList.size();
            videoList.add(bean);
            views[slot].setVisibility(View.VISIBLE);
            names[slot].setText(bean.getUname());
            ImageUtils.getPic(bean.getUhead(), heads[slot], mActivity);
            // The open-mic icon shows only when mute is exactly "0".
            voices[slot].setImageResource("0".equals(bean.isMute()) ? R.mipmap.ic_mic_open : R.mipmap.ic_mic_mute);
            // Players are reused by uid, so re-rendering does not restart a stream. Only the
            // target view is rebound, because a co-host's slot changes when an earlier one leaves.
            TXLivePlayer player = mPlayers.get(bean.getUid());
            if (player == null) {
                player = new TXLivePlayer(mActivity);
                player.startLivePlay(bean.getPlayurl(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
                mPlayers.put(bean.getUid(), player);
            }
            player.setPlayerView(videoViews[slot]);
        }
        // Hides the tiles left empty after the loop.
        for (int i = videoList.size(); i < 3; i++) {
            views[i].setVisibility(View.GONE);
        }
        // The split-screen frame shows only while at least one video co-host is on screen.
        int split = videoList.isEmpty() ? View.GONE : View.VISIBLE;
        ll_left.setVisibility(split);
        view_bottom.setVisibility(split);
        alive_view_top.setVisibility(split);
        rlMai.setVisibility(voiceList.isEmpty() ? View.GONE : View.VISIBLE);
        lianMaiLiveAdapter.setList(voiceList);
    }

    @Override
    public void onConnect(Object... args) {
        // After connecting, sends the room's socket_handle as JSON on the "conn" event.
        SocketIoUtils.getInstance().sendMsg("conn", JSONUtils.toJsonString(mLiveRoomBean.getSocket_handle()));
    }

    @Override
    public void onHandShakeListener(Object... args) {
    }

    @Override
    public void onDisConnect(Object... args) {
        Log.e(TAG, "onDisConnect: 断开socket连接");
    }

    @Override
    public void onBroadCastingListener(Object... args) {
        // Each argument is parsed on its own, and a parse failure is logged and skipped. UI
        // handling is posted to the main thread.
        for (Object arg : args) {
            try {
                List<SocketResponseHeaderBean> list = JSONUtils.jsonString2Beans(getUnescapeJson(arg.toString()), SocketResponseHeaderBean.class);
                runOnUiThread(() -> disposeBroadCastMessage(list));
            } catch (Exception e) {
                Log.e(TAG, "onBroadCastingListener: 解析异常--> " + e.getMessage());
            }
        }
    }

    private String getUnescapeJson(String content) {
        // Drops the first and last two characters of the raw payload, wraps the rest as a quoted
        // array, unescapes it, turns object literals quoted as strings back into objects, and
        // strips the outer quotes. For example, ["{\"a\":1}"] becomes [{"a":1}].
        String unescapeJosn = StringEscapeUtils.unescapeJson("\"[" + content.substring(2, content.length() - 2) + "]\"");
        unescapeJosn = unescapeJosn.replaceAll("\"\\{", "\\{");
        unescapeJosn = unescapeJosn.replaceAll("}\"", "\\}");
        return unescapeJosn.substring(1, unescapeJosn.length() - 1);
    }

    private void disposeBroadCastMessage(List<SocketResponseHeaderBean> list) {
        // The posted work may run after the activity has started finishing; in that case it is
        // dropped.
        if (list == null || isFinishing()) {
            return;
        }
        for (SocketResponseHeaderBean header : list) {
            // Only the first message body of each header is read, and headers with no messages are
            // skipped.
            if (header.getMsg() == null || header.getMsg().isEmpty()) {
                continue;
            }
            SocketResponseBodyBean body = header.getMsg().get(0);
            // This retcode carries the popularity text and is checked before any method dispatch.
            if ("000108".equals(header.getRetcode())) {
                // 人气值
                tvOtherInfo.setText(body.getCt());
                continue;
            }
            // String.valueOf turns a null method into "null", which falls to the default case.
            switch (String.valueOf(body.get_method_())) {
                case "SendMsg":
                    // Msgtype "2" is a chat line and "0" refreshes the viewer list; other msgtypes
                    // are ignored.
                    if ("2".equals(body.getMsgtype())) {
                        addChatMessage(header);
                    } else if ("0".equals(body.getMsgtype())) {
                        // 观众进入房间
                        mPresenter.getLivePerson(mLiveRoomBean.getStream());
                    }
                    break;
                case "SystemNot":
                case "ShutUpUser":
                    // System notices and mute notices appear as chat lines.
                    addChatMessage(header);
                    break;
                case "KickUser":
                case "disconnect":
                    // Kicks and disconnects change the audience, so the viewer list is fetched
                    // again.
                    mPresenter.getLivePerson(mLiveRoomBean.getStream());
                    break;
                case "SendGift":
                    addChatMessage(header);
                    // The gift details are JSON inside ct. The gift's number is added to the
                    // total, and the SVGA animation plays only when action_svga is non-empty.
                    CTMessageBean gift = JSONUtils.jsonString2Bean(body.getCt(), CTMessageBean.class);
                    giftCount += Integer.parseInt(gift.getNumber());
                    showGiftCount();
                    if (!TextUtils.isEmpty(gift.getAction_svga())) {
                        SvgaImageUtils.getInstance().showGiftImage(mActivity, gift.getAction_svga(), sivView);
                    }
                    break;
                case "light":
                    // Each "light" message adds one floating heart.
                    flutteringLayout.addHeart(Color.parseColor("#FFEA7080"), R.mipmap.xin1, R.mipmap.xin1);
                    break;
                case "ConnectVideo":
                    // Co-host messages are processed only with this msgtype.
                    if ("10".equals(body.getMsgtype())) {
                        disposeConnectVideo(body);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void addChatMessage(SocketResponseHeaderBean header) {
        mLiveChatMessageAdapter.addData(header);
        // Scrolls to the newest message after each append.
        rlvChatInfo.scrollToPosition(mLiveChatMessageAdapter.getData().size() - 1);
    }

    /**
     * 连麦消息（action）：1 观众申请  3 观众拒绝邀请  4 观众推流成功上麦  5 观众下麦  7 观众取消申请  8 静音
     */
    private void disposeConnectVideo(SocketResponseBodyBean body) {
        String uid = body.getUid();
        // Mute changes are applied before the self check, so a broadcast of the anchor's own
        // setMaiMute also updates the list.
        if ("8".equals(body.getAction())) {
            updateMute(uid, body.getIsMute());
            return;
        }
        // Every other action is ignored when the uid is the anchor's own.
        if (userInfo.getUser_id().equals(uid)) {
            return;
        }
        switch (String.valueOf(body.getAction())) {
            case "1":
                // Only applications addressed to this anchor are recorded, and any earlier entry
                // for the same uid is replaced.
                if (userInfo.getUser_id().equals(body.getTouid())) {
                    removeApply(uid);
                    mApplyMaiList.add(toMaiBean(body));
                    mInvitationMaiPop.setContent(body);
                    mInvitationMaiPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
                break;
            case "3":
                if (userInfo.getUser_id().equals(body.getTouid())) {
                    // Uses the state text when present, otherwise a default refusal message.
                    toast(TextUtils.isEmpty(body.getState()) ? body.getUname() + "拒绝了您的连麦邀请" : body.getState());
                }
                break;
            case "4":
                // Clears any pending application. An uid already on the mic returns from the whole
                // method, so no entry is duplicated; otherwise the co-host is added with mute "0"
                // and the screen is rebuilt.
                removeApply(uid);
                for (LmAryBean bean : mCurrentMaiList) {
                    if (bean.getUid().equals(uid)) {
                        return;
                    }
                }
                mCurrentMaiList.add(toMaiBean(body));
                showMai();
                break;
            case "5":
                removeMai(uid);
                break;
            case "7":
                removeApply(uid);
                // A cancelled application closes the applicant popup, whichever application it is
                // showing.
                mInvitationMaiPop.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the fields the co-host views need. The mute state starts at "0", so a new co-host
     * shows an open mic.
     */
    private LmAryBean toMaiBean(SocketResponseBodyBean body) {
        LmAryBean bean = new LmAryBean();
        bean.setUid(body.getUid());
        bean.setUname(body.getUname());
        bean.setUhead(body.getUhead());
        bean.setPlayurl(body.getPlayurl());
        bean.setType(body.getType());
        bean.setSex(body.getSex());
        bean.setAge(body.getAge());
        bean.setMute("0");
        return bean;
    }
}
