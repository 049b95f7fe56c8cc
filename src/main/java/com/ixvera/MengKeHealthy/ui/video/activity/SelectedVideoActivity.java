/*
 * Shows a paged list of course videos loaded from the server and plays them inline, with one
 * VideoView instance moved into whichever row is playing. Each successful load fills or extends
 * the adapter, then a posted task starts row 0 if nothing is playing and the screen is visible.
 * When a video finishes, playback moves on to the next row. The lifecycle callbacks, event-bus
 * messages and click handlers share mCurPos, mLastPos, isVisibleToUser and isOther. onPause
 * releases the player, and onResume reloads page 1 and restarts mLastPos only when isOther is
 * true.
 */
package com.ixvera.MengKeHealthy.ui.video.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseDetailsActivity;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseVideosBean;
import com.ixvera.MengKeHealthy.ui.home.adapter.FeaturedVideosAdapter;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.ixvera.MengKeHealthy.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 精选视频
 */
public class SelectedVideoActivity extends BaseTitleActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    private FeaturedVideosAdapter mAdapter;
    //当前播放位置
    protected int mCurPos = -1;
    //上次播放位置
    protected int mLastPos = mCurPos;

    /**
     * Single player reused for every row; startPlay takes it out of its old parent and puts it
     * into the chosen row's player_container.
     */
    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    private LinearLayoutManager manager;
    /**
     * True from onResume until onPause; startPlay and auto-advance do nothing while it is false.
     */
    public boolean isVisibleToUser;
    /**
     * Page sent to the server: 1 replaces the list, higher values append to it, and a failed
     * request steps it back.
     */
    private int mPage = 1;
    /**
     * Set only by event-bus messages and false at start, so resume() skips restarting mLastPos
     * until a START_COURSE_VIDEO_STATE message arrives.
     */
    private boolean isOther;

    @Override
    protected String getActionBarTitle() {
        return "精选视频";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_selected_video;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initVideoView();
        initAdapter();
        initListener();
    }

    protected void initVideoView() {
        mVideoView = new VideoView(this);
        // Idle detaches the player from its row and records the row it left in mLastPos, so
        // resume() can restart that row later.
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                Log.e("当前播放状态", "" + playState);
                if (playState == VideoView.STATE_IDLE) {
                    Utils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    // Auto-advance moves to mCurPos + 1 only while the screen is visible and
                    // mCurPos is not the last index. With 5 rows and mCurPos 4, playback stops
                    // after the final row.
                    if (mAdapter.getData().size() - 1 != mCurPos &&  isVisibleToUser) { //滑动到末尾停止播放
                        //播完自动播放下一条
                        startPlay(mCurPos + 1);
                    }
                }
            }
        });
        // The controller overlays error, completion, title, playback-control and gesture
        // components on the player; the per-row PrepareView is added later in startPlay.
        mController = new StandardVideoController(this);
        mErrorView = new ErrorView(this);
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(this);
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(this);
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(this));
        mController.addControlComponent(new GestureView(this));
        //根据屏幕方向自动进入/退出全屏
        mController.setEnableOrientation(true);
        mVideoView.setVideoController(mController);
    }

    /**
     * Guards run in this order: the same row is ignored, nothing plays while hidden, and any
     * current video is released before the new one is set up. For example, startPlay(2) with
     * mCurPos 0 releases row 0 first, while startPlay(2) with mCurPos 2 returns at once.
     */
    protected void startPlay(int position) {
        if (mCurPos == position) {
            return;
        }
        if (!isVisibleToUser){
            return;
        }
        if (mCurPos != -1) {
            releaseVideoView();
        }

        CourseVideosBean videoBean = null;
        // A position past the end leaves videoBean null and returns; with 3 rows, startPlay(3)
        // plays nothing.
        if (mAdapter.getData().size() > position) {
            videoBean = mAdapter.getData().get(position);
        }
        if (videoBean == null) {
            return;
        }

        mVideoView.setUrl(videoBean.getFile_id()); //设置视频地址
        mTitleView.setTitle(videoBean.getTitle());       //设置视频标题

        // If the row is not laid out (scrolled off screen), findViewByPosition returns null and
        // the method stops after setting URL and title, without starting playback or changing
        // mCurPos.
        final View itemView = manager.findViewByPosition(position);

        if (itemView == null) {
            return;
        }
        //设置视频背景
        PrepareView prepareView = (PrepareView)mAdapter.getViewByPosition(position, R.id.prepare_view);
        //把列表中预置的PrepareView添加到控制器中，注意isPrivate此处只能为true。
        FrameLayout playerContainer = (FrameLayout)mAdapter.getViewByPosition(position, R.id.player_container);
        mController.addControlComponent(prepareView, true);
        // A View can have only one parent, so the player is detached before being added; index 0
        // places it beneath the container's other children.
        Utils.removeViewFormParent(mVideoView);
        playerContainer.addView(mVideoView, 0);
        mVideoView.start();
        // mCurPos is updated only after start, so each early return above leaves it unchanged.
        mCurPos = position;
    }

    /**
     * Besides stopping playback, this leaves full screen, forces portrait and clears mCurPos.
     * mLastPos is left alone; it is updated only by the idle listener and the click and load
     * handlers.
     */
    private void releaseVideoView() {
        if (mVideoView == null) {
            return;
        }
        mVideoView.pause();
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    /**
     * STOP releases the player and blocks resume(); START enables resume() and restarts mLastPos
     * at once. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        String type = event.getType();
        switch (type) {
            case "STOP_COURSE_VIDEO_STATE":
                Log.e("onEventMainThread", "onEventMainThread: STOP_COURSE_VIDEO_STATE");
                isOther = false;
                pause();
                break;
            case "START_COURSE_VIDEO_STATE":
                Log.e("onEventMainThread", "onEventMainThread: START_COURSE_VIDEO_STATE");
                isOther = true;
                resume();
                break;
        }
    }

    /**
     * Each return to the screen reloads page 1, so the list is refreshed from the server, and
     * resume() runs before that data arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The screen is visible from here until onPause; startPlay only plays while it is.
        isVisibleToUser = true;
        mPage = 1;
        articleList();
        resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
        pause();
    }

    protected void pause() {
        releaseVideoView();
    }

    /**
     * Restarts the row recorded in mLastPos; it does nothing if no row was recorded or no
     * START_COURSE_VIDEO_STATE message has enabled it.
     */
    protected void resume() {
        if (mLastPos == -1) {
            return;
        }
        if (!isOther) {
            return;
        }
        Log.e("pppllpkpkpkp", "autoPlayVideo22: " + mLastPos + "==" + mAdapter.getData().size());
        startPlay(mLastPos);
    }

    private void initAdapter() {
        mAdapter = new FeaturedVideosAdapter(mActivity);
        manager = new LinearLayoutManager(mActivity);
        rvView.setLayoutManager(manager);
        rvView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.dtv_view:
                case R.id.ll_item:  //跳转详情
                    // The tapped row is remembered even before the login check, so a later
                    // resume() targets this row rather than the one last played.
                    mLastPos = position;
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("itemId", "" + mAdapter.getData().get(position).getId());  //课程id
                    bundle.putString("mParam1", "1");
                    openActivity(CourseDetailsActivity.class, bundle);
                    break;
                case R.id.player_container:  //播放
                    startPlay(position);
                    break;
                case R.id.tv_collect:   //收藏
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }
                    courseCancelCollect(position);
                    break;
                case R.id.tv_share:   //分享
                    // 视频分享
                    SharePop pop = new SharePop(mActivity, 3, "" + mAdapter.getData().get(position).getId());
                    pop.setPopupGravity(Gravity.BOTTOM);
                    pop.showPopupWindow();
                    break;
                case R.id.tv_zan:   //点赞
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }
                    courseCancelZan(position);
                    break;
            }
        });

        // A tap on the row itself opens details without a login check and without the mParam1
        // extra that the child-click path sends.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("itemId", "" + mAdapter.getData().get(position).getId());  //课程id
                openActivity(CourseDetailsActivity.class, bundle);
            }
        });

        // finishRefresh(1000) closes the header after a fixed delay whatever the request's
        // outcome; the list updates later when onSuccess runs.
        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            articleList();
            slView.finishRefresh(1000);
        });

        slView.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request; onFail lowers it again, so a failed load-more
            // retries the same page next time.
            mPage++;
            articleList();
            slView.finishLoadMore(1000);
        });

    }

    /**
     * Fetches page mPage of category cid 1. Page 1 replaces the adapter data, and later pages
     * append to it.
     */
    private void articleList() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/6229914571ce8"))
                .addParam("cid", "1")
                .addParam("page", mPage)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        List<CourseVideosBean> dataList = JSONUtils.parserArray(data, "data", CourseVideosBean.class);
                        if (mPage == 1) {
                            // On page 1 an empty result keeps the old adapter data but hides the
                            // list behind the empty layout.
                            if (dataList.size() > 0) {
                                mAdapter.setNewInstance(dataList);
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            }

                        } else {
                            // For later pages the empty layout depends on the response's total
                            // field being "0", not on the page's size; the rows are appended
                            // either way.
                            if ("0".equals(JSONUtils.getNoteJson(data, "total"))) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            }
                            mAdapter.addData(dataList);
                        }

                        // Posted so it runs after the RecyclerView has laid out the new rows;
                        // startPlay needs findViewByPosition to return a view. When no row is
                        // playing, a successful load resets mLastPos to 0 and tries row 0.
                        rvView.post(() -> {
                            Log.e("pppllpkpkpkp", "autoPlayVideo33: 0==" + mAdapter.getData().size());
                            if (mCurPos != -1) {
                                return;
                            }
                            mLastPos = 0;
                            if (isVisibleToUser) {
                                startPlay(0);
                            }
                        });
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Undoes the increment from load-more; page 1 is never lowered below 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        toast(msg);
                    }
                });
    }


    /**
     * 视频点赞
     */
    private void courseCancelZan(int position) {
        // Sends the row's course id; on success the whole list is reloaded from page 1, which
        // replaces the adapter data and may trigger auto-play of row 0.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/62299b249eef0"))
                .addParam("course_id", mAdapter.getData().get(position).getId())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        mPage = 1;
                        articleList();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }


    /**
     * 视频收藏
     */
    private void courseCancelCollect(int position) {
        // Same flow as the like request: post the course id, toast the message, and on success
        // reload page 1.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/62299adbd86d3"))
                .addParam("course_id", mAdapter.getData().get(position).getId())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        mPage = 1;
                        articleList();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    private void initListener() {
    }

}
