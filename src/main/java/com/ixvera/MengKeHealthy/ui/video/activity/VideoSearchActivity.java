/*
 * Drives a video search screen: a typed or history term goes through searchContent, which saves
 * it, stores it in mSearchContent, resets mPage to 1 and calls recoveryList to fetch matching
 * videos. recoveryList reads mPage and mSearchContent, so every caller sets them first. Its result
 * either replaces or extends the list. Pull-to-refresh, load-more, returning to the screen, follow
 * or like success and a comment-count callback all re-enter that same fetch. Row taps open a user
 * page, a share or comment popup, a like or follow call, or the detail screen.
 */
package com.ixvera.MengKeHealthy.ui.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.pop.CommentDetailPopupWindow;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.course.adapter.HomeRecordAdapter;
import com.ixvera.MengKeHealthy.ui.course.adapter.VideoSearchAdapter;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.ixvera.MengKeHealthy.ui.video.presenter.FollowPresenter;
import com.ixvera.MengKeHealthy.ui.video.presenter.VideoPresenter;
import com.ixvera.MengKeHealthy.utils.HomeVideoHistoryUtils;
import com.ixvera.MengKeHealthy.widget.FlowLayoutManager;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class VideoSearchActivity extends BaseActivity implements FollowPresenter.IFollowListener, VideoPresenter.ILikeDynamicListener {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_course_search)
    EditText etCourseSearch;
    @BindView(R.id.tv_course_search)
    TextView tvCourseSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rv_record_view)
    RecyclerView rvRecordView;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    /**
     * Page sent with the next request; starts at 1, is raised by load-more and lowered again when
     * that load-more fails.
     */
    private int mPage = 1;
    private VideoSearchAdapter mAdapter;
    private HomeRecordAdapter adapterHistory;

    /**
     * Keyword of the last accepted search; stays null until one is made, which keeps onResume from
     * fetching.
     */
    private String mSearchContent;
    private FollowPresenter mFollowPresenter;
    private VideoPresenter videoPresenter;
    /**
     * Replaced by a new popup on each comment tap.
     */
    private CommentDetailPopupWindow commentDetailPopupWindow;

    //获取布局
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_search;
    }

    //初始化Views和Events
    @Override
    protected void initViewsAndEvents() {
        // 设置标题栏高度
        viewTop.getLayoutParams().height= StatusBarUtil.getStatusBarHeight(mActivity);
        initAdapter();
        initPresenter();
    }

    //初始化Presenter
    private void initPresenter() {
        videoPresenter = new VideoPresenter(mActivity, this);
        //关注
        mFollowPresenter = new FollowPresenter(mActivity, VideoSearchActivity.this);
    }

    private void initAdapter() {
        //设置历史
        rvRecordView.setLayoutManager(new FlowLayoutManager());
        rvRecordView.setNestedScrollingEnabled(false);
        adapterHistory = new HomeRecordAdapter();
        rvRecordView.setAdapter(adapterHistory);
        // History is read from storage once here and re-read after each search or clear.
        List<String> searchHistory = HomeVideoHistoryUtils.getSearchHistory();
        adapterHistory.addNewData(searchHistory);
        adapterHistory.setOnItemClickListener((adapter, view, position) -> {
            // Puts the tapped term into the field so searchContent reads it back, making a history
            // tap behave like typing and searching.
            etCourseSearch.setText(adapterHistory.getData().get(position));
            searchContent();
        });
        etCourseSearch.setOnEditorActionListener((v, actionId, event) -> {
            if ((actionId == EditorInfo.IME_ACTION_SEARCH)) {
                searchContent();
            }
            // Returning false leaves the editor's default action handling in place.
            return false;
        });

        mAdapter = new VideoSearchAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Row data comes from the adapter's current list, which page-1 reloads replace.
            HomeVideoBean bean = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.riv_head:// 头像
                    Intent intent = new Intent(mActivity, OtherUserDetailsActivity.class);
                    intent.putExtra("userId", String.valueOf(bean.getUser_id()));
                    startActivity(intent);
                    break;

                case R.id.tv_share:
                    SharePop sharePop = new SharePop(mActivity, 2, String.valueOf(bean.getAid()));
                    sharePop.setPopupGravity(Gravity.BOTTOM);
                    sharePop.showPopupWindow();
                    break;

                case R.id.tv_commit:
                    String aid = bean.getAid() + "";
                    String authorId = bean.getUser_id() + "";
                    // An empty id is passed when no user info is held.
                    String usePlayUserId = userInfo != null ? userInfo.getUser_id() : "";
                    commentDetailPopupWindow = new CommentDetailPopupWindow(mActivity, aid, authorId, usePlayUserId);
                    commentDetailPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    // A changed comment count reloads page 1, which also drops any further pages
                    // already appended.
                    commentDetailPopupWindow.setOnCommitCountInterface(commitCount -> {
                        mPage = 1;
                        recoveryList();
                    });
                    break;
                case R.id.tv_collect:// 点赞
                    videoPresenter.dynamicLike(bean.getAid());
                    break;
                case R.id.iv_follow: // 关注
                    //关注/取消关注
                    mFollowPresenter.follow(bean.getUser_id());
                    break;
                case R.id.ll_item:
                    Bundle bundle = new Bundle();
                    // The detail screen gets the last search keyword and the row position, not the
                    // bean itself.
                    bundle.putString("searchContent", mSearchContent);
                    bundle.putString("name", bean.getTitle());
                    bundle.putInt("position", position);
                    openActivity(VideoDetailsActivity.class, bundle);
                    break;
            }
        });

        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            recoveryList();
            // The spinner is closed after one second whether or not the request has returned.
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request so recoveryList sends the new page; onFail lowers it
            // again.
            mPage++;
            recoveryList();
            slView.finishLoadMore(1000);
        });
    }

    private void recoveryList() {
        // Captures the page this request is for, so a reply can be checked against mPage when it
        // arrives.
        final int page = mPage;
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/62232ef45d039"))
                .addParam("check", 2)
                .addParam("page", mPage)
                .addParam("aid", "")
                .addParam("keywords", mSearchContent)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Drops stale replies: if load-more sent page 2 and a refresh set mPage
                        // back to 1 before the reply, 2 != 1 and those rows are not appended to
                        // the new list.
                        if (page != mPage) {
                            return;
                        }
                        List<HomeVideoBean> list = JSONUtils.parserArray(data, "data", HomeVideoBean.class);
                        // Page 1 replaces the list. An empty page 1 shows history and the empty
                        // view and hides the list, leaving the old rows in the adapter unseen.
                        if (mPage == 1) {
                            if (list.size() > 0) {
                                mAdapter.setNewInstance(list);
                                llHistory.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            } else {
                                llHistory.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            }
                        } else {
                            // Later pages are appended, even when they bring no rows.
                            llHistory.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Rolls back a failed load-more: with mPage 3 it returns to 2, so the next
                        // load-more asks for 3 again; page 1 is never lowered, so mPage stays at
                        // least 1.
                        if (page == mPage && page > 1) {
                            mPage--;
                        }
                        toast(msg);
                    }
                });
    }

    private void searchContent() {
        // Blank or whitespace-only input only shows a toast and starts no request.
        String content = etCourseSearch.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入想要搜索的内容");
            return;
        }
        //添加到搜索历史
        HomeVideoHistoryUtils.saveSearchHistory(content);
        //请求搜索接口
        mSearchContent = content;
        mPage = 1;
        recoveryList();
        //搜索历史
        List<String> searchHistory = HomeVideoHistoryUtils.getSearchHistory();
        adapterHistory.addNewData(searchHistory);
        //清空搜索框
        etCourseSearch.setText("");
        closeSoftKeyboard();
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every return to the screen, but only once a search has been made.
        if (!TextUtils.isEmpty(mSearchContent)) {
            mPage = 1;
            recoveryList();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_course_search, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_course_search:
                searchContent();
                break;
            case R.id.iv_delete:
                // History is cleared only on the right button, then re-read from storage to empty
                // the list.
                showTwoDialog("", "确定删除历史记录？", "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        //清空搜索历史
                        HomeVideoHistoryUtils.onClearAllSearchHistory();
                        List<String> searchHistory = HomeVideoHistoryUtils.getSearchHistory();
                        adapterHistory.addNewData(searchHistory);
                    }
                    @Override
                    public void leftClick() {
                    }
                });
                break;
        }
    }

    @Override
    public void requestSuccess(String msg) {
        //关注成功刷新列表
        mPage = 1;
        recoveryList();
    }

    @Override
    public void getLikeDynamicSuccess(String data) {
        //点赞成功刷新列表
        mPage = 1;
        // Same reload after a like.
        recoveryList();
    }

}
