/*
 * Shows one course category's videos in a vertical list and plays at most one of them inline,
 * using a single shared VideoView that moves between rows. The category id arrives as the param1
 * argument and is sent with a page number. Page 1 replaces the list and then tries to autoplay row
 * 0, while later pages are appended. Playback starts when scrolling stops, when a row's player is
 * tapped, when the page becomes visible, or after a video finishes. It is released when its row
 * scrolls away, when the fragment pauses, or when a stop event arrives. mCurPos is the row now
 * playing and mLastPos the row to resume.
 */
package com.ixvera.MengKeHealthy.ui.course.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseDetailsActivity;
import com.ixvera.MengKeHealthy.ui.course.adapter.CourseVideosPlayAdapter;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseVideosBean;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.ixvera.MengKeHealthy.utils.Utils;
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

public class CourseListFragment extends BaseFragment {

    /**
     * Bundle key for the category id passed to newInstance.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    /**
     * Category id sent as cid with each list request. It comes from the arguments, updateArguments
     * or onRefreshOrderList.
     */
    private String mParam1;
    /**
     * Page number to load, starting at 1. It is reset to 1 on resume and refresh, raised on
     * load-more, and lowered again when a later page fails.
     */
    private int mPage = 1;
    private CourseVideosPlayAdapter mAdapter;

    private LinearLayoutManager manager;
    /**
     * One player instance reused for every row. startPlay detaches it from its old parent and
     * inserts it into the chosen row's player_container.
     */
    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    /**
     * Adapter position of the row holding the active player, or -1 when none is active. startPlay
     * compares against it to skip starting the same row twice.
     */
    protected int mCurPos = -1;
    /**
     * Row to restart on resume, show or visibility. It is copied from mCurPos when the player goes
     * idle, set to 0 after a first page loads, and set to the tapped row before opening details.
     */
    protected int mLastPos = mCurPos;
    /**
     * Set to true by the start event and to false by the stop event. resume does nothing while it
     * is false, including the call from onResume.
     */
    private boolean isOther;
    /**
     * When true, the autoplay after the first page loads is skipped.
     */
    public boolean isHide;

    /**
     * 是否在前台显示
     */
    public boolean isVisibleToUser;

