/*
 * Shows a paged list of comments for the order passed in the intent under "order_sn", with
 * pull-to-refresh and load-more both asking AllCommentsPresenter for a page. The presenter answers
 * through getAllCommentsSuccess or getAllCommentsFail, and these share pageNo with the two
 * listeners: refresh resets it to 1, load-more raises it, and a failed load lowers it again. The
 * first page replaces the adapter's contents, while later pages are appended to them. A total
 * count of zero hides the list and shows the empty layout instead.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.CommentListAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.CommentListBean;
import com.ixvera.MengKeHealthy.ui.mine.presenter.AllCommentsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 全部评论
 */
public class ShopDetailsCommentActivity extends BaseTitleActivity implements AllCommentsPresenter.IAllComments {


    @BindView(R.id.rcv_comment_view)
    RecyclerView rcvCommentView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    private CommentListAdapter mListAdapter;
    /**
     * Page number sent with every request. It starts at 1, and the value 1 is what tells
     * getAllCommentsSuccess to replace the list rather than append to it.
     */
    private int pageNo = 1;
    private int good_id;
    public String order_sn;
    private String type;
    /**
     * Filter values. Only the first one, "all", is assigned to type, and type is sent unchanged
     * with every request.
     */
    private String[] types;

    private AllCommentsPresenter mAllCommentsPresenter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected String getActionBarTitle() {
        return "全部评价";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_details_comment;
    }

    @Override
    protected void getIntentData(Intent intent) {
        good_id = intent.getIntExtra("good_id", 0);
        order_sn = getIntent().getExtras().getString("order_sn");
    }

    @Override
    protected void initViewsAndEvents() {
        mListAdapter = new CommentListAdapter(mActivity);
        rcvCommentView.setLayoutManager(new LinearLayoutManager(mActivity));
        rcvCommentView.setAdapter(mListAdapter);

        // Four blank beans fill the list until the first page arrives and is handed to addNewData.
        List<CommentListBean> s = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            s.add(new CommentListBean());
        }
        mListAdapter.addNewData(s);

        types = new String[]{"all", "good", "thumb", "poor", "apropos"};
        // 默认全部评价
        type = types[0];

        mAllCommentsPresenter = new AllCommentsPresenter(mActivity, this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                // Turns load-more back on, because an earlier short page may have marked the list
                // as having no more data.
                refreshLayout.setEnableLoadMore(true);
                // Ends the refresh animation after a 1000 ms delay, no matter when the response
                // arrives.
                refreshLayout.finishRefresh(1000);
                mAllCommentsPresenter.getAllComments(order_sn, pageNo, type);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent, and getAllCommentsFail steps
                // it back if that page fails.
                pageNo++;
                refreshLayout.finishLoadMore(1000);
                mAllCommentsPresenter.getAllComments(order_sn, pageNo, type);
            }
        });

        // Initial load of page 1 with the "all" filter.
        mAllCommentsPresenter.getAllComments(order_sn, pageNo, type);

    }

    @Override
    public void getAllCommentsSuccess(List<CommentListBean> data, int count) {
        // A page with fewer than 20 items is treated as the last one. A page of 20 items keeps
        // load-more open, while a page of 7 items closes it.
        if (data.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setNoMoreData(false);
        }
        // count is the total reported by the server, not the size of this page. When it is zero,
        // the empty layout is shown in place of the list.
        if (count == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            rcvCommentView.setVisibility(View.GONE);
        } else {
            if (pageNo == 1) {
                emptyLayout.setVisibility(View.GONE);
                rcvCommentView.setVisibility(View.VISIBLE);
                mListAdapter.addNewData(data);
            } else {
                mListAdapter.addData(data);
            }
        }
    }

    @Override
    public void getAllCommentsFail(String error) {
        // Undoes the increment made in onLoadMore. If page 3 fails, pageNo goes back to 2 and the
        // next load-more asks for 3 again; a failure on page 1 leaves it unchanged.
        if (pageNo > 1) {
            pageNo--;
        }
    }
}
