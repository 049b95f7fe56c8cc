/*
 * Shows a vertically paged feed of short videos in a ViewPager2 and loads pages of results through
 * HomeVideoPresenter, either with mParam1 and the parent fragment's address (type 1) or with a
 * search keyword (type 2). The page-change callback records mCurrentPosition and pauses the
 * previous player. The page transformer then resumes the settled page's player and keeps it in
 * mTXVodPlayer, and onPlayEvent compares against that field so that only the visible page's
 * controls change. The flags isShow, isShowView and isOther are set by the visibility hint, the
 * lifecycle and EventBus string messages, and they decide whether playback resumes or pauses.
 */
package com.ixvera.MengKeHealthy.ui.video.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.pop.CommentDetailPopupWindow;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.HomeVideoFragment;
import com.ixvera.MengKeHealthy.ui.video.adapter.VideoItemAdapter;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.ixvera.MengKeHealthy.ui.video.bean.PlayerInfo;
import com.ixvera.MengKeHealthy.ui.video.presenter.FollowPresenter;
import com.ixvera.MengKeHealthy.ui.video.presenter.HomeVideoPresenter;
import com.ixvera.MengKeHealthy.ui.video.presenter.VideoPresenter;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.ixvera.MengKeHealthy.utils.SearchEvent;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.LogPlus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 视频列表
 */
