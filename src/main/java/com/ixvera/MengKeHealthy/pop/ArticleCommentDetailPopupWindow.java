/*
 * Shows the comments on one article in a popup that takes the full screen width, with paging and a
 * text dialog for posting top-level comments or replies. It also lets the user like a comment or
 * open report and full-thread screens. Construction inflates the layout, wires the refresh
 * controls, the input dialog and the adapter callbacks, then requests page 1. mCurrentPage,
 * parentCommentId and toUserId are shared by the callbacks: item taps and the send button set the
 * reply target, and the dialog's submit reads it. After each successful post or like the list
 * reloads from page 1, and a broadcast plus an EventBus string tell other screens to refresh.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseRequestInfo;
import com.ixvera.MengKeHealthy.ui.mine.activity.EvaluationAirstAllActivity;
import com.ixvera.MengKeHealthy.ui.video.activity.ReportActivity;
import com.ixvera.MengKeHealthy.ui.video.adapter.CommentDetailAdapter;
import com.ixvera.MengKeHealthy.ui.video.bean.VideoBean;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.ixvera.MengKeHealthy.utils.OnClickEventUtils;
import com.ixvera.MengKeHealthy.widget.CommentTextMsgDialog;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.NetSetting;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ScreenUtils;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import razerdp.util.KeyboardUtils;

public class ArticleCommentDetailPopupWindow extends PopupWindow {

    private TextView tvShowCount;
    SmartRefreshLayout srlComments;
    RecyclerView rlComments;
    ImageView ivDismiss;
    LinearLayout llytNoData;
    private CommentTextMsgDialog mCommentTextMsgDialog;
    /**
     * The 1-based page most recently requested. Refresh resets it to 1, load-more increments it,
     * and a failed load-more steps it back.
     */
    private int mCurrentPage = 1;
    /**
     * Id of the comment being replied to. Empty means the next post is a top-level comment, so no
     * quote_id is sent.
     */
    private String parentCommentId;
    /**
     * The user the next post is addressed to. An item tap overwrites it with that comment's
     * author, and the send button restores mRootToUserId.
     */
    private String toUserId = "";
    /**
     * Keeps the constructor's toUserId so the send button can return to the article-level target
     * after a reply has changed toUserId.
     */
    private String mRootToUserId = "";
    public OnCommitCountInterface onCommitCountInterface;
    private CommentDetailAdapter mCommentDetailAdapter;
    private Activity mContext;
    OnViewClickListener onViewClickListener;
    /**
     * Article id, sent as article_id with list and comment requests and as aid with likes.
     */
    private String mId;
    /**
     * Current user's id as a string, compared with each comment's author so only the user's own
     * comments react to long-press or delete.
     */
    private String mUserId;

    public ArticleCommentDetailPopupWindow(Activity context, String id, String toUserId, String userId) {
        super(context);
        this.mContext = context;
        this.mUserId = userId;
        ButterKnife.bind(this, getContentView());
        // The headers go on the shared NetSetting before init() runs, because init() already
        // issues the first list request.
        NetSetting.getInstance().setHeaders(BaseRequestInfo.getInstance(context).getHeaders(true));
        this.mId = id;
        this.toUserId = toUserId;
        this.mRootToUserId = toUserId;
        init();
    }

    private void init() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_comment_detail, null);
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));
        srlComments = inflate.findViewById(R.id.srl_comments);
        rlComments = inflate.findViewById(R.id.rl_comments);
        tvShowCount = inflate.findViewById(R.id.tv_show_count);
        ivDismiss = inflate.findViewById(R.id.iv_dismiss);
        llytNoData = inflate.findViewById(R.id.empty_layout);

        // finishRefresh(1000) stops the spinner after one second whether or not the request has
        // returned.
        srlComments.setOnRefreshListener(refreshLayout -> {
            mCurrentPage = 1;
            getAllComments(mId);
            srlComments.finishRefresh(1000);
        });
        // The page is advanced before the request. If the request fails, getAllComments rolls the
        // page back so the next pull asks for it again.
        srlComments.setOnLoadMoreListener(refreshLayout -> {
            mCurrentPage += 1;
            getAllComments(mId);
            srlComments.finishLoadMore(1000);

        });
        mCommentTextMsgDialog = new CommentTextMsgDialog(mContext, R.style.Dialog_Fullscreen);
        // A submitted text uses whatever reply target the last item tap or send-button press left
        // in parentCommentId and toUserId.
        mCommentTextMsgDialog.setmOnTextSendListener(new CommentTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(final String msg) {
                sendComment(parentCommentId, toUserId, msg);
            }

            @Override
            public void dismiss() {
            }

        });

        rlComments.setLayoutManager(new LinearLayoutManager(mContext));
        mCommentDetailAdapter = new CommentDetailAdapter(mUserId,mContext);
        mCommentDetailAdapter.setType(1);
        rlComments.setAdapter(mCommentDetailAdapter);
        // The comment id must be a numeric string or Integer.parseInt throws. Returning true
        // consumes the long-press, so it does not also count as a click.
        mCommentDetailAdapter.setOnItemLongClickListener((adapter, view, position) -> {
              VideoBean.DataDTO itemBean = mCommentDetailAdapter.getData().get(position);
            if(mUserId.equals("" + itemBean.getUser_id())){
                showTwoBtnDialog(Integer.parseInt(itemBean.getId()));
            }
            return true;
        });
        mCommentDetailAdapter.setOnCommentClickListener(new CommentDetailAdapter.OnCommentClickListener() {
            @Override
            public void delete(VideoBean.DataDTO.ReplayListDTO itemBean) {
                if(mUserId.equals("" + itemBean.getUser_id())){
                    showTwoBtnDialog(Integer.parseInt(itemBean.getId()));
                }
            }

            @Override
            public void seenMsg(String commentId, String toUserId, String msg) {
                sendComment(commentId, toUserId, msg);
            }

            @Override
            public void onLookMore(VideoBean.DataDTO itemBean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemBean", itemBean);
                AppApplication.openActivity(mContext, EvaluationAirstAllActivity.class, bundle);
            }

            @Override
            public void onZan(VideoBean.DataDTO itemBean) {
                // The like targets aid when it is present and falls back to the comment id. For
                // example, aid 42 sends "42" whatever the id is.
                String mVideoId;
                if (itemBean.getAid() != null) {
                    mVideoId = "" + itemBean.getAid();
                } else {
                    mVideoId = "" + itemBean.getId();
                }
                // A star value of 1 marks the comment as already liked. It only changes which
                // toast commitZan shows.
                commitZan("" + mVideoId,itemBean.getStar() == 1);
            }

            @Override
            public void onMore(VideoBean.DataDTO itemBean) {
                // Reporting needs login. The report screen gets the author id and the same
                // aid-or-id content id that likes use.
                if (LoginCheckUtils.noLogin(mContext)) {
                    LoginCheckUtils.showLogin(mContext);
                    return;
                }
                String  mVideoId;
                if (itemBean.getAid() != null) {
                    mVideoId = "" + itemBean.getAid();
                } else {
                    mVideoId = "" + itemBean.getId();
                }
                Bundle bundle = new Bundle();
                bundle.putString("mUserId","" + itemBean.getUser_id());
                bundle.putString("content_id", mVideoId);
                AppApplication.openActivity(mContext, ReportActivity.class, bundle);
            }
        });
        // Tapping a comment makes it the reply target, with its author as to_user_id, and opens
        // the dialog with a hint naming that author.
        mCommentDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (LoginCheckUtils.noLogin(mContext)) {
                LoginCheckUtils.showLogin(mContext);
                return;
            }
            VideoBean.DataDTO  itemBean = (VideoBean.DataDTO ) adapter.getData().get(position);
            KeyboardUtils.open(mContext);
            Log.e("====================", itemBean.toString());
            parentCommentId = itemBean.getId() + "";
            toUserId = itemBean.getUser_id() + "";
            mCommentTextMsgDialog.setHint("回复 " + itemBean.getUser_nickname() + ":");
            mCommentTextMsgDialog.show();
        });

        ivDismiss.setOnClickListener(v -> {
            dismiss();
        });
        inflate.findViewById(R.id.tv_send).setOnClickListener(v -> {
            // The fast-click guard stops a double tap from opening the dialog twice. The send
            // button always starts a top-level comment.
            if (!OnClickEventUtils.isFastClick()) {
                if (LoginCheckUtils.noLogin(mContext)) {
                    LoginCheckUtils.showLogin(mContext);
                    return;
                }
                // Clears any reply target left by an earlier item tap, so the next post is
                // top-level and goes to the article's original user.
                parentCommentId = "";
                toUserId = mRootToUserId;
                mCommentTextMsgDialog.setHint("说点什么吧");
                mCommentTextMsgDialog.show();
            }
        });

        getAllComments(mId);
        // The height is 70% of the screen, so a 2000 px screen gives a 1400 px popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Dimming the host happens only through this showAtLocation override, and dismiss() puts
        // the alpha back to 1.
        setHeight((int) (ScreenUtils.getScreenHeight(mContext) * 0.7));
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (mContext != null) {
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 0.7f;
            mContext.getWindow().setAttributes(lp);
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
        if (mContext != null) {
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 1f;
            mContext.getWindow().setAttributes(lp);
        }
    }

    /**
     * 将软键盘强制关闭
     */
    protected void closeSoftKeyboard() {
        // The keyboard is hidden only when the input method is active and some view has focus,
        // because the window token comes from the focused view.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && mContext.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public interface OnViewClickListener {
        void deleteCommit(String id);
    }

    /**
     * 赞
     */
    private void commitZan(String videoId,  boolean isZan) {
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("v1/62b16199a4aa2"))
                .addParam("aid", mId)
                .addParam("comment_id",videoId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        if(isZan){
                            ToastUtil.show(mContext, "取消点赞");
                        }else {
                            ToastUtil.show(mContext, "点赞成功");
                        }
                        closeSoftKeyboard();
                        mCurrentPage = 1;
                        getAllComments(mId);
                        // The broadcast and the EventBus string let other screens showing this
                        // content refresh their counts.
                        mContext.sendBroadcast(new Intent("com.ixvera.comment"));
                        EventBus.getDefault().post("REFRESH_VIDEO_COMMENT");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.show(mContext, msg);
                    }
                });
    }


    /**
     * Deletes a comment by id and, on success, reloads from page 1 so the removed row disappears.
     */
    private void deleteComment(int id) {
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("v1/6226caaca4aae"))
                .addParam("comment_id", id)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        mCurrentPage = 1;
                        getAllComments(mId);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    /**
     * Receives the server's total comment count after each successful page load.
     */
    public interface OnCommitCountInterface {
        void showCount(int count);
    }

    public void setOnCommitCountInterface(OnCommitCountInterface onCommitCountInterface) {
        this.onCommitCountInterface = onCommitCountInterface;
    }

    /**
     * 评论
     */
    private void sendComment(String commentId, String toUserId, String msg) {
        if (StringUtils.isEmpty(msg)) {
            ToastUtil.show(mContext, "请输入评价内容");
            return;
        }
        if (!AppApplication.wordCheck(msg)) {
            ToastUtil.show(mContext, "您的发言涉及敏感信息，请谨慎发言");
            return;
        }
        ProRequest.RequestBuilder requestBuilder = ProRequest.get(mContext).setUrl(AppConfig.getUrl("v1/5f4a1ff7b138e"));
        if (!StringUtils.isEmpty(commentId)) {
            requestBuilder.addParam("quote_id", commentId);

        }
        if (!StringUtils.isEmpty(toUserId)) {
            requestBuilder.addParam("to_user_id", toUserId);
        }
        requestBuilder.addParam("article_id", mId)
                .addParam("content", msg)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        ToastUtils.showToast(mContext, "评论成功");
                        closeSoftKeyboard();
                        // The reply target is cleared after a successful post, so a later submit
                        // without a new item tap does not quote the old comment.
                        parentCommentId = "";
                        mCurrentPage = 1;
                        getAllComments(mId);
                        mContext.sendBroadcast(new Intent("com.ixvera.comment"));
                        EventBus.getDefault().post("REFRESH_VIDEO_COMMENT");

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.show(mContext, msg);
                    }
                });
    }

    /**
     * 查询所有评论
     */
    private void getAllComments(String videoId) {
        // The page is captured now because refresh or load-more can change mCurrentPage before the
        // response arrives.
        final int page = mCurrentPage;
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("v1/5f4a20fd89aa6"))
                .addParam("article_id", videoId)
                .addParam("page", page)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // Stale responses are dropped. If load-more asks for page 3 and a refresh
                        // then resets mCurrentPage to 1, page 3 returns with 3 > 1 and is not
                        // appended to the fresh list.
                        if (page > mCurrentPage) {
                            return;
                        }
                        VideoBean itemBean = JSONUtils.jsonString2Bean(result, VideoBean.class);
                        // Page 1 replaces the list, or shows the empty view when data is null.
                        // Later pages only append, and a null page is ignored.
                        if (page == 1) {
                            if (itemBean.getData() == null) {
                                rlComments.setVisibility(View.GONE);
                                llytNoData.setVisibility(View.VISIBLE);
                            } else {
                                rlComments.setVisibility(View.VISIBLE);
                                llytNoData.setVisibility(View.GONE);
                                mCommentDetailAdapter.setNewInstance(itemBean.getData());
                                rlComments.smoothScrollToPosition(0);
                            }
                        } else if (itemBean.getData() != null) {
                            rlComments.setVisibility(View.VISIBLE);
                            llytNoData.setVisibility(View.GONE);
                            mCommentDetailAdapter.addData(itemBean.getData());
                        }
                        tvShowCount.setText(itemBean.getTotal() + "条评论");
                        if (onCommitCountInterface != null) {
                            onCommitCountInterface.showCount(itemBean.getTotal());
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The counter steps back only if no newer request has moved it. If page 3
                        // fails while mCurrentPage is still 3, it becomes 2, so the next load-more
                        // retries page 3.
                        if (page > 1 && mCurrentPage == page) {
                            mCurrentPage = page - 1;
                        }
                        ToastUtil.show(mContext, msg);
                    }
                });
    }

    protected void showTwoBtnDialog(int commentId) {
    }

}
