/*
 * Plays a single article's video, passed in as a serialized HomeVideoBean, in a one-page
 * ViewPager2 with author, follow, like, comment and share actions. Players and views are looked up
 * from the adapter by position or by player. The activity keeps the selected position in
 * mCurrentPosition and the active player and video view in mTXVodPlayer and mTXCloudVideoView.
 * Page callbacks, lifecycle hooks and player events all read and replace these fields. onResume
 * and onPause set isShowView and resume or pause the active player, and player events that arrive
 * while hidden pause it again.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.pop.CommentDetailPopupWindow;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.video.adapter.VideoItemAdapter;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.ixvera.MengKeHealthy.ui.video.bean.PlayerInfo;
import com.ixvera.MengKeHealthy.ui.video.presenter.FollowPresenter;
import com.ixvera.MengKeHealthy.ui.video.presenter.VideoPresenter;
import com.example.framwork.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageVideoActivity extends BaseActivity implements ITXVodPlayListener, FollowPresenter.IFollowListener, VideoPresenter.ILikeDynamicListener {


    @BindView(R.id.vp_video)
    ViewPager2 vpVideo;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private TXCloudVideoView mTXCloudVideoView;
    /**
     * Stays -1 until the pager first reports a selected page; the adapter lookups below all index
     * by it.
     */
    private int mCurrentPosition = -1;
    private TXVodPlayer mTXVodPlayer;
    private VideoItemAdapter videoItemAdapter;
    private FollowPresenter mFollowPresenter;//关注
    private VideoPresenter likePresenter;
    private CommentDetailPopupWindow commentDetailPopupWindow;
    private boolean isShowView = false;  //页面是否处于可见状态
    List<HomeVideoBean> mVideoList = new ArrayList<>();


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_details;
    }


    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);//状态栏高度
        HomeVideoBean itemBean = (HomeVideoBean) getIntent().getSerializableExtra("itemBean");
        // The list holds just this one entry, so the pager has a single page.
        mVideoList.add(itemBean);
        initAdapter();

        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowView = true;
        onVideoResume();
    }

    private void initAdapter(){
        // userInfo comes from the base activity; it is also the source of the commenter id passed
        // to the comment popup.
        videoItemAdapter = new VideoItemAdapter(userInfo);
        vpVideo.setAdapter(videoItemAdapter);

        likePresenter = new VideoPresenter(mActivity, this);
        mFollowPresenter = new FollowPresenter(mActivity, this);
        videoItemAdapter.setItxVodPlayListener(this);
        videoItemAdapter.setShowMine(false);

        videoItemAdapter.setNewInstance(mVideoList);
        videoItemAdapter.notifyDataSetChanged();
        vpVideo.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Records the new page, then rewinds and pauses the previously active player; the
                // page transformer resumes the new page's player afterwards.
                mCurrentPosition = position;
                if (mTXVodPlayer != null) {
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
                }
            }
        });
        vpVideo.setPageTransformer((page, position) -> {
            // Only the page settled at offset 0 is handled, so a partly scrolled page never starts
            // playing. That page's video view and player become the active ones.
            if (position != 0) return;
            mTXCloudVideoView = ((ViewGroup) page).findViewById(R.id.view_video);
            PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(mCurrentPosition);
            if (playerInfo != null) {
                playerInfo.vodPlayer.resume();
                mTXVodPlayer = playerInfo.vodPlayer;
            }
        });
        videoItemAdapter.setRefreshVideo(position -> {
            // The view is looked up at the position passed in, while the player is taken from
            // mCurrentPosition.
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
                // Both handlers only close their indicator after 1000 ms.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                slView.finishRefresh(1000);
            }
        });
        initAdapterItem();
    }
    private void initAdapterItem(){
        videoItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The bean is taken at the tapped position, so each action works on that page's video
            // and author.
            HomeVideoBean homeVideoBean = videoItemAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_header:
                    Intent intent = new Intent(mActivity, OtherUserDetailsActivity.class);
                    intent.putExtra("userId", String.valueOf(homeVideoBean.getUser_id()));
                    startActivity(intent);
                    break;
                case R.id.tv_concern:
                    mFollowPresenter.follow(homeVideoBean.getUser_id());
                    break;
                case R.id.tv_like:
                    likePresenter.dynamicLike(homeVideoBean.getAid());
                    break;
                case R.id.tv_message:
                    // The popup reports the new comment count, which is written to both the bean
                    // and the tapped page's comment label.
                    commentDetailPopupWindow = new CommentDetailPopupWindow(mActivity, homeVideoBean.getAid() + "", homeVideoBean.getUser_id() + "", userInfo.getUser_id());
                    commentDetailPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    commentDetailPopupWindow.setOnCommitCountInterface(integer -> {
                        TextView tvMessage = (TextView) videoItemAdapter.getViewByPosition(position, R.id.tv_message);
                        homeVideoBean.setComment(integer);
                        tvMessage.setText(integer + "");
                    });
                    break;
                case R.id.tv_share:
                    SharePop sharePop = new SharePop(mActivity, 2, homeVideoBean.getAid() + "");
                    sharePop.setPopupGravity(Gravity.BOTTOM);
                    sharePop.showPopupWindow();
                    break;
            }
        });
    }


    public void setDrawableTop(int drawableId, TextView textView) {
        // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds are
        // set to its minimum size first.
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        switch (event.getType()) {
            case "VIDEO_REFRESH":
                int position = (int) event.getData();
                break;
        }
    }


    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int e, Bundle bundle) {
        // Any exception from the view lookups or casts is printed and swallowed, so a player event
        // never ends the activity.
        try {
            if (e == 2005) { //进度
                // While the screen is hidden, this event pauses playback instead of updating the
                // page.
                if (!isShowView) {
                    onVideoPause();
                    return;
                }
                View ivPause = videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.iv_pause);
                ivPause.setVisibility(View.GONE);
                // Progress is shown only for the active player, and only while the user is not
                // dragging that page's seek bar.
                if (mTXVodPlayer == player
                        && !videoItemAdapter.getData().get(mCurrentPosition).isSeekBarMove()) {
                    SeekBar seekbar = (SeekBar) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekBar);
                    if (seekbar != null) {

                        seekbar.setProgress(videoItemAdapter.getProgress(player));
                    }
                }

                View viewByPosition = videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekbar);
                viewByPosition.setVisibility(View.VISIBLE);
            } else if (e == 2003) { //收到首帧
                if (!isShowView) {
                    onVideoPause();
                    return;
                }
                PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(player);
                if (playerInfo != null) {
                    // isBegin is the flag the start-of-playback branch below checks before it
                    // reveals the controls.
                    playerInfo.isBegin = true;
                }
                if (mTXVodPlayer == player) {
                    View ivPause = videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.iv_pause);
                    ivPause.setVisibility(View.GONE);
                    View seekbar = videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekBar);
                    seekbar.setVisibility(View.VISIBLE);
                }
            } else if (e == 2013) { //点播准备完成
                // Events from other players are ignored; the active one is resumed and its seek
                // bar is hidden.
                if (mTXVodPlayer == player) {
                    mTXVodPlayer.resume();
                    View viewByPosition = videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekBar);
                    viewByPosition.setVisibility(View.GONE);
                }
            } else if (e == 2004) { //开始播放
                PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(player);
                // Controls come back on playback start only once a first frame has been recorded
                // for that player.
                if (playerInfo != null && playerInfo.isBegin) {
                    View ivPause = videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.iv_pause);
                    ivPause.setVisibility(View.GONE);

                    View seekbar = videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekBar);
                    seekbar.setVisibility(View.VISIBLE);
                }
            } else if (e == 2006) { //结束播放
                ImageView ivPause = (ImageView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.iv_pause);
                // Unlike the other branches, this one tolerates a missing pause icon.
                if (ivPause != null) {
                    ivPause.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void onVideoResume() {
        // Runs first so that mTXVodPlayer and the video view refer to the current page before they
        // are resumed.
        setTaxpayer(false);
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowView = false;
        onVideoPause();
    }
    private void onVideoPause() {
        // With true it only refreshes mTXVodPlayer and the video view, so the pause below reaches
        // the current page's player.
        setTaxpayer(true);
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }

        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }


    /**
     * Keeps a video view that is already set, otherwise takes the current page's view. It adopts
     * the current page's player as mTXVodPlayer whenever one is found, and resumes it only when
     * isPause is false. It does nothing before the adapter exists.
     */
    private void setTaxpayer(boolean isPause){
        if (videoItemAdapter != null) {
            mTXCloudVideoView = mTXCloudVideoView == null ?
                    (TXCloudVideoView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.view_video) : mTXCloudVideoView;

            PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(mCurrentPosition);
            if (playerInfo != null) {
                if (!isPause) playerInfo.vodPlayer.resume();
                mTXVodPlayer = playerInfo.vodPlayer;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        if (videoItemAdapter != null) {
            videoItemAdapter.onDestroy();
        }
        // Stops the active player and clears its last frame after the adapter's own onDestroy,
        // then drops the reference.
        stopPlay(true);
        mTXVodPlayer = null;
    }

    protected void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }
    }


    @Override
    public void requestSuccess(String data) {
        // A follow success hides the follow button on the current page, which is not necessarily
        // the page that was tapped.
        TextView tvConcern = (TextView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.tv_concern);
        tvConcern.setVisibility(View.GONE);
    }

    @Override
    public void getLikeDynamicSuccess(String data) {
        HomeVideoBean homeVideoBean = videoItemAdapter.getData().get(mCurrentPosition);
        TextView tvLike = (TextView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.tv_like);
        // A reply of 1 means liked and adds one to the count; any other number removes one. For
        // example, 12 likes with a reply of 0 gives 11 and the unliked icon. A non-numeric reply
        // makes parseInt throw.
        if (Integer.parseInt(data) == 1) {//1点赞，其他取消
            homeVideoBean.setStar(homeVideoBean.getStar() + 1);
        } else {
            homeVideoBean.setStar(homeVideoBean.getStar() - 1);
        }
        tvLike.setText(homeVideoBean.getStar() + "");
        setDrawableTop( Integer.parseInt(data) == 1 ? R.mipmap.ic_video_zan_yes : R.mipmap.ic_video_zan_no, tvLike);
    }
}
