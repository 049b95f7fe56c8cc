/*
 * Lists users matching a search keyword, page by page, and lets the user follow or unfollow each
 * one from its row. The keyword comes from the fragment arguments in onAttach and later from
 * refreshData. getInfoRecord sends it with mPage and either replaces or appends the adapter's
 * rows. Pull-to-refresh resets mPage to 1 and load-more advances it. Row and avatar clicks open
 * the user's profile. The follow button records the row in mPosition and calls addFollow or
 * cancelFollow, which toggle that row's is_follow and restyle its button when the request
 * succeeds.
 */
package com.ixvera.MengKeHealthy.ui.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.pop.SelectNoFollowPopup;
import com.ixvera.MengKeHealthy.ui.mine.activity.OtherUserDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.FollowAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.FollowBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 关注界面
 */
public class FollowFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the search keyword and onAttach reads it back.
     */
    private static final String ARG_PARAM2 = "keyword";
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    /**
     * Page number sent with each list request, starting at 1; refresh sets it back to 1 and
     * load-more increments it.
     */
    private int mPage = 1;

    private FollowAdapter mAdapter;
    /**
     * Adapter index of the row whose follow button was last tapped; the popup action and both
     * follow requests read it.
     */
    private int mPosition;
    private SelectNoFollowPopup selectNoFollowPopup;

    /**
     * Search term sent with every list request; it stays empty only when the fragment has no
     * arguments, and becomes null if newInstance was given null.
     */
    private String keyword = "";

    /**
     * The keyword travels in the fragment arguments, which Android keeps when it recreates the
     * fragment, rather than in a constructor.
     */
    public static FollowFragment newInstance(String keywod) {
        FollowFragment fragment = new FollowFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, keywod);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_follow;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Read here so the keyword is set before the view is built and the first request is sent.
        if (getArguments() != null) {
            keyword = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {

        // The adapter must exist before the first request, because its success callback writes
        // into mAdapter.
        initAdapter();
        getInfoRecord();
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    private void initAdapter() {
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new FollowAdapter(3);
        rvView.setAdapter(mAdapter);

        // Confirming the popup unfollows the user in the row at mPosition.
        selectNoFollowPopup = new SelectNoFollowPopup(mActivity, () -> {
            // 取消关注
            cancelFollow(mAdapter.getData().get(mPosition).getUser_id());
        });
        selectNoFollowPopup.setPopupGravity(Gravity.BOTTOM);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            FollowBean bean = mAdapter.getData().get(position);
            // Child clicks are routed by view id; any other id falls through and does nothing.
            switch (view.getId()) {

                // 跳转个人中心
                case R.id.riv_view:
                    Intent intent = new Intent(mActivity, OtherUserDetailsActivity.class);
                    // The int user id is sent as a String extra under the key userId.
                    intent.putExtra("userId", "" + bean.getUser_id());
                    startActivity(intent);
                    break;
                // 关注与取消关注
                case R.id.tv_follow:
                    // Saved before either request so its callback knows which row to update.
                    mPosition = position;
                    FollowBean data = mAdapter.getData().get(position);
                    // is_follow 0 is drawn as not followed, so a tap then follows; any other value
                    // unfollows.
                    if (data.getIs_follow() == 0) {
                        // 添加关注
                        addFollow(data.getUser_id());
                    } else {
                        // 取消关注
                        cancelFollow(data.getUser_id());
                    }
                    break;
            }
        });

        // A tap anywhere else on the row opens the same profile screen as the avatar.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                FollowBean bean = mAdapter.getData().get(position);

                Intent intent = new Intent(mActivity, OtherUserDetailsActivity.class);
                intent.putExtra("userId", "" + bean.getUser_id());
                startActivity(intent);
            }
        });

        slView.setOnRefreshListener(refreshLayout -> {
            // Starting again from page 1 makes onSuccess replace the rows instead of appending to
            // them.
            mPage = 1;
            getInfoRecord();
            // Closes the refresh header after 1000 ms, whether or not the request has returned by
            // then.
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // The page counter moves forward before the request is sent, and onFail steps it
            // back.
            mPage++;
            getInfoRecord();
            slView.finishLoadMore(1000);
        });
    }

    /**
     * Posts the keyword and page; both callbacks read mPage when the response arrives, not the
     * value it had when sent.
     */
    private void getInfoRecord() {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/6323d9e0d5d2e"))
                .addParam("keyword", keyword)
                .addParam("page", mPage)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {

                        List<FollowBean> list = JSONUtils.parserArray(data, "data", FollowBean.class);
                        // Page 1 replaces the data. If page 1 is empty, the adapter is cleared
                        // and the empty layout is shown.
                        // Later pages always append and show the list, even when they are empty.
                        if (mPage == 1) {
                            if (list.size() > 0) {
                                mAdapter.setNewInstance(list);
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            } else {
                                mAdapter.setNewInstance(list);
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            }
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Only load-more pages are stepped back; a failed first page keeps mPage
                        // at 1 and leaves the current rows shown.
                        if (mPage > 1) {
                            mPage--;
                        }
                        toast(msg);
                    }
                });
    }

    /**
     * On success, flips is_follow of the row that was at mPosition when the request was sent and
     * restyles that row's button to match.
     */
    private void cancelFollow(int id) {
        final int position = mPosition;
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/62270974d0144"))
                .addParam("user_id", id)
                .build().postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {

                        ToastUtil.show(mActivity, "取消关注");
                        // 选中条目的关注状态取反
                        FollowBean bean = mAdapter.getData().get(position);
                        if (bean.getIs_follow() == 0) {
                            bean.setIs_follow(1);
                        } else {
                            bean.setIs_follow(0);
                        }

                        // The button is restyled in place rather than by notifying the adapter.
                        // Only the row view currently bound at that position changes, if it is shown.
                        TextView textFollow = (TextView) mAdapter.getViewByPosition(position, R.id.tv_follow);
                        // The lookup gives null when no view is bound at that position, e.g. after
                        // the row scrolls off screen; the flag change above is kept anyway.
                        if (textFollow == null) {
                            return;
                        }
                        // 设置关注样式
                        if (bean.getIs_follow() == 0) {
                            // 已取消关注状态
                            textFollow.setBackgroundResource(R.drawable.shape_follow);
                            textFollow.setText("+关注");
                            textFollow.setTextColor(getContext().getResources().getColor(R.color.white));
                        } else {
                            // 已关注
                            textFollow.setBackgroundResource(R.drawable.shape_no_follow);
                            textFollow.setText("已关注");
                            textFollow.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                }
        );
    }

    private void addFollow(int id) {
        // Captured so the callback updates the row that was tapped, even if mPosition changes
        // while the request is pending.
        final int position = mPosition;

        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/62270974d0144"))
                .addParam("user_id", id)
                .build().postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {

                        // Apart from this toast text, the request and the success handling match
                        // cancelFollow; a row with is_follow 0 ends at 1 and shows 已关注.
                        ToastUtil.show(mActivity, "关注成功");
                        // 选中条目的关注状态取反
                        FollowBean bean = mAdapter.getData().get(position);
                        if (bean.getIs_follow() == 0) {
                            bean.setIs_follow(1);
                        } else {
                            bean.setIs_follow(0);
                        }

                        TextView textFollow = (TextView) mAdapter.getViewByPosition(position, R.id.tv_follow);
                        if (textFollow == null) {
                            return;
                        }
                        // 设置关注样式
                        if (bean.getIs_follow() == 0) {
                            // 已取消关注状态
                            textFollow.setBackgroundResource(R.drawable.shape_follow);
                            textFollow.setText("+关注");
                            textFollow.setTextColor(getContext().getResources().getColor(R.color.white));
                        } else {
                            // 已关注
                            textFollow.setBackgroundResource(R.drawable.shape_no_follow);
                            textFollow.setText("已关注");
                            textFollow.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                }
        );
    }

    /**
     * Stores the new keyword and starts the layout's refresh, whose listener resets mPage to 1 and
     * reloads, so rows for the old keyword are replaced.
     */
    public void refreshData(String keyword) {

        this.keyword = keyword;
        slView.autoRefresh();
    }
}
