/*
 * Shows a paged list of videos matching a search keyword and lets the user act on each item. The
 * keyword comes from the fragment arguments or from refreshData. recoveryList fetches the page
 * held in mPage, and its callback either replaces the adapter data (page 1) or appends to it
 * (later pages). Pull-to-refresh, load-more, a successful follow, a successful like and a posted
 * comment all set mPage and call recoveryList again. mPage is therefore the shared state that
 * decides both which page is requested and how the response is merged.
 */
package com.ixvera.MengKeHealthy.ui.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.pop.CommentDetailPopupWindow;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.course.adapter.VideoSearchAdapter;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.activity.VideoDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.ixvera.MengKeHealthy.ui.video.presenter.FollowPresenter;
import com.ixvera.MengKeHealthy.ui.video.presenter.VideoPresenter;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.List;

public class VideoSearchFragment extends BaseFragment  implements FollowPresenter.IFollowListener, VideoPresenter.ILikeDynamicListener{

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    /**
     * Bundle key for the search keyword, shared by newInstance and onAttach.
     */
    private static final String ARG_PARAM2 = "keyword";

    private VideoSearchAdapter mAdapter;
    private String mSearchContent;
    /**
     * One-based page number sent with each request; a value of 1 also tells the success callback
     * to replace the rows rather than append to them.
     */
    private int mPage;
    private FollowPresenter mFollowPresenter;
    private VideoPresenter videoPresenter;
    /**
     * The keyword goes into the arguments rather than a field, so it is still available when the
     * system recreates the fragment, and onAttach reads it back.
     */
    public static VideoSearchFragment newInstance(String param2) {
        VideoSearchFragment fragment = new VideoSearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, mSearchContent stays null until refreshData sets it.
        if (getArguments() != null) {
            mSearchContent = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_video_search;
    }

    @Override
    protected void initViewsAndEvents(View root, Bundle savedInstanceState) {
        // The adapter and both presenters are created before the first load, because the response
        // callback and the item clicks use them.
        initAdapter();
        initPresenter();
        mPage = 1;
        recoveryList();
    }

    private void initPresenter() {
        videoPresenter = new VideoPresenter(getContext(), this);
        mFollowPresenter = new FollowPresenter(mActivity, this);
    }

    @Override
    public void lazyInit(View root, Bundle savedInstanceState) {

    }
    private CommentDetailPopupWindow commentDetailPopupWindow;

    private void initAdapter() {
        mAdapter = new VideoSearchAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        // Each child click first looks up the tapped item by adapter position; every case then
        // works from that item's user id or aid.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeVideoBean homeVideoBean = mAdapter.getData().get(position);
            switch (view.getId()){
                case R.id.iv_follow:
                    mFollowPresenter.follow(homeVideoBean.getUser_id());
                    break;
                case R.id.ll_item:
                    Bundle bundle =new Bundle();
                    // Passes the whole loaded list, the keyword and the tapped index, so the
                    // details screen receives the same rows the user saw; the cast needs the
                    // adapter's list to be Serializable at runtime.
                    bundle.putSerializable("list",(Serializable)mAdapter.getData());
                    bundle.putString("searchContent", mSearchContent);
                    bundle.putString("name", homeVideoBean.getTitle());
                    bundle.putInt("position",position);
                    openActivity(VideoDetailsActivity.class, bundle);
                    break;
                case R.id.riv_head:
                    Intent intent = new Intent(mActivity, OtherUserDetailsActivity.class);
                    intent.putExtra("userId", String.valueOf(homeVideoBean.getUser_id()));
                    startActivity(intent);
                    break;
                case R.id.tv_collect:
                    videoPresenter.dynamicLike(homeVideoBean.getAid());
                    break;
                case R.id.tv_commit:
                    commentDetailPopupWindow = new CommentDetailPopupWindow(mActivity, homeVideoBean.getAid() + "",homeVideoBean.getUser_id() + ""
                    ,userInfo == null ? "" :userInfo.getUser_id());
                    commentDetailPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    // When the popup reports a new comment count, the list reloads from page 1 so
                    // it reflects the new comment.
                    commentDetailPopupWindow.setOnCommitCountInterface(count -> {
                        mPage = 1;
                        recoveryList();
                    });
                    break;
                case R.id.tv_share:
                    SharePop sharePop = new SharePop(mActivity, 2, homeVideoBean.getAid() + "");
                    sharePop.setPopupGravity(Gravity.BOTTOM);
                    sharePop.showPopupWindow();
                    break;
                default:
                    break;
            }

        });
        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            recoveryList();
            // The spinner closes after a fixed 1000 ms delay, regardless of when the request
            // actually finishes.
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // The page is incremented before the request; onFail rolls it back, so a failed
            // load-more asks for the same page next time.
            mPage++;
            recoveryList();
            slView.finishLoadMore(1000);
        });
    }


    @Override
    public void requestSuccess(String result) {
        mPage = 1;
        recoveryList();
    }
    /**
     * 列表
     */
    private void recoveryList() {
        // Requests the page in mPage for mSearchContent, always with check=2 and an empty aid.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/62232ef45d039"))
                .addParam("check", 2)
                .addParam("page", mPage)
                .addParam("aid","")
                .addParam("keywords", mSearchContent)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        List<HomeVideoBean> homeVideoBeans = JSONUtils.parserArray(result, "data", HomeVideoBean.class);
                        // Example: with mPage 1 and three results, the adapter data becomes
                        // exactly those three; with mPage 3 they are appended after the existing
                        // rows. An empty page 1 shows the empty layout and hides the list, while
                        // an empty later page appends nothing and keeps the list visible.
                        if (mPage == 1) {
                            if (homeVideoBeans.size() > 0) {
                                mAdapter.setNewInstance(homeVideoBeans);
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            }
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                            mAdapter.addData(homeVideoBeans);
                        }

                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                    // Page 1 is never decremented, so mPage stays at least 1.
                    if (mPage > 1) {
                        mPage--;
                    }
                    toast(msg);
                    }
                });
    }

    @Override
    public void getLikeDynamicSuccess(String msg) {
        // Like-listener callback; it does the same full reload from page 1 as a successful follow.
        mPage = 1;
        recoveryList();
    }
    /**
     * Sets the new keyword and triggers the layout's refresh, which runs the refresh listener and
     * so reloads page 1 with that keyword.
     */
    public void refreshData(String content){
        mSearchContent = content;
        slView.autoRefresh();
    }
}
