/*
 * Shows a paged list of course videos that match a search keyword, and plays at most one of them
 * inline. A single VideoView is built once with its controller and is moved into the player
 * container of whichever row is playing. mCurPos tracks that row and mLastPos tracks the row to
 * replay. Scroll-idle, row taps and bus events call startPlay. Detaching the row, pausing the
 * fragment or emptying the list releases the player. articleList loads pages on resume, on refresh
 * and load-more, and after a collect or like request, and either replaces or appends the adapter
 * data.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.model.MusicPauseBean;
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

import org.greenrobot.eventbus.EventBus;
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

public class SearchCourseFragment extends BaseFragment {

    /**
     * Filled from the inflated layout by SearchCourseFragment_ViewBinding.
     */
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;


    /**
     * Bundle key that newInstance writes and onAttach reads back.
     */
    private static final String ARG_PARAM1 = "param1";


    /**
     * Search keyword sent as the "keyword" parameter. It is set from the arguments,
     * onRefreshOrderList or refreshData.
     */
    private String mParam1;
    /**
     * Page being requested: 1 replaces the list and higher pages append to it.
     */
    private int mPage = 1;
    private CourseVideosPlayAdapter mAdapter;
    private LinearLayoutManager manager;
    /**
     * START_COURSE_VIDEO_STATE sets it true and STOP_COURSE_VIDEO_STATE sets it false. resume()
     * plays only while it is true, so auto-play after onResume needs an earlier START event.
     */
    private boolean isOther;

    /**************************** 播放器 */

    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected ErrorView mErrorView;
    protected CompleteView mCompleteView;
    protected TitleView mTitleView;
    /**
     * Adapter position whose container holds the playing VideoView, or -1 when no row has it.
     */
    protected int mCurPos = -1;
    /**
     * Row for resume() to restart. It starts at -1 because it copies mCurPos, so resume() does
     * nothing until a row has played or been tapped.
     */
    protected int mLastPos = mCurPos;

    /**
     * The keyword goes into the arguments Bundle, which survives fragment recreation, and onAttach
     * reads it back into mParam1.
     */
    public static SearchCourseFragment newInstance(String param1) {
        SearchCourseFragment fragment = new SearchCourseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Arguments are absent when the fragment is created without newInstance, and mParam1 then
        // stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Only swaps the keyword. No reload happens until the next articleList call, for example from
     * onResume.
     */
    public void onRefreshOrderList(String mParam1) {
        this.mParam1 = mParam1;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_course_list;
    }


    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // The player and the layout manager must exist before the listeners run, because their
        // callbacks compare rows against mVideoView and read manager.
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
                // Idle follows a release: the player is removed from its row and the position
                // moves into mLastPos, so resume() can replay that row.
                if (playState == BaseVideoView.STATE_IDLE) {
                    Utils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        // The shared controller carries error, completion, title, playback and gesture overlays,
        // and startPlay adds each row's PrepareView later. Orientation following is on, which is
        // why releaseVideoView requests portrait again.
        mController = new StandardVideoController(getActivity());
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));
        mController.setEnableOrientation(true);
        mVideoView.setVideoController(mController);
    }


    private void initListener() {
        rvView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The player is child 0 when present, because startPlay inserts it at index 0. A
                // row leaving the window with it inside stops playback unless the player is full
                // screen.
                FrameLayout playerContainer = view.findViewById(R.id.player_container);
                View childAt  = playerContainer.getChildAt(0);
                if (childAt ==null) return;
                if (childAt == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });

        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the first visible row is played. For example, with rows
                // 3–5 on screen this calls startPlay(3), which returns at once if row 3 is already
                // playing. end and completely are only logged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = manager.findFirstVisibleItemPosition();
                    int end = manager.findLastVisibleItemPosition();
                    int completely = manager.findLastCompletelyVisibleItemPosition();

                    startPlay(first);

                    Log.e("pppllpkpkpkp", "autoPlayVideo11: " + first + "==" + end + "==" + completely);
                }
            }
        });
    }


    /**
     * Moves playback to the given row. It releases any other row's player, loads the item's
     * file_id and title, then docks the shared VideoView into that row. It returns early if the
     * row is already playing, has no data or has no laid-out view. In the last case the URL and
     * title are already set but mCurPos is unchanged.
     */
    protected void startPlay(int position) {
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }
        CourseVideosBean item = null;
        // Guards positions past the loaded data, such as an old position after page 1 was replaced
        // by a shorter list.
        if (mAdapter.getData().size() > position) {
            item = mAdapter.getData().get(position);
        }
        if (item == null) return;
        mVideoView.setUrl(item.getFile_id());
        mTitleView.setTitle(item.getTitle());

        // A row that is off screen has no view to dock into, so playback waits for a later call.
        View itemView = manager.findViewByPosition(position) ;
        if (null == itemView) return;
        PrepareView prepareView = (PrepareView)mAdapter.getViewByPosition(position ,R.id.prepare_view);
        FrameLayout playerContainer = (FrameLayout)mAdapter.getViewByPosition(position ,R.id.player_container);
        // Hooks this row's preview overlay into the shared controller so that it follows the
        // player's state.
        mController.addControlComponent(prepareView, true);

        // A View can have only one parent, so the player is detached from the previous row before
        // it is added here.
        Utils.removeViewFormParent(mVideoView);

        // Index 0 puts the player beneath the row's other children, which are drawn after it.
        playerContainer.addView(mVideoView, 0);
        mVideoView.start();

        mCurPos = position;
    }

    /**
     * Stops and frees the player, leaves full screen, and asks for portrait because the controller
     * may have rotated the activity. mCurPos is cleared only after release(), so an idle callback
     * raised by release() still sees the played row and copies it into mLastPos.
     */
    private void releaseVideoView() {
        mVideoView.pause();
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (SearchCourseFragment.this.getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            SearchCourseFragment.this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }


    /**
     * Runs on the main thread so it can touch the player and views. Other message types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {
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

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads page 1 for the current keyword, then tries to replay
        // the last row.
        mPage = 1;
        articleList();
        resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released whenever the fragment pauses, so it does not keep playing off
        // screen.
        pause();
    }


    protected void pause() {
        releaseVideoView();
    }

    /**
     * Replays mLastPos only when a row is remembered and isOther is true. For example, after
     * START_COURSE_VIDEO_STATE with mLastPos 2, this calls startPlay(2).
     */
    protected void resume() {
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
        // Routes child taps. The row body or dtv_view opens the details screen. tv_collect and
        // tv_zan need a login before they call the server. tv_share opens the share popup. The
        // player container starts inline play.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_item:
                case R.id.dtv_view:
                    // A video playing in another row is stopped. The tapped row becomes mLastPos
                    // so that resume() can restart it when the user comes back.
                    if (mCurPos != -1 && mCurPos != position) {
                        releaseVideoView();
                    }
                    mLastPos = position;
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                    } else {
                        Bundle bundle = new Bundle();
                        // The id is sent as a string, and mParam1 is passed empty.
                        bundle.putString("itemId", "" + mAdapter.getData().get(position).getId());
                        bundle.putString("mParam1", "");
                        openActivity(CourseDetailsActivity.class, bundle);
                    }
                    break;
                case R.id.tv_collect:
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                    } else {
                        courseCancelCollect(position);
                    }
                    break;
                case R.id.tv_zan:
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                    } else {
                        courseCancelZan(position);
                    }
                    break;
                case R.id.tv_share:

                    SharePop commonPopup = new SharePop(mActivity, 3, mAdapter.getData().get(position).getId() + "");

                    commonPopup.setPopupGravity(Gravity.BOTTOM);
                    commonPopup.showPopupWindow();
                    break;
                case R.id.player_container:
                    startPlay(position);
                    break;
            }
        });


        // Both gestures end their spinner after a fixed 1000 ms, not when the response arrives.
        // Load-more raises mPage first so that articleList asks for the next page.
        slView.setOnRefreshListener((refreshLayout) -> {
            mPage = 1;
            articleList();
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener((refreshLayout) -> {
            mPage++;
            articleList();
            slView.finishLoadMore(1000);
        });

    }


    /**
     * Loads one page for mParam1. Page 1 replaces the list and shows the empty view if the page is
     * empty. Later pages append, and the empty view then follows the server's "total" field.
     * A failed later page lowers the page number again so the next load asks for it.
     */
    private void articleList() {
        // Snapshot of the page this request asks for. Both callbacks compare it with mPage to drop
        // responses made stale by a newer refresh or load-more.
        final int page = mPage;
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/6229914571ce8"))
                .addParam("keyword", mParam1)
                .addParam("page", mPage)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Posted on every success, including responses that the next line
                        // discards.
                        EventBus.getDefault().post(new MusicPauseBean(0));
                        // For example, if load-more raises mPage to 3 while the page 2 response is
                        // in flight, that response is ignored.
                        if (page != mPage) return;
                        List<CourseVideosBean> mDatas = JSONUtils.parserArray(data, "data", CourseVideosBean.class);
                        if (mPage == 1) {
                            if (mDatas.size() > 0) {
                                mAdapter.setNewInstance(mDatas);
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            } else {
                                // The playing row is about to vanish from the list, so the player
                                // is released before the data is replaced.
                                if (mCurPos != -1) {
                                    releaseVideoView();
                                }
                                mAdapter.setNewInstance(mDatas);
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            }
                        } else {
                            // total arrives as text, and only the exact string "0" shows the empty
                            // view. The page's items are appended either way.
                            if ("0"
                                    .equals(JSONUtils.getNoteJson(data, "total"))) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            }
                            mAdapter.addData(mDatas);
                        }
                        rvView.post(() -> {
                            Log.e("pppllpkpkpkp", "autoPlayVideo33: 0" + "==" + mAdapter.getData().size());
                        });
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // For example, a failed page 3 sets mPage back to 2, so the next load-more
                        // asks for 3 again. Page 1 failures and stale failures change nothing.
                        if (page > 1 && page == mPage) {
                            mPage = page - 1;
                        }
                    }
                });
    }

    /**
     * 取消课程点赞
     *
     * @param position
     */
    private void courseCancelZan(int position) {
        // Posts the row's course id and toasts the server message on both outcomes. On success it
        // reloads page 1 so the list shows the server's current state.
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
     * 取消课程收藏
     *
     * @param position
     */
    private void courseCancelCollect(int position) {
        // Same flow as courseCancelZan against its own endpoint: post the course id, toast the
        // message, and reload page 1 on success.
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


    /**
     * Stores the keyword, then autoRefresh fires the refresh listener, which resets mPage to 1 and
     * calls articleList.
     */
    public void refreshData(String content) {
        mParam1 = content;
        slView.autoRefresh();
    }
}
