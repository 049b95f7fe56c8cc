/*
 * Runs a course search screen that shows a saved search history and a list of course videos. A
 * term submitted from the keyboard's search action, the search button or a tapped history entry
 * opens SearchListActivity with that term and the type from the launching intent. The term is then
 * saved to history and the history list is reloaded from storage. articleList fills the course
 * list using mCourseSearch and mPage, and a successful zan or collect request on an item reloads
 * that list from page 1. Item taps that need a signed-in user check login first and show the login
 * prompt instead.
 */
package com.ixvera.MengKeHealthy.ui.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.course.adapter.CourseVideosPlayAdapter;
import com.ixvera.MengKeHealthy.ui.course.adapter.HomeRecordAdapter;
import com.ixvera.MengKeHealthy.ui.course.bean.CourseVideosBean;
import com.ixvera.MengKeHealthy.utils.HomeSearchHistoryUtis;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.ixvera.MengKeHealthy.utils.SearchEvent;
import com.ixvera.MengKeHealthy.widget.FlowLayoutManager;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseSearchActivity extends BaseActivity {

    @BindView(R.id.tv_course_search)
    TextView tvCourseSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_course_search)
    EditText etCourseSearch;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rv_record_view)
    RecyclerView rvRecordView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.view_top)
    View viewTop;
    private HomeRecordAdapter adapterHistory;
    /**
     * Forwarded unchanged to SearchListActivity with every search; it is 0 when the intent has no
     * "type" extra.
     */
    private int type;

    private CourseVideosPlayAdapter mAdapter;
    /**
     * Page that articleList requests; at 1 the results replace the list, and at any other value
     * they are appended.
     */
    private int mPage = 1;
    /**
     * Keyword sent by articleList; it starts empty, so a reload before any keyword is set sends an
     * empty keyword.
     */
    private String mCourseSearch = "";

    @Override
    protected void getIntentData(Intent intent) {
        type = intent.getIntExtra("type", 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_search;
    }

    @Override
    protected void initViewsAndEvents() {
        // Sets the spacer's height to the status bar height so the content below starts beneath
        // the bar.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        initAdapter();
    }

    private void initAdapter() {
        // History entries use a flow layout, and nested scrolling is turned off so this list does
        // not take part in nested scrolling with its parent.
        rvRecordView.setLayoutManager(new FlowLayoutManager());
        rvRecordView.setNestedScrollingEnabled(false);
        adapterHistory = new HomeRecordAdapter();
        rvRecordView.setAdapter(adapterHistory);

        //加载搜索记录
        List<String> searchHistory = HomeSearchHistoryUtis.getSearchHistory();
        adapterHistory.addNewData(searchHistory);
        adapterHistory.setOnItemClickListener((adapter, view, position) -> {
            // Puts the tapped entry into the search box and reads it back, so the term is sent
            // untrimmed; it is then saved to history again and the history list reloaded.
            etCourseSearch.setText(adapterHistory.getData().get(position));
            String content = etCourseSearch.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putString("content", content);
            bundle.putInt("type", type);
            openActivity(SearchListActivity.class, bundle);
            HomeSearchHistoryUtis.saveSearchHistory(content);
            List<String> searchHistory1 = HomeSearchHistoryUtis.getSearchHistory();
            adapterHistory.addNewData(searchHistory1);
        });

        // Only the search IME action starts a search, and blank or whitespace-only input just
        // shows a toast. The listener returns false on every path, so the default editor handling
        // still runs.
        etCourseSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = etCourseSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    toast("请输入搜索内容");
                    return false;
                }
                Bundle bundle = new Bundle();
                bundle.putString("content", content);
                bundle.putInt("type", type);
                openActivity(SearchListActivity.class, bundle);
                HomeSearchHistoryUtis.saveSearchHistory(content);
                List<String> searchHistory1 = HomeSearchHistoryUtis.getSearchHistory();
                adapterHistory.addNewData(searchHistory1);
            }
            return false;
        });

        mAdapter = new CourseVideosPlayAdapter(mActivity);
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        // Opening details, zan and collect all require login, but share does not. For example,
        // tapping tv_zan while logged out shows the login prompt and sends no request.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.dtv_view:
                case R.id.ll_item:
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The item id is turned into a string by appending an empty string.
                    bundle.putString("itemId", mAdapter.getData().get(position).getId() + "");
                    openActivity(CourseDetailsActivity.class, bundle);
                    break;
                case R.id.tv_share:
                    SharePop share = new SharePop(mActivity, 3, mAdapter.getData().get(position).getId() + "");
                    share.setPopupGravity(Gravity.BOTTOM);
                    share.showPopupWindow();
                    break;
                case R.id.tv_zan:
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }
                    courseCancelZan(position);
                    break;
                case R.id.tv_collect:
                    if (LoginCheckUtils.noLogin(mApplication)) {
                        LoginCheckUtils.showLogin(mActivity);
                        return;
                    }
                    courseCancelCollect(position);
                    break;
            }
        });
    }

    /**
     * Requests one page of courses for mCourseSearch. On page 1, a non-empty result replaces the
     * list and hides the history and empty views, while an empty result shows both and hides the
     * list. On later pages the results are appended and the empty view is hidden. A failure is
     * only logged, so the screen keeps its current state.
     */
    private void articleList() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/6229914571ce8"))
                .addParam("page", mPage)
                .addParam("cid", "")
                .addParam("keyword", mCourseSearch)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        // Reads the response's "data" array into course beans; the list's size
                        // decides which of the branches below runs.
                        List<CourseVideosBean> list = JSONUtils.parserArray(s, "data", CourseVideosBean.class);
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
                                toast("暂无数据");
                            }
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.e("ppppllll", "onFail: " + msg);
                    }
                });
    }

    /**
     * Sends the item's course id; on success it toasts the server message and resets mPage to 1
     * before reloading with the current keyword, and on failure it only toasts the message.
     */
    private void courseCancelZan(int position) {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/62299b249eef0"))
                .addParam("course_id", mAdapter.getData().get(position).getId())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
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
     * Follows the same flow as courseCancelZan against a different endpoint: send the course id,
     * toast the result, and on success reload from page 1.
     */
    private void courseCancelCollect(int position) {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v2/62299adbd86d3"))
                .addParam("course_id", mAdapter.getData().get(position).getId())
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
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

    private void searchContent() {
        String content = etCourseSearch.getText().toString();
        if (TextUtils.isEmpty(content)) {
            toast("请输入搜索内容");
            return;
        }
        mCourseSearch = content;
        mPage = 1;
        articleList();
        etCourseSearch.setText("");
        closeSoftKeyboard();
    }

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.tv_course_search})
    public void onClick(View view) {
        // The keyboard is hidden before the switch, so this happens for every bound click,
        // including back.
        hideSoftInput(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // History is cleared only when the right button is confirmed; the left button
                // closes the dialog without changes.
                showTwoDialog("", "确定删除历史记录？", "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        //清除所有搜索记录
                        HomeSearchHistoryUtis.onClearAllSearchHistory();
                        // Reloading from storage after the clear keeps the visible list equal to
                        // what was stored.
                        List<String> searchHistory = HomeSearchHistoryUtis.getSearchHistory();
                        adapterHistory.addNewData(searchHistory);
                    }

                    @Override
                    public void leftClick() {
                    }
                });
                break;
            case R.id.tv_course_search:
                // The text is trimmed before the check, so whitespace-only input is rejected with
                // a toast, just like the keyboard path.
                String content = etCourseSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    toast("请输入搜索内容");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("content", content);
                bundle.putInt("type", type);
                openActivity(SearchListActivity.class, bundle);
                HomeSearchHistoryUtis.saveSearchHistory(content);
                List<String> searchHistory = HomeSearchHistoryUtis.getSearchHistory();
                adapterHistory.addNewData(searchHistory);
                break;
        }
    }

    /**
     * Runs on the main thread for each SearchEvent and reloads the history list from storage; a
     * null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(SearchEvent event) {
        if (event != null) {
            List<String> searchHistory = HomeSearchHistoryUtis.getSearchHistory();
            adapterHistory.addNewData(searchHistory);

        }
    }
}
