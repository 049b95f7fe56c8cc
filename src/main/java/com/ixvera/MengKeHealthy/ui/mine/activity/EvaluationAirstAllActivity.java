/*
 * Shows one top-level comment, passed in the intent under "itemBean", as a header above a paged
 * list of replies fetched for that comment, with an input at the bottom for replying to it.
 * initViewsAndEvents reads the item, sets up the list with pull-to-refresh and load-more, requests
 * page 1, then fills the header and wires the input. Replies are posted to one endpoint from two
 * paths: the bottom input quotes the header comment, and tapping a list row opens a dialog that
 * quotes that row. mPage is the page cursor shared by refresh, load-more and both send paths, and
 * each successful send resets it to 1 and reloads.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.home.adapter.EvaluationAllAdapter;
import com.ixvera.MengKeHealthy.ui.home.bean.EvaluationAllBean;
import com.ixvera.MengKeHealthy.ui.video.bean.VideoBean;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.ixvera.MengKeHealthy.widget.CommentTextMsgDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.luck.picture.lib.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 全部评论
 */
public class EvaluationAirstAllActivity extends BaseTitleActivity {

    @BindView(R.id.riv_head)
    RoundedImageView rivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_reload_btn)
    TextView emptyReloadBtn;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.et_course_search)
    EditText etCourseSearch;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private EvaluationAllAdapter mAdapter;
    /**
     * Header comment read from the intent; its id and article id key the reply list request, and
     * its id and user id are the reply target for the bottom input.
     */
    private VideoBean.DataDTO mItemBean;
    /**
     * Page cursor for the reply list: starts at 1, goes back to 1 on refresh and after each
     * successful send, goes up on load-more, and goes down again when a load-more fails.
     */
    private int mPage = 1;
    /**
     * Holds only the most recently parsed page, replaced on every successful load, not the whole
     * list.
     */
    private List<EvaluationAllBean> allCommitList;

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewsAndEvents() {
        // Read before getAllComments runs, because the list request takes its article_id and
        // quote_id from this item.
        mItemBean = (VideoBean.DataDTO) getIntent().getSerializableExtra("itemBean");
        initAdapter();
        getAllComments();
        initEdit();
    }

    private void initEdit() {
        // The header is filled only when an item was passed, so without one the header views keep
        // their layout defaults.
        if (null != mItemBean) {
            ImageUtils.getPic(mItemBean.getHead_img(), rivHead, mActivity);
            tvName.setText(mItemBean.getUser_nickname());
            tvTime.setText(mItemBean.getCreate_time());
            tvTitle.setText(mItemBean.getContent());
        }
        // Both the send button and the keyboard action require login; when logged out, only the
        // login prompt is shown and nothing is sent.
        tvCommit.setOnClickListener(v -> {
            if (LoginCheckUtils.noLogin(mActivity)) {
                LoginCheckUtils.showLogin(mActivity);
                return;
            }
            sendComment();
        });
        etCourseSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (LoginCheckUtils.noLogin(mActivity)) {
                    LoginCheckUtils.showLogin(mActivity);
                } else {
                    sendComment();
                }
            }
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling of it still runs after sendComment.
            return false;
        });
    }

    /**
     * 发表评论
     */
    private void sendComment() {
        // Empty input is rejected with a toast before the word check or any request.
        if (StringUtils.isEmpty(etCourseSearch.getText().toString())) {
            ToastUtil.show(mActivity, "请输入评价内容");
            return;
        }
        // AppApplication.wordCheck must return true for the text to be posted; otherwise a warning
        // toast is shown and the input is left as typed.
        if (!AppApplication.wordCheck(etCourseSearch.getText().toString())) {
            toast("您的发言涉及敏感信息，请谨慎发言");
            return;
        }
        // quote_id and to_user_id come from mItemBean, so this path always replies to the header
        // comment and never to a row in the list.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5f4a1ff7b138e"))
                .addParam("quote_id", mItemBean.getId() + "")
                .addParam("to_user_id", mItemBean.getUser_id() + "")
                .addParam("article_id", mItemBean.getArticle_id() + "")
                .addParam("content", etCourseSearch.getText().toString())
                .build().postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        ToastUtils.showToast(mActivity, "评论成功");
                        closeSoftKeyboard();
                        // The box is cleared and its hint restored so it is ready for the next
                        // reply; the list then reloads from page 1 so the new reply can appear.
                        etCourseSearch.setText("");
                        etCourseSearch.setHint("说点什么吧...");
                        mPage = 1;
                        getAllComments();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure the server message is shown and the typed text stays in the
                        // box, so the user can retry.
                        ToastUtil.show(mActivity, msg);

                    }
                });
    }

    private void initAdapter() {
        mAdapter = new EvaluationAllAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        // Refresh restarts at page 1; finishRefresh(1000) ends the spinner after a fixed delay,
        // not when the request returns.
        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getAllComments();
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // Load-more advances the page before requesting, and onFail steps it back if the
            // request fails.
            mPage++;
            getAllComments();
            slView.finishLoadMore(1000);
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a row makes that row the reply target: its id becomes quote_id and its
                // user id becomes to_user_id for the dialog send.
                EvaluationAllBean item = mAdapter.getItem(position);
                String parentCommentId = item.getId() + "";
                String toUserId = item.getUser_id() + "";
                CommentTextMsgDialog commentDialog = new CommentTextMsgDialog(EvaluationAirstAllActivity.this, R.style.Dialog_Fullscreen);
                commentDialog.setmOnTextSendListener(new CommentTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        sendComment(parentCommentId, toUserId, msg);
                    }

                    @Override
                    public void dismiss() {
                    }
                });
                // The hint names the replied-to user, so the reply target is visible in the
                // dialog.
                commentDialog.setHint("回复 " + item.getUser_nickname() + ":");
                commentDialog.show();
            }

        });
    }

    /**
     * 获取所有评论
     */
    private void getAllComments() {
        // Requests one page of replies for the header comment, using its article id, its own id as
        // quote_id, and the current mPage.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5f4a20fd89aa6"))
                .addParam("article_id", mItemBean.getArticle_id())
                .addParam("quote_id", mItemBean.getId())
                .addParam("page", mPage)
                .build().postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        // The response's "data" array is parsed into reply beans.
                        allCommitList = JSONUtils.parserArray(s, "data", EvaluationAllBean.class);
                        // Page 1 replaces the adapter's rows, or shows the empty layout and hides
                        // the list when it has none; later pages append. Example: a refresh that
                        // returns 0 rows shows the empty layout, while page 3 returning 0 rows
                        // leaves the list visible and unchanged.
                        if (mPage == 1) {
                            if (allCommitList.size() == 0) {
                                // An exception from changing the empty layout is only logged, so
                                // the list's visibility is still updated afterwards.
                                try {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                } catch (Exception ee) {
                                    LogPlus.e(ee);
                                }
                                rvView.setVisibility(View.GONE);
                            } else {
                                rvView.setVisibility(View.VISIBLE);
                                if (allCommitList.size() > 0) {
                                    mAdapter.setNewInstance(allCommitList);
                                }
                                try {
                                    emptyLayout.setVisibility(View.GONE);
                                } catch (Exception ee) {
                                    LogPlus.e(ee);
                                }
                            }
                        } else {
                            try {
                                emptyLayout.setVisibility(View.GONE);
                            } catch (Exception ee) {
                                LogPlus.e(ee);
                            }
                            rvView.setVisibility(View.VISIBLE);
                            if (allCommitList.size() > 0) {
                                mAdapter.addData(allCommitList);
                            }
                        }
                    }

                    // A failed load-more steps mPage back so the same page is asked for again; the
                    // list stays as it was.
                    @Override
                    public void onFail(int code, String msg) {
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                });
    }

    /**
     * 发表评论
     */
    private void sendComment(String parentCommentId, String toUserId, String comment) {
        if (StringUtils.isEmpty(comment)) {
            ToastUtil.show(this, "请输入评价内容");
            return;
        }
        if (!AppApplication.wordCheck(comment)) {
            ToastUtil.show(this, "您的发言涉及敏感信息，请谨慎发言");
            return;
        }
        ProRequest.RequestBuilder builder = ProRequest.get(this).setUrl(AppConfig.getUrl("v1/5f4a1ff7b138e"));
        // quote_id and to_user_id are added only when non-empty; on the row-click path they hold
        // the tapped row's id and user id.
        if (!StringUtils.isEmpty(parentCommentId)) {
            builder.addParam("quote_id", parentCommentId);
        }
        if (!StringUtils.isEmpty(toUserId)) {
            builder.addParam("to_user_id", toUserId);
        }
        // article_id always comes from the header comment, whichever row is being replied to.
        builder.addParam("article_id", String.valueOf(mItemBean.getArticle_id())).addParam("content", comment)
                .build().postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        ToastUtils.showToast(EvaluationAirstAllActivity.this, "评论成功");
                        // Unlike the bottom-input path, this path does not clear the bottom box,
                        // because the text came from the dialog.
                        closeSoftKeyboard();
                        mPage = 1;
                        getAllComments();
                        // Besides reloading page 1, a dialog reply sends the "com.ixvera.comment"
                        // broadcast and posts "REFRESH_VIDEO_COMMENT" on the default EventBus for
                        // any receiver or subscriber of those; the bottom-input path sends
                        // neither.
                        sendBroadcast(new Intent("com.ixvera.comment"));
                        EventBus.getDefault().post("REFRESH_VIDEO_COMMENT");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.show(EvaluationAirstAllActivity.this, msg);

                    }
                });
    }

    @Override
    protected String getActionBarTitle() {
        return "查看更多";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_evaluation_all;
    }
}
