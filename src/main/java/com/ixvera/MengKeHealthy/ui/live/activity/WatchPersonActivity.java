/*
 * Lists either the viewers of a live stream or, when the "type" extra is "1", a ranking list,
 * loaded page by page with pull-to-refresh and load-more. mType is set only in getActionBarTitle;
 * initAdapter and getFriendList read it afterwards. Tapping a row that is not the current user
 * stores it in mPersonBean and opens a user-info popup. That popup can report the user, chat with
 * them, open their profile, follow them or open a manage popup. The manage popup mutes, unmutes or
 * kicks the user in mPersonBean. EventBus messages either close the screen or start a two-second
 * timer that reloads page 1.
 */
package com.ixvera.MengKeHealthy.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.pop.LiveManagePopup;
import com.ixvera.MengKeHealthy.pop.LiveUserInfoPop;
import com.ixvera.MengKeHealthy.ui.live.adapter.WatchPersonAdapter;
import com.ixvera.MengKeHealthy.ui.live.bean.WatchPersonBean;
import com.ixvera.MengKeHealthy.ui.live.util.SendMessageUtils;
import com.ixvera.MengKeHealthy.ui.live.util.SocketIoUtils;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.activity.ReportActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观看人数
 */
public class WatchPersonActivity extends BaseTitleActivity {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private WatchPersonAdapter adapter;
    /**
     * Page number shared by the refresh, load-more, failure and timer paths.
     */
    private int mPage = 1;
    private LiveUserInfoPop liveUserInfoPop;
    private LiveManagePopup liveManagePopup;
    /**
     * Row last tapped. The manage listener and setCancelMute read its ids and nicknames, so every
     * manage action targets this row.
     */
    private WatchPersonBean mPersonBean;
    /**
     * Stream id from the intent. It is sent as "id" in ranking mode and as "stream" in viewer
     * mode.
     */
    private String stream;
    private String mType;
    /**
     * Anchor id kept as a String; it is null when the "user_id" extra is absent.
     */
    private String anchor_id;

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_watch_person;
    }

    @Override
    protected String getActionBarTitle() {
        // Any value other than "1", including null, selects the viewer title, endpoint and parser.
        mType = getIntent().getStringExtra("type");
        return "1".equals(mType) ? "表情榜单" : "观看人数";
    }

    @Override
    protected void initViewsAndEvents() {
        stream = getIntent().getStringExtra("stream");
        anchor_id = getIntent().getStringExtra("user_id");

        getFriendList();

        initPop();

        initAdapter();
    }

    /**
     * Builds both popups anchored at the bottom. The info popup's callbacks turn each action into
     * a screen launch, a request or a manage-popup update.
     */
    private void initPop() {
        liveUserInfoPop = new LiveUserInfoPop(mActivity);
        liveManagePopup = new LiveManagePopup(mActivity);
        liveUserInfoPop.setPopupGravity(Gravity.BOTTOM);
        liveManagePopup.setPopupGravity(Gravity.BOTTOM);
        liveUserInfoPop.setOnLiveInfoClick(new LiveUserInfoPop.OnLiveInfoClick() {
            @Override
            public void onReport(int userId) {
                // The user id is passed under both mUserId and content_id.
                Bundle bundle = new Bundle();
                bundle.putString("mUserId", "" + userId);
                bundle.putString("content_id", "" + userId);
                openActivity(ReportActivity.class, bundle);
            }

            @Override
            public void onManage(int userId) {
                // Hands the anchor id and the selected user's id to the manage popup.
                liveManagePopup.setHaveContent();
                liveManagePopup.setCurUser(anchor_id, String.valueOf(userId));
            }

            @Override
            public void onMessage(int userId, String userNickname) {
                BaseActivity.startChatActivity("" + userId, userNickname);
            }

            @Override
            public void onMain(int userId) {
                Intent intent = new Intent(mActivity, OtherUserDetailsActivity.class);
                intent.putExtra("userId", "" + userId);
                startActivity(intent);
            }

            @Override
            public void onFollow(int userId, int isFollow) {
                // isFollow only chooses the toast text; the request itself sends just user_id.
                cancelFollow(userId, isFollow);
            }
        });

        // Type 0 runs the checkAdmin chain with isShowMute, and any other type broadcasts a kick.
        // In both cases the info popup is dismissed if it is showing.
        liveManagePopup.setListener((type, isShowMute, nickname) -> {
            // Prefers user_id and falls back to id when user_id is null; a row with user_id null
            // and id 42 yields 42.
            int intValue = mPersonBean.getUser_id() != null ? mPersonBean.getUser_id() : mPersonBean.getId();
            if (type == 0) {
                checkAdmin(intValue, isShowMute);
            } else {
                // The nickname falls back to nickname when user_nickname is empty.
                SocketIoUtils.getInstance().sendMsg("broadcast",
                        SendMessageUtils.sendKickUserMsg("" + intValue,
                                !TextUtils.isEmpty(mPersonBean.getUser_nickname()) ? mPersonBean.getUser_nickname() : mPersonBean.getNickname()));

            }
            if (liveUserInfoPop != null && liveUserInfoPop.isShowing()) {
                liveUserInfoPop.dismiss();
            }
        });
    }

    /**
     * The mute change is requested only after this call succeeds; on failure the message is
     * toasted.
     */
    private void checkAdmin(int id, boolean isShowMute) {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/6088d9e3d6d0d"))
                .addParam("anchor_id", anchor_id)
                .addParam("to_user_id", id)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        setCancelMute(id, isShowMute);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * @param userId     user_id
     * @param isShowMute true 禁言（second 传 -999），false 取消禁言（second 传 0）
     */
    private void setCancelMute(int userId, boolean isShowMute) {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/611c7b1a4a7db"))
                .addParam("anchor_id", anchor_id)
                .addParam("user_id", userId)
                .addParam("second", isShowMute ? -999 : 0)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        String user_nickname;
                        // Same user_nickname-then-nickname fallback as the kick broadcast.
                        if (!TextUtils.isEmpty(mPersonBean.getUser_nickname())) {
                            user_nickname = mPersonBean.getUser_nickname();
                        } else {
                            user_nickname = mPersonBean.getNickname();
                        }

                        // Muting gives the " 已被禁言" text with flag "1"; unmuting gives " 已被解除禁言"
                        // with flag "0".
                        String nickMsg = isShowMute ? user_nickname + " 已被禁言" : user_nickname + " 已被解除禁言";
                        SocketIoUtils.getInstance().sendMsg("broadcast",
                                SendMessageUtils.getShutUpUserMsgBean(String.valueOf(userId),
                                        user_nickname,
                                        nickMsg, isShowMute ? "1" : "0"));
                        // After a successful change the screen closes instead of reloading the
                        // list.
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    private void initAdapter() {
        adapter = new WatchPersonAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(adapter);
        adapter.setType(mType);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            mPersonBean = this.adapter.getData().get(position);
            // No popup opens on the current user's own row. The ids are compared as strings, so if
            // userInfo holds "7" and the row's user_id is 7, both sides are "7" and the tap is
            // ignored.
            if (!userInfo.getUser_id().equals(mPersonBean.getUser_id() != null ? mPersonBean.getUser_id() + "" : mPersonBean.getId() + "")) {
                liveUserInfoPop.setUserInfo(anchor_id, mPersonBean.getUser_id() != null ? mPersonBean.getUser_id() : mPersonBean.getId());
                liveUserInfoPop.showPopupWindow();
            }
        });
        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getFriendList();
            slView.finishRefresh(1000);
        });
        // mPage is advanced before the request and stepped back in onFail if the request fails.
        slView.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            getFriendList();
            slView.finishLoadMore(1000);
        });
    }

    private void getFriendList() {
        // Ranking mode posts type=anchor_all and id=stream to one endpoint; viewer mode posts
        // stream to another. Both send page.
        ProRequest.RequestBuilder builder = ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("1".equals(mType) ? "v2/622ea8638b083" : "v2/62319ee4472f7"));
        if ("1".equals(mType)) {
            builder.addParam("type", "anchor_all");
            builder.addParam("id", stream);
        } else {
            builder.addParam("stream", stream);
        }
        builder.addParam("page", mPage);
        builder.build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The array is read from the "rankdata" key in ranking mode and from
                        // "lists" otherwise.
                        List<WatchPersonBean> mGiftNumberBeans;
                        if ("1".equals(mType)) {
                            mGiftNumberBeans = JSONUtils.parserArray(data, "rankdata", WatchPersonBean.class);
                        } else {
                            mGiftNumberBeans = JSONUtils.parserArray(data, "lists", WatchPersonBean.class);
                        }
                        // Page 1 replaces the list or, when empty, shows the empty layout. Later
                        // pages always force the list visible and append, even when the page is
                        // empty.
                        if (mPage == 1) {
                            Log.e("Network request", "onSuccess: " + mGiftNumberBeans.size());
                            if (mGiftNumberBeans.size() > 0) {
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                                adapter.setNewInstance(mGiftNumberBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            }
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                            adapter.addData(mGiftNumberBeans);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // Failures show the message and step back a later page, so the next load retries it.
                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                });
    }

    /**
     * Posts only user_id. An isFollow of 1 toasts an unfollow, and any other value toasts a
     * follow.
     */
    private void cancelFollow(int userId, int isFollow) {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/62270974d0144"))
                .addParam("user_id", userId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (isFollow == 1) {
                            toast("取消关注");
                        } else {
                            toast("关注成功");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {
        switch (msg.getType()) {
            case "FLUSH_LOOK_USER":
                if (((String) msg.getData()).equals(userInfo.getUser_id())) {
                    finish();
                } else {
                    countDownTimer.start();
                }
                break;
            case "OPEN_LIVE_CLOSE":
                finish();
                break;
        }
    }

    /**
     * Runs for 2000 ms and ticks every 1000 ms, doing nothing on each tick. onFinish resets to
     * page 1 and reloads.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            mPage = 1;
            getFriendList();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from reloading after the activity is destroyed; the
        // null check lets a repeated call pass.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
