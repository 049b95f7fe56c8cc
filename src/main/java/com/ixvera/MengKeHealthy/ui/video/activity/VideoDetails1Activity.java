/*
 * Shows one user's videos in a vertical pager, loading them page by page from the server and
 * playing the video on the selected page with the player the adapter keeps for each item.
 * initViewsAndEvents reads the user id and start index from the intent and wires the adapter, page
 * callbacks and refresh listener, and onResume then fetches page 1 and resumes playback. The
 * selected index, the active player and its video view are shared fields that the page callback,
 * page transformer, lifecycle methods and player listener all read and replace. Refresh,
 * load-more, deletion and bus events set mPage and position before calling recoveryList, which
 * applies position only when page 1 comes back.
 */
package com.ixvera.MengKeHealthy.ui.video.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.pop.CommentDetailPopupWindow;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.adapter.VideoItemAdapter1;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDetails1Activity extends BaseActivity implements ITXVodPlayListener, FollowPresenter.IFollowListener, VideoPresenter.ILikeDynamicListener {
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
    private VideoItemAdapter1 videoItemAdapter; //视频数据适配器
    private int mPage = 1; //当前页码
    private VideoPresenter likePresenter; //点赞相关presenter
    private FollowPresenter mFollowPresenter; //关注相关presenter
    private int mCurrentPosition = -1; //viewpager里当前选中的Item
    private TXVodPlayer mTXVodPlayer; //视频播放器实例
    private TXCloudVideoView mTXCloudVideoView; //视频view实例
    /**
     * Index to jump to after page 1 loads; it starts as the intent extra and is set to 0 by
     * refresh and deletion.
     */
    private int position;
    /**
     * User whose videos are listed; it is sent as user_id with every page request.
     */
    private String userId;
    private CommentDetailPopupWindow commentDetailPopupWindow;
    /**
     * True between onResume and onPause; player events that arrive while it is false pause
     * playback instead of updating views.
     */
    private boolean isShowView = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_details;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initViewsAndEvents() {
        // Both extras are read here; a missing position defaults to the first video.
        userId = getIntent().getStringExtra("userId");
        position = getIntent().getIntExtra("position", 0);
        // Sizes the spacer to the status bar height so the content below starts under the
        // transparent status bar.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        initAdapter();
        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * 加载视频列表
     */
    private void recoveryList() {
        // Requests page mPage of userId's videos; the response's data array is parsed into
        // HomeVideoBean items.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/62232ef45d039"))
                .addParam("check", 0)
                .addParam("page", mPage)
                .addParam("user_id",userId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<HomeVideoBean> recoveryVideoResults = JSONUtils.parserArray(data, "data", HomeVideoBean.class);
                if (mPage == 1) { //第一页时重置列表
                    if (recoveryVideoResults.size() > 0) {
                        videoItemAdapter.setNewInstance(recoveryVideoResults);
                        emptyLayout.setVisibility(View.GONE);
                        vpVideo.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        vpVideo.setVisibility(View.GONE);
                    }
                    // Jumps without animation to the saved index, so the pager opens on the video
                    // chosen before this screen.
                    vpVideo.setCurrentItem(position, false);
                } else {
                    // Later pages are appended, which keeps the current page and its player in
                    // place.
                    emptyLayout.setVisibility(View.GONE);
                    vpVideo.setVisibility(View.VISIBLE);
                    videoItemAdapter.addData(recoveryVideoResults);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Undoes the increment made by load-more, so the next load-more asks for the same
                // page again; page 1 is left as is.
                if (mPage > 1) {
                    mPage--;
                }
                toast(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the reload and resume so that player events are handled again.
        isShowView = true;
        // A resume requests the list again while only page 1 is loaded, and resumes the current
        // player.
        if (mPage == 1) {
            recoveryList();
        }
        onVideoResume();
    }

    private void initAdapter() {
        videoItemAdapter = new VideoItemAdapter1(userInfo);
        vpVideo.setAdapter(videoItemAdapter);
        likePresenter = new VideoPresenter(mActivity, this);
        mFollowPresenter = new FollowPresenter(mActivity, this);
        videoItemAdapter.setItxVodPlayListener(this); //设置视频播放监听
        // Records the new index and rewinds and pauses the previous player; the new page's player
        // is picked up by the transformer below.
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
        // An offset of 0 means the page sits fully in view, so the transformer binds that page's
        // video view and resumes the player the adapter holds for mCurrentPosition.
        vpVideo.setPageTransformer((page, position1) -> {
            if (position1 == 0) {
                mTXCloudVideoView = ((ViewGroup) page).findViewById(R.id.view_video);
                PlayerInfo info = videoItemAdapter.findPlayerInfo(mCurrentPosition);
                if (info != null) {
                    info.vodPlayer.resume();
                    mTXVodPlayer = info.vodPlayer;
                }
            }
        });
        // Lets the adapter ask for the same binding: the view is looked up at the given index, the
        // player at mCurrentPosition.
        videoItemAdapter.setRefreshVideo(position -> {
            mTXCloudVideoView = (TXCloudVideoView) videoItemAdapter.getViewByPosition(position, R.id.view_video);
            PlayerInfo info = videoItemAdapter.findPlayerInfo(mCurrentPosition);
            if (info != null) {
                info.vodPlayer.resume();
                mTXVodPlayer = info.vodPlayer;
            }
        });
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage += 1;
                // Stores the index of the first appended item, though recoveryList applies
                // position only on page 1.
                position = videoItemAdapter.getData().size();
                recoveryList();
                // Closes the indicators after a fixed 1000 ms rather than on the response.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                position = 0;
                recoveryList();
                slView.finishRefresh(1000);
            }
        });
        initAdapterItem();
    }

    private void initAdapterItem() {
        videoItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Here position is the clicked item's index, which hides the field of the same name.
            HomeVideoBean bean = videoItemAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_header:
                    Intent intent = new Intent(mActivity, OtherUserDetailsActivity.class);
                    intent.putExtra("userId", String.valueOf(bean.getUser_id()));
                    startActivity(intent);
                    break;//删除
                case R.id.tv_video_delete:
                    // Deletion sends the item's aid; editing passes the whole bean to
                    // ReleaseVideoActivity.
                    dynamicDelete(bean.getAid() + "");
                    break;//编辑
                case R.id.tv_video_edit:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("itemBean", bean);
                    openActivity(ReleaseVideoActivity.class, bundle);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 删除视频
     *
     * @param articleId aid
     */
    private void dynamicDelete(String articleId) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/6228622d6dda9")).addParam("article_id", articleId).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                // After a delete the list is reloaded from page 1 at index 0, because removing an
                // item shifts the indices after it.
                mPage = 1;
                position = 0;
                recoveryList();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * 改变TextView的图标
     *
     * @param id       图标
     * @param textView tv
     */
    public void setDrawableTop(int id, TextView textView) {
        Drawable img = getResources().getDrawable(id);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
        // used.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        textView.setCompoundDrawables(null, img, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {
        switch (msg.getType()) {
            case "VIDEO_REFRESH":
                // A data value of 1 reloads from the first page and any other value asks for the
                // next one; a data value that is not an Integer makes the cast throw.
                if ((int) msg.getData() == 1) {
                    mPage = 1;
                } else {
                    mPage += 1;
                }
                recoveryList();
                break;
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // View lookups below can return null when a page is not laid out; the catch keeps such a
        // failure inside this player callback.
        try {
            if (event == 2005) { //播放进度，隐藏暂停按钮，刷新进度条
                if (!isShowView){
                    onVideoPause();
                    return;
                }
                videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.iv_pause).setVisibility(View.GONE);
                if (mTXVodPlayer == player) {//拖动进度条时，就不定时刷新
                    // isSeekBarMove is set while this item's seek bar is being dragged, so
                    // progress is pushed only when it is not.
                    HomeVideoBean homeBean = videoItemAdapter.getData().get(mCurrentPosition);
                    if (!homeBean.isSeekBarMove()) {
                        SeekBar viewRootSeekBar = (SeekBar) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekBar);
                        if (viewRootSeekBar != null) {
                            viewRootSeekBar.setProgress(videoItemAdapter.getProgress(player));
                        }
                    }
                }
                videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekbar).setVisibility(View.VISIBLE);
            } else if (event == 2009) { //不处理
            } else if (event == 2006) { //播放结束，显示暂停按钮
                ImageView pauseView = (ImageView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.iv_pause);
                if (pauseView != null) {
                    pauseView.setVisibility(View.VISIBLE);
                }
            } else if (event == 2003) {
                if (!isShowView){
                    onVideoPause();
                    return;
                }
                // Marks the player as begun; event 2004 updates the views only for a player with
                // this flag set.
                PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(player);
                if (playerInfo != null) {
                    playerInfo.isBegin = true;
                }
                if (mTXVodPlayer == player) {
                    videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.iv_pause).setVisibility(View.GONE);
                    videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekBar).setVisibility(View.VISIBLE);
                }
            } else if (event == 2013) {
                // Only the active player is resumed and its seek bar hidden; the same event from
                // other pages' players is ignored.
                if (mTXVodPlayer == player) {
                    mTXVodPlayer.resume();
                    videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekBar).setVisibility(View.GONE);
                }
            } else if (event == 2004) {
                PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(player);
                if (playerInfo != null && playerInfo.isBegin) {
                    videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.iv_pause).setVisibility(View.GONE);
                    videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekBar).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle statusBundle) {
    }

    private void onVideoResume() {
        // Rebinds the current item's view and player and resumes it, then resumes the bound view
        // and player.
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
        // Cleared before pausing, so progress events that still arrive pause the player again
        // instead of updating views.
        isShowView = false;
        onVideoPause();
    }

    private void onVideoPause() {
        setTaxpayer(true);
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }

    /**
     * Used by both resume and pause: fills mTXCloudVideoView only when it is unset and points
     * mTXVodPlayer at the current item's player, resuming it only when pause is false. Before any
     * page is selected, the index passed is -1.
     */
    private void setTaxpayer(boolean pause) {
        if (videoItemAdapter != null) {
            mTXCloudVideoView = mTXCloudVideoView == null ? (TXCloudVideoView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.view_video) : mTXCloudVideoView;
            PlayerInfo info = videoItemAdapter.findPlayerInfo(mCurrentPosition);
            if (info != null) {
                if (!pause) {
                    info.vodPlayer.resume();
                }
                mTXVodPlayer = info.vodPlayer;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed before the adapter releases its items, and stopPlay then stops the
        // last active player and clears its last frame.
        super.onDestroy();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        if (videoItemAdapter != null) {
            videoItemAdapter.onDestroy();
        }
        stopPlay(true);
        mTXVodPlayer = null;
    }

    /**
     * 停止播放视频
     *
     * @param clearLastFrame 是否清除最后一帧
     */
    protected void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }
    }

    @Override
    public void requestSuccess(String data) {
        // A successful follow hides the follow button on the current page.
        TextView tv = (TextView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.tv_concern);
        tv.setVisibility(View.GONE);
    }

    @Override
    public void getLikeDynamicSuccess(String data) {
        HomeVideoBean videoBean = videoItemAdapter.getData().get(mCurrentPosition);
        TextView tvZan = (TextView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.tv_like);
        // A data value of 1 means liked, any other number means unliked; for example 10 stars
        // become 11 on "1" and 9 on "0". The bean is updated too, so the count stays correct when
        // the page is bound again.
        int star = Integer.parseInt(data) == 1 ? videoBean.getStar() + 1 : videoBean.getStar() - 1;
        videoBean.setStar(star);
        tvZan.setText(star + "");
        setDrawableTop(Integer.parseInt(data) == 1 ? R.mipmap.ic_video_zan_yes : R.mipmap.ic_video_zan_no, tvZan);
    }

}
