/*
 * Shows a paged list of message entries and opens what each entry points to. The title callback
 * reads the intent extras that pick the heading and the msgtype sent with every list request.
 * initViewsAndEvents then wires the list and the refresh layout and loads page 1. Pull-to-refresh
 * and load-more both go through getMessageAll and share mPage, and each reply is checked against
 * the page that is current when it lands. Tapping an entry either fetches an article and opens it
 * in MessageVideoActivity, or opens the other user's details page.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.MessageCommentAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.ChatCommentBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.CommentCustomBean;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MessageCommentActivity extends BaseTitleActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    private MessageCommentAdapter mAdapter;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    /**
     * Next page to request: 1 on open and after a refresh, raised by load-more, and stepped back
     * when a load-more fails.
     */
    private int mPage = 1;
    private int mType;
    private int msgType;
    @Override
    protected String getActionBarTitle() {
        // msgType is set only here, so any request sent before this callback has run carries 0.
        // mType only chooses the title: 1 gives the likes-and-favourites heading, and any other
        // value gives the comments heading.
        mType = getIntent().getIntExtra("type", 0);
        msgType = getIntent().getIntExtra("msg_type", 0);
        return mType == 1 ? "点赞&收藏" : "评论";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_comment;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
        getMessageAll();
    }

    private void initAdapter(){
        mAdapter = new MessageCommentAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);

        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getMessageAll();
            // The indicator closes after a fixed 1000 ms, not when the reply arrives.
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // Raised before sending so the request asks for the next page; for example, with page
            // 2 shown, mPage becomes 3.
            mPage++;
            getMessageAll();
            slView.finishLoadMore(1000);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each entry carries a JSON string in its custom field. Its type decides the target,
            // and its id is read either as an article id or as a user id.
            CommentCustomBean commentCustomBean = JSONUtils.jsonString2Bean(mAdapter.getData().get(position).getCustom(), CommentCustomBean.class);
            if ("article_comment".equals(commentCustomBean.getType()) || "article_star".equals(commentCustomBean.getType())) {
                dynamicDetailsDeletion(commentCustomBean.getId());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("userId", commentCustomBean.getId());
                bundle.putBoolean("isUserState",false);
                openActivity(OtherUserDetailsActivity.class, bundle);
            }
        });
    }

    private void getMessageAll() {
        // The page is captured at send time so the callbacks can compare it with mPage, which a
        // refresh or load-more may have changed by then. For example, load-more sends page 3, a
        // refresh then sets mPage to 1, and page 3's reply is ignored because 3 > 1.
        final int page = mPage;
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5cc56966e9287"))
                .addParam("page",mPage)
                .addParam("msgtype",msgType)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // A later page asked for before a refresh is dropped.
                if (page > mPage) {
                    return;
                }
                List<ChatCommentBean> chatCommentBeans = JSONUtils.parserArray(data, "data", ChatCommentBean.class);
                // Page 1 replaces the list. An empty page 1 hides the list behind the empty layout
                // without clearing the adapter. Later pages are appended and always show the list,
                // even when they add nothing.
                if (page == 1) {
                    if (chatCommentBeans.size() > 0) {
                        mAdapter.setNewInstance(chatCommentBeans);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mAdapter.addData(chatCommentBeans);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // On failure the server message is shown and a later page number is stepped back,
                // so the next load-more asks for it again; the list stays as it was.
                if (page > 1 && page == mPage) {
                    // For example, page 3 fails while mPage is still 3, so mPage drops to 2. If a
                    // refresh set mPage to 1 in the meantime, page == mPage is false and mPage
                    // stays 1.
                    mPage--;
                }
                toast(msg);
            }
        });
    }

    //获取动态详情并打开视频页
    private void dynamicDetailsDeletion(String articleId) {
        // Fetches the article and passes it, deserialized, to MessageVideoActivity under the
        // itemBean key, which that activity reads back from its intent.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/62294f2725bdd"))
                .addParam("article_id", articleId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                HomeVideoBean bean = JSONUtils.jsonString2Bean(data, HomeVideoBean.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemBean", bean);
                openActivity(MessageVideoActivity.class, bundle);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
            }
        });
    }

}
