/*
 * Lists followed users or followers page by page, depending on the "type" extra. onResume and
 * pull-to-refresh load page 1 and replace the list, while load-more appends the next page. The
 * page number is kept in mPage and checked again when each reply arrives. Tapping an avatar or a
 * row opens that user's detail screen. The follow button unfollows at once when the type is 2; for
 * any other type it asks first in a bottom popup. Either way page 1 is reloaded afterwards.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.pop.SelectNoFollowPopup;
import com.ixvera.MengKeHealthy.ui.mine.adapter.FollowAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.FollowBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class FollowActivity extends BaseTitleActivity {


    /**
     * Read from the "type" extra in getActionBarTitle. A value of 1 selects followed users, and
     * the title, the request type and the opened user id treat any other value as followers.
     */
    private int         mType;
    private FollowAdapter mAdapter;
    /**
     * Last page requested. It is reset to 1 on refresh, on resume and after an unfollow.
     */
    private int           mPage     = 1;
    /**
     * Row whose follow button was tapped last. The popup's confirm callback unfollows the user at
     * this position.
     */
    private int           mPosition;

    @BindView(R.id.rv_view)
    RecyclerView    rvView;
    private SelectNoFollowPopup selectNoFollowPopup;
    @BindView(R.id.empty_layout)
    LinearLayout    emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    @Override
    protected String getActionBarTitle() {
        mType = getIntent().getIntExtra("type", 0);
        return mType == 1 ? "我关注的人" : "我的粉丝";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_follow;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
    }

    /**
     * 初始化appdapter
     */
    private void initAdapter() {
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Passes mType as it stands at this point. If getActionBarTitle had not yet read the
        // extra, the value would be 0.
        mAdapter = new FollowAdapter(mType);
        rvView.setAdapter(mAdapter);

        selectNoFollowPopup = new SelectNoFollowPopup(mActivity, () -> {
            cancelFollow(mAdapter.getData().get(mPosition).getUser_id());
        });
        selectNoFollowPopup.setPopupGravity(Gravity.BOTTOM);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FollowBean bean = mAdapter.getData().get(position);

            switch (view.getId()) {
                case R.id.riv_view:
                    Intent intent = new Intent(mActivity, OtherUserDetailsActivity.class);
                    // Rows of followed users open user_id and follower rows open to_user_id, each
                    // sent as a string.
                    intent.putExtra("userId", (mType == 1 ? bean.getUser_id() : bean.getTo_user_id()) + "");
                    startActivity(intent);
                    break;
                case R.id.tv_follow:
                    mPosition = position;
                    FollowBean followBean = mAdapter.getData().get(position);

                    // Type 2 unfollows to_user_id without asking. Other types open the popup,
                    // which unfollows user_id of the row at mPosition.
                    if (mType == 2) {
                        cancelFollow(followBean.getTo_user_id());
                    } else {
                        // 取关
                        selectNoFollowPopup.showPopupWindow();
                    }
                    break;
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                FollowBean bean = mAdapter.getData().get(position);
                Intent intent = new Intent(mActivity, OtherUserDetailsActivity.class);
                intent.putExtra("userId", (mType == 1 ? bean.getUser_id() : bean.getTo_user_id()) + "");
                startActivity(intent);
            }
        });

        // Passing 1000 closes the refresh spinner after that delay in milliseconds, whenever the
        // request itself returns.
        slView.setOnRefreshListener(sl -> {
            mPage = 1;
            getInfoRecord();
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(sl -> {
            // The page is advanced before the request is sent. onFail steps it back, so the next
            // load-more asks for the same page again.
            mPage++;
            getInfoRecord();
            slView.finishLoadMore(1000);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes back to the foreground.
        mPage = 1;
        getInfoRecord();
    }

    /**
     * 关注记录
     */
    private void getInfoRecord() {
        // Captures the page this request is for, because mPage may change before the reply
        // arrives.
        final int page = mPage;
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/622715e429011"))
                .addParam("page", mPage)
                .addParam("type", mType == 1 ? 1 : 2)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // A later page asked for before a refresh is dropped.
                        if (page > mPage) {
                            // For example, load-more raises mPage to 3 and then a refresh sets it
                            // back to 1. When the page-3 reply arrives, 3 > 1, so it is ignored.
                            return;
                        }
                        List<FollowBean> followBeans = JSONUtils.parserArray(data, "data", FollowBean.class);
                        // A page-1 reply replaces the list, or shows the empty layout when it has
                        // no rows. Later pages are appended even when empty, and the list stays
                        // visible.
                        if (page == 1) {
                            if (followBeans.size() > 0) {
                                mAdapter.setNewInstance(followBeans);
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            }
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                            mAdapter.addData(followBeans);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Only a failed later page that is still the current one is rolled back;
                        // for example, page 3 failing while mPage is 3 sets mPage to 2. A failed
                        // page 1 or a superseded page leaves mPage alone.
                        if (page > 1 && page == mPage) {
                            mPage--;
                        }
                        toast(msg);
                    }
                });
    }

    private void cancelFollow(int userId) {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/62270974d0144"))
                .addParam("user_id", userId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // After an unfollow the list is rebuilt from page 1.
                        mPage = 1;
                        getInfoRecord();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }
}