public class VideoListFragment extends BaseFragment implements HomeVideoPresenter.IGetVideoListView,
        ITXVodPlayListener,
        FollowPresenter.IFollowListener, VideoPresenter.ILikeDynamicListener {
    @BindView(R.id.vp_video)
    ViewPager2 vpVideo;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    HomeVideoPresenter videoPresenter;//获取动态列表
    private VideoPresenter likePresenter;
    private FollowPresenter mFollowPresenter;
    private VideoItemAdapter videoItemAdapter;
    private CommentDetailPopupWindow commentDetailPopupWindow;

    /**
     * Argument key for mParam1, which is passed to onGetVideoView only when type is 1.
     */
    private static final String ARG_PARAM1 = "param1";
    //关键字
    private static final String ARG_PARAM2 = "keyword";
    //列表类型
    private static final String ARG_PARAM3 = "type";
    //fragment 位置
    private static final String ARG_PARAM4 = "position";
    //当前page
    private int mPage = 1;
    //搜索关键字
    private String keyword = "";


    private String mParam1;
    /**
     * Decides how getList loads: 1 uses the parent fragment's address, 2 uses the keyword, and any
     * other value sends no request.
     */
    private int type;
    /**
     * Stays -1 until the first page is selected, and is used as the adapter index by most handlers
     * below.
     */
    private int mCurrentPosition = -1;

    /**
     * Player of the page now on screen, assigned by the page transformer, the refresh callback and
     * setTaxpayer.
     */
    private TXVodPlayer mTXVodPlayer;
    private TXCloudVideoView mTXCloudVideoView;
    /**
     * Also cleared by onPause and by STOP_VIDEO_STATE; onPlayEvent pauses playback while it is
     * false.
     */
    private boolean isShowView = false;
    /**
     * Mirrors the last setUserVisibleHint value; onResume and onPause act on playback only while
     * it is true.
     */
    private boolean isShow = false;
    /**
     * Set only by the START and STOP video messages; onResume resumes playback only when both this
     * and isShow are true.
     */
    private boolean isOther;
    public int nowPosition;
    /**
     * This fragment's index in the parent pager, from the arguments; stays -1 when there are no
     * arguments and then never matches nowPosition.
     */
    private int position = -1;


    /**
     * Packs the four values into the arguments Bundle, so onAttach can read them back when the
     * fragment is recreated.
     */
    public static VideoListFragment newInstance(String param1, String keyword, int param3, int position) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, keyword);
        args.putInt(ARG_PARAM3, param3);
        args.putInt(ARG_PARAM4, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShow) {
            if (isOther) {
                onVideoResume();
            }
        }
        isShowView = true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_video_list;
    }

    /**
     * Reads the arguments in onAttach, so type, keyword and position are set before the views are
     * built and getList first runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            keyword = getArguments().getString(ARG_PARAM2);
            type = getArguments().getInt(ARG_PARAM3);
            position = getArguments().getInt(ARG_PARAM4);
        }
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    /**
     * Pausing and resuming here go through setTaxpayer, which resolves the player from
     * mCurrentPosition, so this works even before mTXVodPlayer is assigned.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
        isShowView = isVisibleToUser;
        if (isVisibleToUser) {
            onVideoResume();
        } else {
            onVideoPause();
        }
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        initAdapter();
    }

    /**
     * Builds the adapter and the presenters, and issues the first request before the pager and
     * refresh listeners are registered.
     */
    private void initAdapter() {
        videoItemAdapter = new VideoItemAdapter(userInfo);
        vpVideo.setAdapter(videoItemAdapter);
        videoPresenter = new HomeVideoPresenter(mActivity, this);
        likePresenter = new VideoPresenter(mActivity, this);
        //关注presenter
        mFollowPresenter = new FollowPresenter(mActivity, this);
        //请求数据
        getList();
        //播放器监听事件
        videoItemAdapter.setItxVodPlayListener(this);
        // At this point mTXVodPlayer still holds the page being left, so that page is rewound to 0
        // and paused before the new one takes over.
        vpVideo.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPosition = position;
                if (mTXVodPlayer != null) {
                    //每次滑动将播放器重置
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
                }
            }
        });
        // The transformer runs for every page on every scroll frame; returning unless the offset
        // is exactly 0 limits the work to the page that has fully settled.
        vpVideo.setPageTransformer((page, position) -> {
            if (position != 0) {
                return;
            }

            mTXCloudVideoView = page.findViewById(R.id.view_video);

            PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(mCurrentPosition);
            if (playerInfo != null) {
                playerInfo.vodPlayer.resume();
                mTXVodPlayer = playerInfo.vodPlayer;
            }
        });
        //刷新播放器
        videoItemAdapter.setRefreshVideo(pos -> {
            mTXCloudVideoView = (TXCloudVideoView) videoItemAdapter.getViewByPosition(pos, R.id.view_video);
            PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(mCurrentPosition);
            if (playerInfo != null) {
                playerInfo.vodPlayer.resume();
                mTXVodPlayer = playerInfo.vodPlayer;
            }
            if (mCurrentPosition == -1) {
                return;
            }
            TextView tvConcern = (TextView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.tv_concern);
            try {
                int isFriend = videoItemAdapter.getData().get(mCurrentPosition).getIs_friend();
                if (tvConcern != null) {
                    tvConcern.setVisibility(isFriend == 1 ? View.GONE : View.VISIBLE);
                }
            } catch (Exception e) {
                LogPlus.e(e);
            }

        });
        //刷新
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                getList();
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getList();
                slView.finishRefresh(1000);
            }
        });

        initAdapterItem();
    }

    private void initAdapterItem() {
        // The header, like and follow actions need a logged-in user and open the login screen
        // otherwise; comment and share do not check login.
        videoItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeVideoBean model = videoItemAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_header:
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }
                    Intent userDetailsIntent = new Intent(mActivity, OtherUserDetailsActivity.class);
                    userDetailsIntent.putExtra("userId", String.valueOf(model.getUser_id()));
                    getActivity().startActivity(userDetailsIntent);
                    break;
                case R.id.tv_like:
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }
                    likePresenter.dynamicLike(model.getAid());
                    break;
                case R.id.tv_concern:
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }
                    mFollowPresenter.follow(model.getUser_id());
                    break;
                case R.id.tv_message:
                    if (model.getIs_comment() == 0) {
                        toast("该动态禁止评论");
                    } else {
                        commentDetailPopupWindow = new CommentDetailPopupWindow(mActivity, model.getAid() + "", model.getUser_id()
                                + "", userInfo != null ? userInfo.getUser_id() : "");
                        commentDetailPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        // When the popup reports a new comment count, both the bean and the
                        // counter at the clicked position are updated in place.
                        commentDetailPopupWindow.setOnCommitCountInterface(commitCount -> {
                            TextView tv_message = (TextView) videoItemAdapter.getViewByPosition(position, R.id.tv_message);
                            model.setComment(commitCount);
                            tv_message.setText(commitCount + "");
                        });
                    }
                    break;
                case R.id.tv_share:
                    SharePop sharePop = new SharePop(mActivity, 2, model.getAid() + "");
                    sharePop.setPopupGravity(Gravity.BOTTOM);
                    // Counts a share locally after sharing succeeds and redraws the whole list,
                    // without reloading it from the server.
                    sharePop.setOnShareContent(() -> {
                        model.setShare(model.getShare() + 1);
                        videoItemAdapter.notifyDataSetChanged();
                    });
                    sharePop.showPopupWindow();
                    break;
            }
        });
    }

    //获取视频列表
    public void getList() {
        // Type 1 casts the parent fragment to HomeVideoFragment to read its address, so this type
        // needs that parent.
        if (type == 1) {
            HomeVideoFragment videoFragment = (HomeVideoFragment) getParentFragment();
            videoPresenter.onGetVideoView(mPage, mParam1, videoFragment.address);
        } else if (type == 2) {
            videoPresenter.onGetVideoViewByKey(mPage, keyword);
        }
    }


    //设置最上方图片
    public void setDrawableTop(int id, TextView textView) {
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first.
        Drawable drawable = getContext().getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * VIDEO_REFRESH with data 1 reloads from page 1, and any other value loads the next page;
     * OTHER_FOLLOW_STATE stores the inverse of its data for every item by that user, so data 1
     * stores is_friend 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        switch (event.getType()) {
            case "VIDEO_REFRESH":
                //刷新数据
                int status = (int) event.getData();
                if (status == 1) {
                    mPage = 1;
                } else {
                    mPage++;
                }
                getList();
                break;
            case "OTHER_FOLLOW_STATE":
                //关注 -  取消关注
                int isFriend = (int) event.getData();
                String userid = event.getContent();
                for (int i = 0; i < videoItemAdapter.getData().size(); i++) {
                    if (userid.equals(videoItemAdapter.getData().get(i).getUser_id() + "")) {
                        videoItemAdapter.getData().get(i).setIs_friend(isFriend == 1 ? 0 : 1);
                    }
                }
                videoItemAdapter.notifyDataSetChanged();
                break;
        }
    }
    /**
     * STOP_VIDEO_STATE pauses this fragment's video; START_VIDEO_STATE resumes it only when this
     * fragment is the parent pager's current item.
     */
    @Subscribe
    @Override
    public void onEventMainThread(String msg) {
        super.onEventMainThread(msg);
        Log.e("onEventMainThread", "onEventMainThread: STOP_VIDEO_STATE" + msg);
        if (msg.equals("STOP_VIDEO_STATE")) {
            Log.e("onEventMainThread", "onEventMainThread: " + "STOP_VIDEO_STATE");
            isShowView = false;
            isOther = false;
            onVideoPause();
        }
        if (msg.equals("START_VIDEO_STATE")) {
            HomeVideoFragment videoFragment = (HomeVideoFragment) getParentFragment();
            if (videoFragment != null && videoFragment.vpFragment != null) {
                nowPosition = videoFragment.vpFragment.getCurrentItem();
            }
            Log.e("===========", nowPosition + "***" + position);
            // For example, if the parent pager is on item 2, only the fragment created with
            // position 2 resumes and the others stay paused.
            if (nowPosition == position) {
                isShowView = true;
                isOther = true;
                onVideoResume();
            }
        }
    }

    //========================  获取接口返回值 ================================
    @Override
    public void onGetVideoListSuc(String s) {
        // Page 1 jumps to the first item without animation and replaces the data, or shows the
        // empty layout if the list is empty; later pages are appended and keep the pager visible
        // even when they bring no items.
        if (s != null) {
            List<HomeVideoBean> list = JSONUtils.parserArray(s, "data", HomeVideoBean.class);
            if (mPage == 1) {
                vpVideo.setCurrentItem(0, false);
                if (list.size() > 0) {
                    videoItemAdapter.setNewInstance(list);
                    emptyLayout.setVisibility(View.GONE);
                    vpVideo.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    vpVideo.setVisibility(View.GONE);
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
                vpVideo.setVisibility(View.VISIBLE);
                videoItemAdapter.addData(list);
            }
        }

    }

    @Override
    public void onGetVideoListFail() {
        // Undoes the increment from loading more, so the next attempt asks for the same page; page
        // 1 is never decremented.
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int i, Bundle bundle) {
        // 按播放器事件码更新当前页的控件
        try {
            if (i == 2005) {
                if (!isShowView) {
                    onVideoPause();
                    return;
                }
                if (!isShow) {
                    onVideoPause();
                    return;
                }
                if (videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekbar) != null) {
                    videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekbar).setVisibility(View.VISIBLE);
                }

                // Skips the progress update while the bean is flagged with isSeekBarMove, and only
                // for the player that belongs to the shown page.
                if (mTXVodPlayer == player && !videoItemAdapter.getData().get(mCurrentPosition).isSeekBarMove()) {
                    SeekBar seekBar = (SeekBar) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekBar);
                    if (seekBar == null) {
                        return;
                    }
                    seekBar.setProgress(videoItemAdapter.getProgress(player));
                }
            } else if (i == 2003) {
                if (!isShowView) {
                    onVideoPause();
                    return;
                }

                // Marks the player as started, so the 2004 branch below hides the pause icon only
                // for players that have already sent 2003.
                PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(player);
                if (playerInfo != null) {
                    playerInfo.isBegin = true;
                }
                if (mTXVodPlayer == player) {
                    videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.iv_pause).setVisibility(View.GONE);
                    videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekBar).setVisibility(View.VISIBLE);
                }
            } else if (i == 2013) {
                if (mTXVodPlayer == player) {
                    mTXVodPlayer.resume();
                    videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekBar).setVisibility(View.GONE);
                }
            } else if (i == 2004) {
                PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(player);
                if (playerInfo != null && playerInfo.isBegin) {
                    videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.iv_pause).setVisibility(View.GONE);
                    videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.seekBar).setVisibility(View.VISIBLE);
                }
            } else if (i == 2006) {
                ImageView imgPause = (ImageView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.iv_pause);
                if (imgPause != null) {
                    imgPause.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {

    }

    /**
     * setTaxpayer(false) first resolves the current page's player and resumes it, then the view
     * and the stored player are resumed.
     */
    private void onVideoResume() {
        setTaxpayer(false);
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }


    /**
     * Pauses only when the fragment was visible, and clears isShowView so that progress events
     * arriving later pause the player again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isShow) {
            onVideoPause();
        }
        isShowView = false;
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
     * Fills the video view only when it is null, and always rebinds mTXVodPlayer to the current
     * position's player when one exists; a false argument also resumes that player.
     */
    private void setTaxpayer(boolean isPath) {
        if (videoItemAdapter != null) {
            //防止下返回属性为空
            mTXCloudVideoView = mTXCloudVideoView == null ? (TXCloudVideoView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.view_video) : mTXCloudVideoView;
            PlayerInfo playerInfo = videoItemAdapter.findPlayerInfo(mCurrentPosition);
            if (playerInfo != null) {
                if (!isPath) {
                    playerInfo.vodPlayer.resume();
                }
                mTXVodPlayer = playerInfo.vodPlayer;
            }
        }
    }


    //销毁
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    protected void stopPlay(boolean clearLastState) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastState); // true代表清除最后一帧画面
        }
    }

    /**
     * Marks every loaded item by the followed user as a friend, but hides the follow button only
     * on the current page; userId must parse as an int.
     */
    @Override
    public void requestSuccess(String userId) {
        List<HomeVideoBean> data = videoItemAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (Integer.parseInt(userId) == data.get(i).getUser_id()) {
                TextView tvConcern = (TextView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.tv_concern);
                videoItemAdapter.getData().get(i).setIs_friend(1);
                if (tvConcern != null) {
                    tvConcern.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Applies the like result to the current page, so the liked item is taken to be the one on
     * screen: "1" turns 10 stars into 11, and any other value turns 10 into 9, swapping the icon
     * to match.
     */
    @Override
    public void getLikeDynamicSuccess(String isLike) {
        HomeVideoBean dynamicListModel = videoItemAdapter.getData().get(mCurrentPosition);
        TextView tv_like = (TextView) videoItemAdapter.getViewByPosition(mCurrentPosition, R.id.tv_like);
        int nums = Integer.parseInt(isLike) == 1 ? dynamicListModel.getStar() + 1 : dynamicListModel.getStar() - 1;
        dynamicListModel.setStar(nums);
        tv_like.setText(nums + "");
        setDrawableTop(Integer.parseInt(isLike) == 1 ? R.mipmap.ic_video_zan_yes : R.mipmap.ic_video_zan_no, tv_like);
    }

    /**
     * Stores the new keyword and starts a refresh, which goes through onRefresh and reloads from
     * page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(SearchEvent searchEvent) {
        if (searchEvent != null) {
            keyword = searchEvent.getContent();
            slView.autoRefresh();
        }
    }

    /**
     * Does nothing until the views are bound, because slView is null before binding and after
     * unbinding.
     */
    public void refreshData() {
        if (slView == null) {
            return;
        }
        slView.autoRefresh();
    }

}
