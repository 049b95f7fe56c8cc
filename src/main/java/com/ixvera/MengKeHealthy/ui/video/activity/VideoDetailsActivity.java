/*
 * Shows a pageable list of videos, each page holding its own player, and keeps only the page in
 * view playing. The list is loaded one page at a time from one of three requests, chosen the same
 * way everywhere: the given user's videos when a user id was passed, otherwise the getInfoRecord
 * list when showGreat is set, otherwise a keyword search. The shared page counter mPage and the
 * target index position drive every load; page 1 replaces the adapter data and jumps to position,
 * and later pages append. Page selection, the page transformer and the player callbacks together
 * decide which player mTXVodPlayer points to. Resume and pause, tracked by isShowView, resume or
 * pause that player.
 */
package com.ixvera.MengKeHealthy.ui.video.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.model.MusicPauseBean;
import com.ixvera.MengKeHealthy.pop.CommentDetailPopupWindow;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.adapter.VideoItemAdapter;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.ixvera.MengKeHealthy.ui.video.bean.PlayerInfo;
import com.ixvera.MengKeHealthy.ui.video.presenter.FollowPresenter;
import com.ixvera.MengKeHealthy.ui.video.presenter.VideoPresenter;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the players' events, follow results from FollowPresenter and like results from
 * VideoPresenter. Every one of these updates the views of the page at mCurrentPosition.
 */