    /**
     * Creates the fragment with the category id stored in its arguments, where onAttach reads it
     * back.
     */
    public static CourseListFragment newInstance(String param1) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }
    /**
     * Writes the new id both to the field and to the arguments bundle, so a later onAttach reads
     * the new id. The list itself is reloaded only by the next onResume or refresh.
     */
    public void updateArguments(int id){
        mParam1 = "" + id;
        Bundle args = getArguments();
        if (args != null) {
            args.putString(ARG_PARAM1, "" + id);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_course_list;
    }

    /**
     * Replaces only the field. The arguments keep the old id, so onAttach would restore that id.
     */
    public void onRefreshOrderList(String message) {
        mParam1 = message;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // initAdapter creates the layout manager that the scroll listener in initListener reads. A
        // scroll event before initAdapter had run would hit a null manager.
        initVideoView();
        initAdapter();
        initListener();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                Log.e("当前播放状态", playState + "");
                Log.e("当前播放状态11", getUserVisibleHint() + "");
                //监听VideoViewManager释放，重置状态
                if (playState == VideoView.STATE_IDLE) {
                    // On idle, the player is taken out of its row and the current position is
                    // saved in mLastPos before mCurPos is cleared. That way resume, show or
                    // visibility can restart the same row.
                    Utils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {//播放完成自动播放下一个视频
                    // Auto-advance is skipped when mCurPos is the last index or the page is not
                    // in front.
                    if (mAdapter.getData().size() - 1 != mCurPos && isVisibleToUser)
                        startPlay(mCurPos + 1);
                } else if (playState == VideoView.STATE_PLAYING) {
                    // If playback reaches the playing state while this page is not the visible
                    // one, it is paused at once so a hidden page does not keep playing.
                    if (!getUserVisibleHint()) {
                        if (mVideoView != null) {
                            mVideoView.pause();
                        }
                    }
                }
            }
        });
        // The controller gets error, completion, title, playback bar and gesture components.
        // setEnableOrientation(false) turns off the controller's own orientation handling.
        mController = new StandardVideoController(getActivity());
        mController.addControlComponent(mErrorView = new ErrorView(getActivity()));
        mController.addControlComponent(mCompleteView = new CompleteView(getActivity()));
        mController.addControlComponent(mTitleView = new TitleView(getActivity()));
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));
        mController.addControlComponent();
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    private void initListener() {
        rvView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Every row is expected to have a player_container. Child 0 is checked because
                // startPlay inserts the player at index 0. A row leaving the window releases
                // playback only if it holds the shared player and the player is not full screen,
                // so full-screen playback survives scrolling.
                View v = ((FrameLayout) view.findViewById(R.id.player_container)).getChildAt(0);
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });
        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动时
                    // When scrolling stops, the first fully visible row is played. If no row is
                    // fully visible, this position is -1, so startPlay releases any current video
                    // and then stops at its negative check. The other two positions are only
                    // logged.
                    int firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition();
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    int last = manager.findLastCompletelyVisibleItemPosition();

                    startPlay(firstVisibleItem);
                    Log.e("pppllpkpkpkp", "autoPlayVideo11: " + firstVisibleItem + "==" + lastVisibleItem + "==" + last);
                }
            }
        });
    }

    /**
     * Moves the shared player into the row at position and starts it. The checks run in order: the
     * same row or a page that is not visible does nothing. Otherwise any current video is released
     * first, so even a negative or out-of-range position stops playback. The URL and title are set
     * before the row view is looked up, so if that row has no view yet, the player keeps the new
     * URL but mCurPos stays -1. Example: with row 2 playing, startPlay(3) releases row 2, attaches
     * to row 3's container and sets mCurPos to 3.
     */
    protected void startPlay(int position) {
        if (mCurPos == position) return;
        if (!isVisibleToUser) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }

        if (position < 0) return;

        CourseVideosBean videoBean = null;
        if (mAdapter.getData().size() > position) {
            videoBean = mAdapter.getData().get(position);
        }
        if (videoBean == null) return;

        // The bean's file_id is used as the play URL.
        mVideoView.setUrl(videoBean.getFile_id());
        mTitleView.setTitle(videoBean.getTitle());

        // 过滤 fragment隐藏 和 可视fragment收到时 item处于正常滑动过程中时
        View itemView = manager.findViewByPosition(position);
        if (itemView == null) return;

        PrepareView prepareView = (PrepareView) mAdapter.getViewByPosition(position, R.id.prepare_view);
        FrameLayout playerContainer = (FrameLayout) mAdapter.getViewByPosition(position, R.id.player_container);
        //把列表中预置的PrepareView添加到控制器中，注意isPrivate此处只能为true。
        mController.addControlComponent(prepareView, true);
        //当前视频没滑走则直接恢复。当前视频滑走了，要释放掉VideoView
        Utils.removeViewFormParent(mVideoView);
        // Index 0 places the player below the row's other children, and the detach listener looks
        // for it at child 0.
        playerContainer.addView(mVideoView, 0);

        mVideoView.start();
        mCurPos = position;
    }

    /**
     * Stops and frees the shared player, leaves full screen, forces portrait orientation and
     * clears mCurPos. mLastPos is not set here; the idle branch of the state listener handles it.
     */
    private void releaseVideoView() {
        if (mVideoView == null) return;
        mVideoView.pause();
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    /**
     * EventBus回调方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {
        // A start event allows resuming and restarts from mLastPos. A stop event releases the
        // player and blocks resume until the next start event.
        switch (msg.getType()) {
            case "START_COURSE_VIDEO_STATE":
                Log.e("onEventMainThread", "onEventMainThread: START_COURSE_VIDEO_STATE");
                isOther = true;
                resume();

                break;
            case "STOP_COURSE_VIDEO_STATE":
                Log.e("onEventMainThread", "onEventMainThread: STOP_COURSE_VIDEO_STATE");
                isOther = false;
                pause();
                break;
        }
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Every resume reloads page 1. That replaces the list and may autoplay row 0 through the
        // post in articleList.
        mPage = 1;
        articleList();
        resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    protected void pause() {
        // Pausing here fully releases the player instead of pausing it, so the next start must
        // prepare the video again.
        releaseVideoView();
    }

    protected void resume() {
        // Does nothing until a position has been saved and a start event has set isOther.
        if (mLastPos == -1) return;
        if (!isOther) return;
        Log.e("pppllpkpkpkp", "autoPlayVideo22: " + mLastPos + "==" + mAdapter.getData().size());
        startPlay(mLastPos);
    }

    private void initAdapter() {
        mAdapter = new CourseVideosPlayAdapter(mActivity);
        manager = new LinearLayoutManager(mActivity);
        rvView.setLayoutManager(manager);
        rvView.setAdapter(mAdapter);

        // Taps on a row's child views: the player container starts playback there, the collect and
        // like buttons send their requests, the item and dtv_view open details, and share opens a
        // share popup.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Bundle bundle;
            switch (view.getId()) {
                case R.id.player_container:
                    //列表中条目中播放按钮的点击事件，此时需要开始播放。
                    //背景图和控制栏也会隐藏，触发的是STATE_PREPARED->STATE_BUFFERING_PLAYING->STATE_PLAYING这几个状态，具体可看StandardVideoController#onPlayerStateChanged方法。 并播放旋转动画。 看源码，注意第二个参数isPrivate要传true
                    startPlay(position);
                    break;
                case R.id.tv_collect:
                    //收藏
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }
                    courseCancelCollect(position);
                    break;
                case R.id.tv_zan:
                    //点赞
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }
                    courseCancelZan(position);
                    break;
                case R.id.dtv_view:
                case R.id.ll_item:
                    //其它，保存下坐标
                    mLastPos = position;
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }
                    bundle = new Bundle();
                    bundle.putString("itemId", "" + mAdapter.getData().get(position).getId());
                    bundle.putString("mParam1", mParam1);
                    openActivity(CourseDetailsActivity.class, bundle);
                    break;
                case R.id.tv_share:
                    // The share popup gets the course id of the tapped row and opens at the
                    // bottom.
                    SharePop sharePop = new SharePop(mActivity, 3, "" + mAdapter.getData().get(position).getId());
                    sharePop.setPopupGravity(Gravity.BOTTOM);
                    sharePop.showPopupWindow();
                    break;
            }
        });
        // Reloads page 1 and closes the header after 1000 ms.
        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            articleList();
            slView.finishRefresh(1000);
        });
        // Load-more asks for the next page, and onFail rolls the page number back. The footer
        // closes after 1000 ms whether or not the response has arrived.
        slView.setOnLoadMoreListener(refreshLayout -> {
            mPage++;
            articleList();
            slView.finishLoadMore(1000);
        });
    }

    // 获取当前分类下的视频列表
    private void articleList() {
        // A null bound view means there is nothing to update, so both the request here and a late
        // response below are skipped.
        if (emptyLayout == null) {
            return;
        }
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6229914571ce8"))
                .addParam("cid", mParam1)
                .addParam("page", mPage)
                .build().postAsync(new ICallback<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                if (emptyLayout == null) {
                    return;
                }
                List<CourseVideosBean> list = JSONUtils.parserArray(data, "data", CourseVideosBean.class);
                // Page 1 replaces the data only when the list is non-empty. An empty first page
                // shows the empty view and hides the list, but leaves the old rows in the adapter.
                if (mPage == 1) {
                    if (list.size() > 0) {
                        mAdapter.setNewInstance(list);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }

                    // Posting waits until the new rows are laid out, so startPlay can find row 0's
                    // view. mLastPos becomes 0 either way, but row 0 starts only when the page is
                    // visible and not hidden.
                    rvView.post(() -> {
                        Log.e("pppllpkpkpkp", "autoPlayVideo33: " + 0 + "==" + mAdapter.getData().size());
                        mLastPos = 0;
                        if (isVisibleToUser) {
                            if (isHide) return;
                            startPlay(0);
                        }
                    });
                } else {
                    // For later pages the empty view follows the server's total, read as a string:
                    // "0" shows it and any other value shows the list.
                    if ("0".equals(JSONUtils.getNoteJson(data, "total"))) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    }
                    // An empty later page adds nothing, and mPage stays advanced, so the next
                    // load-more asks for the page after it.
                    if (list.size() != 0) {
                        mAdapter.addData(list);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Only a failed later page rolls mPage back, so load-more retries the same page.
                // Page 1 stays 1.
                if (mPage > 1) {
                    mPage--;
                }
                toast(msg);
            }
        });
    }

    // 课程点赞
    private void courseCancelZan(int position) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/62299b249eef0"))
                .addParam("course_id", mAdapter.getData().get(position).getId())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        // On success, is_star is toggled locally instead of reloading: 1 becomes 0
                        // and any other value becomes 1. Only that row is rebound, with the
                        // courseZan payload.
                        if (mAdapter.getData().get(position).getIs_star() == 1) {
                            mAdapter.getData().get(position).setIs_star(0);
                        } else {
                            mAdapter.getData().get(position).setIs_star(1);
                        }
                        mAdapter.notifyItemChanged(position, "courseZan");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    // 课程收藏
    private void courseCancelCollect(int position) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/62299adbd86d3"))
                .addParam("course_id", mAdapter.getData().get(position).getId())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        toast(msg);
                        // Same local toggle for is_collect: 1 becomes 0 and any other value
                        // becomes 1. It uses the same courseZan payload as the like request.
                        if (mAdapter.getData().get(position).getIs_collect() == 1) {
                            mAdapter.getData().get(position).setIs_collect(0);
                        } else {
                            mAdapter.getData().get(position).setIs_collect(1);
                        }
                        mAdapter.notifyItemChanged(position, "courseZan");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.e("=================", "走了没111");
        super.onHiddenChanged(hidden);
        // Hiding only pauses and keeps the player in its row. Showing again calls
        // startPlay(mLastPos), which returns without action when that row is already the current
        // one or the page is not visible.
        if (hidden) {
            if (mVideoView == null) {
                return;
            }
            mVideoView.pause();
        } else {
            startPlay(mLastPos);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("=================", "走了没");

        this.isVisibleToUser = isVisibleToUser;
        // This can run before the views are set up; then only the flag is stored.
        if (mVideoView == null) {
            return;
        }
        // Becoming visible resumes the paused player when a row is current, and otherwise starts
        // from mLastPos. Becoming invisible only pauses, so mCurPos stays set.
        if (isVisibleToUser) {
            if (mCurPos != -1) {
                mVideoView.start();
            } else {
                startPlay(mLastPos);
            }
        } else {
            mVideoView.pause();
        }
    }

}
