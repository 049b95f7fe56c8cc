/*
 * Shows one comment, passed in the "itemBean" extra, above a paged list of its replies. The user
 * can reply to that comment from the bottom input, or tap a listed reply to answer it through a
 * dialog. initViewsAndEvents reads the extra, wires the list and refresh layout, requests page 1,
 * and then fills the header and input handlers. The shared mPage counter drives every list
 * request: pull-to-refresh and each successful post reset it to 1, load-more advances it, and a
 * failed request for a later page steps it back. Both send paths post to the same endpoint.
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

import androidx.annotation.NonNull;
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
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.luck.picture.lib.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvaluationAllActivity extends BaseTitleActivity {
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
    /**
     * Comment whose replies are shown. It is read from the intent in initViewsAndEvents, and both
     * the list request and the post requests read its ids, so it must be set before any of them
     * run.
     */
    private VideoBean.DataDTO mItemBean;
    private EvaluationAllAdapter mAdapter;
    /**
     * Page that getAllComments will request. It starts at 1; page 1 replaces the adapter's data,
     * while higher pages are appended.
     */
    private int mPage = 1;
    /**
     * Items parsed from the most recent list response. It is reassigned on every success, so it
     * holds one page at a time.
     */
    private List<EvaluationAllBean> allCommitList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_evaluation_all;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        // The extra must be a serialized VideoBean.DataDTO; any other serializable type makes this
        // cast throw ClassCastException.
        mItemBean = (VideoBean.DataDTO) getIntent().getSerializableExtra("itemBean");
        initAdapter();
        // The first list request goes out with mPage still at 1, so its result replaces whatever
        // the adapter held.
        getAllComments();
        initEdit();
    }

    private void initEdit() {
        // The header fields are filled only when the extra was present, but the send handlers
        // below are attached either way.
        if (null != mItemBean) {
            ImageUtils.getPic(mItemBean.getHead_img(), rivHead, mActivity);
            tvName.setText(mItemBean.getUser_nickname());
            tvTime.setText(mItemBean.getCreate_time());
            tvTitle.setText(mItemBean.getContent());
        }
        // A logged-out user is sent to login instead of posting, and the typed text stays in the
        // field for a later try.
        tvCommit.setOnClickListener(v -> {
            if (LoginCheckUtils.noLogin(mActivity)) {
                LoginCheckUtils.showLogin(mActivity);
            } else {
                sendComment();
            }
        });
        // Only the keyboard's search action posts. Returning false leaves the action unconsumed,
        // so the system's default handling for it still runs.
        etCourseSearch.setOnEditorActionListener((v, actionId, event) -> {
            //根据actionId来区分点击事件，确认键是IME_ACTION_SEARCH
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (LoginCheckUtils.noLogin(mActivity)) {
                    LoginCheckUtils.showLogin(mActivity);
                } else {
                    sendComment();
                }
            }
            return false;
        });
    }

    private void sendComment() {
        // Empty input stops here with a prompt, before the word filter or the network is touched.
        if (StringUtils.isEmpty(etCourseSearch.getText().toString())) {
            ToastUtil.show(mActivity, "请输入评价内容");
            return;
        }
        // A false result from AppApplication.wordCheck blocks the post with a sensitive-content
        // warning.
        if (!AppApplication.wordCheck(etCourseSearch.getText().toString())) {
            toast("您的发言涉及敏感信息，请谨慎发言");
            return;
        }
        // Sends the shown comment's aid as quote_id and its author's user_id as to_user_id,
        // together with its article id and the typed text.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/6226ca8608ee0"))
                .addParam("quote_id", "" + mItemBean.getAid())
                .addParam("to_user_id", "" + mItemBean.getUser_id())
                .addParam("article_id", "" + mItemBean.getArticle_id())
                .addParam("content", etCourseSearch.getText().toString())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // On success the field is cleared, its hint is reset and page 1 is reloaded so the
                // new reply appears. Unlike the dialog path, no broadcast or EventBus event is
                // sent here.
                ToastUtils.showToast(mActivity, "评论成功");
                closeSoftKeyboard();
                etCourseSearch.setText("");
                etCourseSearch.setHint("说点什么吧...");
                mPage = 1;
                getAllComments();
            }

            @Override
            public void onFail(int code, String error) {
                ToastUtil.show(mActivity, error);
            }
        });


    }

    private void initAdapter() {
        mAdapter = new EvaluationAllAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);

        // Refresh restarts at page 1. finishRefresh(1000) closes the spinner after a fixed
        // one-second delay, not when the response arrives.
        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getAllComments();
            slView.finishRefresh(1000);
        });
        // Load-more bumps mPage before the request, and onFail in getAllComments undoes the bump.
        // For example, if page 3 fails, mPage goes back to 2, so the next pull asks for page 3
        // again.
        slView.setOnLoadMoreListener(refreshLayout -> {
            ++mPage;
            getAllComments();
            slView.finishLoadMore(1000);
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped reply's aid and author id are captured as strings and handed to the
                // three-argument sendComment, so the dialog's text is posted as an answer to that
                // reply.
                EvaluationAllBean item = mAdapter.getItem(position);
                String parentCommentId = "" + item.getAid();
                String toUserId = "" + item.getUser_id();
                CommentTextMsgDialog dialog = new CommentTextMsgDialog(EvaluationAllActivity.this,
                        R.style.Dialog_Fullscreen);
                dialog.setmOnTextSendListener(new CommentTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        // 回复评论
                        sendComment(parentCommentId, toUserId, msg);
                    }

                    @Override
                    public void dismiss() {
                    }
                });
                dialog.setHint("回复 " + item.getUser_nickname() + ":");
                dialog.show();
            }
        });
    }

    /**
     * 获取评论列表
     */
    private void getAllComments() {
        // Requests one page of replies for the shown comment, filtered by its article id and aid
        // and paged by the shared mPage.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/6226ca6064537"))
                .addParam("article_id", mItemBean.getArticle_id())
                .addParam("quote_id", mItemBean.getAid())
                .addParam("page", mPage)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                //评论列表
                allCommitList = JSONUtils.parserArray(data, "data", EvaluationAllBean.class);
                // Page 1 decides between the empty layout and the list. Zero items hide rvView and
                // show the empty layout; otherwise the page replaces the adapter data.
                if (mPage == 1) {
                    if (allCommitList.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                        if (allCommitList.size() > 0) {
                            mAdapter.setNewInstance(allCommitList);
                        }
                    }
                } else {
                    // Later pages always keep the list visible and append whatever arrived. An
                    // empty later page leaves the existing items unchanged.
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    if (allCommitList.size() > 0) {
                        mAdapter.addData(allCommitList);
                    }
                }
            }

            @Override
            public void onFail(int code, String error) {
                // Only pages above 1 are rolled back, so mPage never drops below 1.
                if (mPage > 1) {
                    mPage--;
                }
                ToastUtil.show(mActivity, error);
            }
        });
    }

    /**
     * 发送评论
     */
    private void sendComment(String parentCommentId, String toUserId, String msg) {
        if (StringUtils.isEmpty(msg)) {
            ToastUtil.show(this, "请输入评价内容");
            return;
        }
        if (!AppApplication.wordCheck(msg)) {
            ToastUtil.show(this, "您的发言涉及敏感信息，请谨慎发言");
            return;
        }
        // The request is built step by step so that quote_id and to_user_id are left out entirely
        // when their strings are empty.
        ProRequest.RequestBuilder builder = ProRequest.get(this).setUrl(AppConfig.getUrl("v1/6226ca8608ee0"));
        if (!StringUtils.isEmpty(parentCommentId)) {
            builder.addParam("quote_id", parentCommentId);
        }
        if (!StringUtils.isEmpty(toUserId)) {
            builder.addParam("to_user_id", toUserId);
        }
        // article_id always comes from the header item, so a reply to a listed reply is posted
        // under the same article.
        builder.addParam("article_id", String.valueOf(mItemBean.getArticle_id()))
                .addParam("content", msg).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // After success, page 1 is reloaded and other screens are told through the
                // broadcast and EventBus post below. The dialog's text is not cleared here.
                ToastUtils.showToast(EvaluationAllActivity.this, "评论成功");
                closeSoftKeyboard();
                mPage = 1;
                getAllComments();  // 获取最新评论
                // Other screens listen for these exact strings: the broadcast action
                // "com.ixvera.comment" and the EventBus event "REFRESH_VIDEO_COMMENT".
                sendBroadcast(new Intent("com.ixvera.comment"));
                EventBus.getDefault().post("REFRESH_VIDEO_COMMENT");
            }

            @Override
            public void onFail(int code, String error) {
                ToastUtil.show(EvaluationAllActivity.this, error);
            }
        });
    }

    @Override
    protected String getActionBarTitle() {
        // The bar title is fixed, whatever comment is shown.
        return "查看更多";
    }
}