public class VideoDetailsActivity extends BaseActivity implements ITXVodPlayListener, FollowPresenter.IFollowListener
        , VideoPresenter.ILikeDynamicListener {

    @BindView(R.id.vp_video)
    ViewPager2 vpVideo;
    private VideoItemAdapter videoItemAdapter;
    private TXCloudVideoView mTXCloudVideoView;
    private TXVodPlayer mTXVodPlayer;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    /**
     * 1-based page number shared by all three loaders. Load-more increments it before the request,
     * and a failed request decrements it again.
     */
    private int mPage = 1;

    /**
     * Index of the selected page. It stays -1 until ViewPager2 first reports a selection.
     */
    private int mCurrentPosition = -1;
    private String userId;
    /**
     * True between onResume and onPause; player events pause playback while it is false.
     */
    private boolean isShowView = false;
    private VideoPresenter likePresenter;
    /**
     * Item to show after page 1 arrives. It comes from the "position" extra, is reset to 0 on
     * refresh or delete, and recoveryList may overwrite it with a title match.
     */
    private int position;
    private String content;
    /**
     * Chooses getInfoRecord over recoveryList when no user id was passed.
     */
    private boolean showGreat;

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private CommentDetailPopupWindow commentDetailPopupWindow;
    private FollowPresenter mFollowPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_details;
    }

    @Override
    protected void initViewsAndEvents() {
        EventBus.getDefault().post(new MusicPauseBean(0));
        content = getIntent().getStringExtra("searchContent");
        userId = getIntent().getStringExtra("userId");
        position = getIntent().getIntExtra("position", 0);
        // Sizes the spacer to the status bar height, since the status bar is made transparent in
        // getStatusBarColor.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        showGreat = getIntent().getBooleanExtra("showGreat", false);
        // Must run after the extras are read, because initAdapter uses userId to decide whether
        // the owner's controls are shown.
        initAdapter();
        ivBack.setOnClickListener(v -> finish());
    }
    /**
     * Loads page mPage, sending only the page number. On page 1 a non-empty result replaces the
     * adapter data and an empty one shows the empty layout; later pages are appended.
     */
    private void getInfoRecord() {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/6227458fd93eb"))
                .addParam("page", mPage)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<HomeVideoBean> list = JSONUtils.parserArray(data, "data", HomeVideoBean.class);
                if (mPage == 1) {
                    if (list.size() > 0) {
                        videoItemAdapter.setNewInstance(list);
                        emptyLayout.setVisibility(View.GONE);
                        vpVideo.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        vpVideo.setVisibility(View.GONE);
                    }
                    // Runs whether or not the list was empty. For example, with position 3 and ten
                    // items, the pager opens on the fourth video without animating.
                    vpVideo.setCurrentItem(position, false);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    vpVideo.setVisibility(View.VISIBLE);
                    videoItemAdapter.addData(list);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again. Page 1 is never lowered.
                if (mPage > 1) {
                    mPage--;
                }
                toast(msg);
            }
        });
    }
    /**
     * Loads page mPage of the videos of user id, with check fixed at 2. Results are handled
     * exactly as in getInfoRecord.
     */
    private void videoList(String id) {

        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/62232ef45d039"))
                .addParam("check", 2)
                .addParam("user_id", id)
                .addParam("page", mPage)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<HomeVideoBean> list = JSONUtils.parserArray(data, "data", HomeVideoBean.class);
                if (mPage == 1) {
                    if (list.size() > 0) {
                        videoItemAdapter.setNewInstance(list);
                        emptyLayout.setVisibility(View.GONE);
                        vpVideo.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        vpVideo.setVisibility(View.GONE);
                    }
                    vpVideo.setCurrentItem(position, false);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    vpVideo.setVisibility(View.VISIBLE);
                    videoItemAdapter.addData(list);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                if (mPage > 1) {
                    mPage--;
                }
                toast(msg);
            }
        });
    }

    /**
     * Searches with content as the keywords and an empty aid, then handles results like the other
     * loaders.
     */
    private void recoveryList() {

        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/62232ef45d039"))
                .addParam("check", 2)
                .addParam("page", mPage)
                .addParam("aid", "")
                .addParam("keywords", content)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<HomeVideoBean> list = JSONUtils.parserArray(data, "data", HomeVideoBean.class);
                // When searching, picks the last item on this page whose title equals the "name"
                // extra. For example, with titles [A, B, A] and name A, position becomes 2; with
                // no match, position is left as it was.
                if (!content.isEmpty()) {
                    String name = getIntent().getStringExtra("name");
                    for (int i = 0; i < list.size(); i++) {
                        if (!name.isEmpty()){
                            if (list.get(i).getTitle().equals(name)) {
                                position = i;
                            }
                        }
                    }
                }
                if (mPage == 1) {
                    if (list.size() > 0) {
                        videoItemAdapter.setNewInstance(list);
                        emptyLayout.setVisibility(View.GONE);
                        vpVideo.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        vpVideo.setVisibility(View.GONE);
                    }
                    vpVideo.setCurrentItem(position, false);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    vpVideo.setVisibility(View.VISIBLE);
                    videoItemAdapter.addData(list);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                if (mPage > 1) {
                    mPage--;
                }
                toast(msg);
            }
        });
    }

    /**
     * The list is refetched on resume while only the first page is loaded, and then the
     * current player is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // After a load-more mPage is above 1, so coming back to the screen keeps the appended
        // pages instead of reloading.
        if (mPage == 1) {
            if (!TextUtils.isEmpty(userId)) {
                videoList(userId);
            } else {
                if (showGreat){
                    getInfoRecord();
                }else{
                    recoveryList();
                }

            }
        }
        // Set before onVideoResume so that player events arriving from now on are not treated as
        // happening while hidden.
        isShowView = true;
        onVideoResume();
    }

    private void initAdapter() {
        videoItemAdapter = new VideoItemAdapter(userInfo);
        vpVideo.setAdapter(videoItemAdapter);
        likePresenter = new VideoPresenter(mActivity, this);
        mFollowPresenter = new FollowPresenter(mActivity, this);
        videoItemAdapter.setItxVodPlayListener(this);
        if (!TextUtils.isEmpty(userId)) {
            // The owner's controls are enabled only when the listed user is the signed-in userInfo
            // user.
            videoItemAdapter.setShowMine(userId.equals(userInfo.getUser_id()));
        }
        videoItemAdapter.setShowTime(true);
        // Records the new page, then rewinds and pauses the player still held in mTXVodPlayer,
        // which is the previous page's player. The transformer below then swaps in the new one.
        vpVideo.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPosition = position;
                if (mTXVodPlayer != null) {
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
                }
            }
        });
        // Called for every visible page with its offset. Only offset 0, a fully settled page, is
        // handled: its video view is kept and the player the adapter has for mCurrentPosition is
        // resumed and made current.
        vpVideo.setPageTransformer((page, position) -> {
            if (position != 0) {
                return;
            }
            mTXCloudVideoView = (TXCloudVideoView) ((ViewGroup) page).findViewById(R.id.view_video);
            PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(mCurrentPosition);
            if (playerInfo != null) {
                playerInfo.vodPlayer.resume();
                mTXVodPlayer = playerInfo.vodPlayer;
            }
        });
        // Adapter callback doing the same swap. The view is found by the given position, but the
        // player is found by mCurrentPosition.
        videoItemAdapter.setRefreshVideo(position -> {
            mTXCloudVideoView = (TXCloudVideoView) videoItemAdapter.getViewByPosition(position, R.id.view_video);
            PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(mCurrentPosition);
            if (playerInfo != null) {
                playerInfo.vodPlayer.resume();
                mTXVodPlayer = playerInfo.vodPlayer;
            }
        });
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // position becomes the index of the first item on the new page; for example, with
                // 10 items loaded it becomes 10.
                mPage++;
                position = videoItemAdapter.getData().size();
                if (!TextUtils.isEmpty(userId)) {
                    videoList(userId);
                } else {
                    if (showGreat){
                        getInfoRecord();
                    }else{
                        recoveryList();
                    }
                }
                // Closes the footer after 1000 ms whether or not the request has answered.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts from page 1 at the first item, using the same loader choice as
                // onResume.
                mPage = 1;
                position = 0;
                if (!TextUtils.isEmpty(userId)) {
                    videoList(userId);
                } else {
                    if (showGreat){
                        getInfoRecord();
                    }else{
                        recoveryList();
                    }
                }
                slView.finishRefresh(1000);
            }
        });
        initAdapterItem();
    }

    private void initAdapterItem() {
        // The item is read by adapter position before switching on which child view was tapped.
        videoItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeVideoBean item = videoItemAdapter.getData().get(position);

            switch (view.getId()) {
                case R.id.iv_header://头像
                    Intent otherIntent = new Intent(mActivity, OtherUserDetailsActivity.class);
                    otherIntent.putExtra("userId", String.valueOf(item.getUser_id()));
                    startActivity(otherIntent);
                    break;
                case R.id.tv_concern://关注
                    mFollowPresenter.follow(item.getUser_id());
                    break;
                case R.id.tv_like://点赞
                    likePresenter.dynamicLike(item.getAid());
                    break;
                case R.id.tv_message://评论
                    // The comment popup gets the article id, the author id and the signed-in user
                    // id as strings.
                    commentDetailPopupWindow = new CommentDetailPopupWindow(
                            mActivity, item.getAid() + "", item.getUser_id() + "", userInfo.getUser_id());
                    commentDetailPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    // When a new comment count comes back, it is stored in the item and written to
                    // that position's message view so the page shows it without reloading.
                    commentDetailPopupWindow.setOnCommitCountInterface(count -> {
                        TextView view1 = (TextView) videoItemAdapter.getViewByPosition(position, R.id.tv_message);
                        item.setComment(count);
                        view1.setText(count + "");
                    });
                    break;
                case R.id.tv_share:
                    SharePop sharePop = new SharePop(mActivity, 2, item.getAid() + "");
                    sharePop.setPopupGravity(Gravity.BOTTOM);
                    sharePop.showPopupWindow();
                    break;
                case R.id.tv_video_delete:
                    // Deletes by article id; the list is reloaded on success.
                    dynamicDelete(item.getAid() + "");
                    break;
            }
        });
    }
    /**
     * On success, shows the message and reloads from page 1 at the first item through the same
     * loader choice. On failure it only shows the message.
     */
    private void dynamicDelete(String trend_id) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/6228622d6dda9"))
                .addParam("article_id", trend_id)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                mPage = 1;
                position = 0;
                if (!TextUtils.isEmpty(userId)) {
                    videoList(userId);
                } else {
                    if (showGreat){
                        getInfoRecord();
                    }else{
                        recoveryList();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * setCompoundDrawables does not size the drawable, so its bounds are set to its minimum size
     * first.
     */
    public void setDrawableTop(int drawableId, TextView textView) {
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Runs on the main thread. For "VIDEO_REFRESH", data 1 restarts at page 1 and any other value
     * loads the next page, both through the usual loader choice. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        switch (message.getType()) {
            case "VIDEO_REFRESH":
                if ((int) message.getData() == 1) {
                    mPage = 1;
                } else {
                    mPage++;
                }
                if (!TextUtils.isEmpty(userId)) {
                    videoList(userId);
                } else {
                    if (showGreat){
                        getInfoRecord();
                    }else{
                        recoveryList();
                    }
                }
                break;
        }
    }


    /**
     * Any exception thrown while updating the views is printed and swallowed, so a single player
     * event cannot end the activity.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        try {
            if (event == 2005) { // 播放进度
                if (!isShowView) {
                    onVideoPause(); // 界面不可见时暂停播放
                    return;
                }
                // Each progress tick hides the current page's pause icon.
                videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.iv_pause).setVisibility(View.GONE);
                // Progress is shown only for the current page's player, and only while the user is
                // not dragging that item's seek bar.
                if (mTXVodPlayer == player) {
                    HomeVideoBean homeVideoBean = videoItemAdapter.getData().get(mCurrentPosition);
                    if (!homeVideoBean.isSeekBarMove()) {
                        SeekBar seekBar = (SeekBar) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekBar);
                        if (seekBar != null) {
                            seekBar.setProgress(videoItemAdapter.getProgress(player));
                        }
                    }
                }
                videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekbar).setVisibility(View.VISIBLE);
            } else if (event == 2009) {
            } else if (event == 2006) { // 播放结束
                ImageView pause = (ImageView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.iv_pause);
                if (pause != null) {
                    pause.setVisibility(View.VISIBLE);
                }
            } else if (event == 2003) { // 首帧
                if (!isShowView) {
                    onVideoPause(); // 界面不可见时暂停播放
                    return;
                }
                // Marks the player as started so that later start events show the controls.
                PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(player);
                if (playerInfo != null) {
                    playerInfo.isBegin = true;
                }
                if (mTXVodPlayer == player) {
                    videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.iv_pause).setVisibility(View.GONE);
                    videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekBar).setVisibility(View.VISIBLE);
                }
            } else if (event == 2013) { // 准备完成
                // A prepared player is resumed only if it belongs to the current page, and its
                // seek bar stays hidden until the first frame.
                if (mTXVodPlayer == player) {
                    mTXVodPlayer.resume();
                    videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekBar).setVisibility(View.GONE);
                }
            } else if (event == 2004) { // 开始播放
                PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(player);
                if (playerInfo != null) {
                    // Controls are shown on a start event only after that player has rendered its
                    // first frame.
                    if (playerInfo.isBegin) {
                        videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.iv_pause).setVisibility(View.GONE);
                        videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekBar).setVisibility(View.VISIBLE);

                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Network status is not used; the method is required by ITXVodPlayListener.
     */
    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    /**
     * setTaxpayer(false) picks up the current page's player and resumes it; the view and player
     * are then resumed again.
     */
    private void onVideoResume() {
        setTaxpayer(false);
        if (mTXCloudVideoView != null)
            mTXCloudVideoView.onResume();
        if (mTXVodPlayer != null)
            mTXVodPlayer.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowView = false;
        onVideoPause();
    }

    /**
     * setTaxpayer(true) only refreshes the references without resuming, and the view and player
     * are then paused.
     */
    private void onVideoPause() {
        setTaxpayer(true);
        if (mTXCloudVideoView != null)
            mTXCloudVideoView.onPause();
        if (mTXVodPlayer != null)
            mTXVodPlayer.pause();
    }

    /**
     * The video view is looked up only while the reference is null, so it keeps the last view
     * found. The player reference is always replaced by the current page's player when the adapter
     * has one, and resumed only when isShowViews is false.
     */
    private void setTaxpayer(boolean isShowViews) {
        if (videoItemAdapter != null) {
            mTXCloudVideoView = mTXCloudVideoView == null ? (TXCloudVideoView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.view_video) : mTXCloudVideoView;
            PlayerInfo currentPlayerInfo = videoItemAdapter.findPlayerInfo(mCurrentPosition);
            if (currentPlayerInfo != null) {
                if (!isShowViews) {
                    currentPlayerInfo.vodPlayer.resume();
                }
                mTXVodPlayer = currentPlayerInfo.vodPlayer;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the video view, then lets the adapter release its own resources, then stops the
        // current player and clears its last frame before dropping the reference.
        super.onDestroy();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        if (videoItemAdapter != null) {
            videoItemAdapter.onDestroy();
        }
        stopPlay(true);
        this.mTXVodPlayer = null;
    }

    /**
     * Does nothing if no player has been made current.
     */
    protected void stopPlay(boolean clearLastImage) {
        if (null != mTXVodPlayer) {
            mTXVodPlayer.stopPlay(clearLastImage);
        }
    }

    /**
     * Follow succeeded: hides the follow button of the page at mCurrentPosition, not of the tapped
     * position.
     */
    @Override
    public void requestSuccess(String data) {
        TextView view1 = (TextView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.tv_concern);
        view1.setVisibility(View.GONE);
    }

    @Override
    public void getLikeDynamicSuccess(String data) {
        // data is parsed as an integer. 1 means liked: the count goes up and the filled icon is
        // shown. Any other value lowers the count and shows the empty icon. For example, 5 stars
        // with "1" gives 6.
        HomeVideoBean item = videoItemAdapter.getData().get(mCurrentPosition);
        TextView view1 = (TextView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.tv_like);
        item.setStar(Integer.parseInt(data) == 1 ? item.getStar() + 1 : item.getStar() - 1);
        view1.setText(item.getStar() + "");
        setDrawableTop(Integer.parseInt(data) == 1 ? R.mipmap.ic_video_zan_yes : R.mipmap.ic_video_zan_no, view1);
    }

    /**
     * Intentionally empty; the extras are read in initViewsAndEvents instead.
     */
    @Override
    protected void getIntentData(Intent intent) {

    }

    /**
     * The transparent status bar is paired with the viewTop spacer sized in initViewsAndEvents.
     */
    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

}
