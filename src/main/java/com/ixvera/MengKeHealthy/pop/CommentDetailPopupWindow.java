/*
 * Shows the paged comment list for one article id in a popup 70% of the screen tall. From it the
 * user can post top-level comments, reply to a row, like, delete their own comments and open the
 * report screen. init inflates the layout, wires every listener and loads page 1. mCurrentPage,
 * parentCommentId and toUserId are shared state: refresh, load-more and each successful like, send
 * or delete move the page, while row taps and the send button set the reply target that the text
 * dialog's send listener reads later. Successful likes and sends also broadcast an intent and post
 * an EventBus string so other screens can refresh.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.ixvera.MengKeHealthy.ui.mine.activity.EvaluationAllActivity;
import com.ixvera.MengKeHealthy.ui.video.activity.ReportActivity;
import com.ixvera.MengKeHealthy.ui.video.adapter.CommentDetailAdapter;
import com.ixvera.MengKeHealthy.ui.video.bean.VideoBean;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.ixvera.MengKeHealthy.utils.OnClickEventUtils;
import com.ixvera.MengKeHealthy.widget.CommentTextMsgDialog;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.NetSetting;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.DialogUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ScreenUtils;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import razerdp.util.KeyboardUtils;

public class CommentDetailPopupWindow extends PopupWindow {
    SmartRefreshLayout srlComments;
    RecyclerView rlComments;
    ImageView ivDismiss;
    LinearLayout llytNoData;

    private CommentDetailAdapter mCommentDetailAdapter;
    private CommentTextMsgDialog mCommentTextMsgDialog;
    private Activity mContext;
    /**
     * Page of the last requested load, starting at 1. Load-more raises it before the request,
     * refresh and each successful like, send or delete reset it to 1, and a failed later page
     * lowers it again.
     */
    private int mCurrentPage = 1;
    private String mUserId;
    private String mId;
    /**
     * Reply target for the next text sent from the dialog. When it is empty, sendComment omits
     * both parent id parameters.
     */
    private String parentCommentId;
    private String toUserId = "";
    /**
     * Keeps the constructor's target user so the send button can restore toUserId after a row tap
     * has replaced it.
     */
    private String mTopToUserId = "";

    private TextView tvShowCount;
    public CommentDetailPopupWindow(Activity context, String id, String toUserId, String userId) {
        super(context);
        this.mContext = context;
        mUserId = userId;
        ButterKnife.bind(this, getContentView());
        // Sets request headers on the shared NetSetting instance before init, so the first page
        // load started from init already carries them.
        NetSetting.getInstance().setHeaders(BaseRequestInfo.getInstance(mContext).getHeaders(true));
        mId = id;
        this.toUserId = toUserId;
        mTopToUserId = toUserId;
        Log.e("========当前userID",toUserId);
        init();
    }

    private void init() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_comment_detail, null);
        ButterKnife.bind(this, popView);
        setContentView(popView);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        srlComments = popView.findViewById(R.id.srl_comments);
        rlComments = popView.findViewById(R.id.rl_comments);
        tvShowCount = popView.findViewById(R.id.tv_show_count);
        ivDismiss = popView.findViewById(R.id.iv_dismiss);
        llytNoData = popView.findViewById(R.id.empty_layout);
        srlComments.setOnRefreshListener((refreshLayout) -> {
            mCurrentPage = 1;
            getAllComments(mId);
            // finishRefresh(1000) closes the indicator after a fixed delay rather than when the
            // request returns; finishLoadMore below works the same way.
            srlComments.finishRefresh(1000);
        });
        srlComments.setOnLoadMoreListener(refreshLayout -> {
            // Advances; a failed load steps back so the same page is asked for again.
            mCurrentPage++;
            getAllComments(mId);
            srlComments.finishLoadMore(1000);
        });

        // One dialog is created here and reused for every reply and new comment; only its hint
        // changes between uses.
        mCommentTextMsgDialog = new CommentTextMsgDialog(mContext, R.style.Dialog_Fullscreen);
        mCommentTextMsgDialog.setmOnTextSendListener(new CommentTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                // Uses parentCommentId and toUserId set by the row tap or the send button. An empty
                // parent means a top-level comment.
                sendComment(parentCommentId, toUserId, msg);
            }

            @Override
            public void dismiss() {

            }
        });

        rlComments.setLayoutManager(new LinearLayoutManager(mContext));
        mCommentDetailAdapter = new CommentDetailAdapter(mUserId,mContext);
        rlComments.setAdapter(mCommentDetailAdapter);
        mCommentDetailAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            final VideoBean.DataDTO mDataBean = mCommentDetailAdapter.getData().get(position);
            // Delete is offered only to the comment's author: the numeric user_id is turned into a
            // string and compared with mUserId. Returning true consumes the long press.
            if(mUserId.equals(mDataBean.getUser_id()+"")){
                showTwoBtnDialog(mDataBean.getAid());
            }
            return true;
        });

        mCommentDetailAdapter.setOnCommentClickListener(new CommentDetailAdapter.OnCommentClickListener() {
            @Override
            public void seenMsg(String parentCommentId, String toUserId, String msg) {
                // Sends with the ids the adapter passes in, leaving the parentCommentId and
                // toUserId fields used by the dialog untouched.
                sendComment(parentCommentId,toUserId,msg);
            }

            @Override
            public void onLookMore(VideoBean.DataDTO mDataBean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemBean",mDataBean);
                AppApplication.openActivity(mContext, EvaluationAllActivity.class,bundle);
            }

            @Override
            public void onZan(VideoBean.DataDTO mDataBean) {
                // star==1 means the comment is already liked. The same request is sent in both
                // cases, and the flag only chooses the toast text.
                commitZan(mDataBean.getAid()+"",(mDataBean.getStar()==1));
            }

            @Override
            public void delete(VideoBean.DataDTO.ReplayListDTO replayListDTO) {
                // Replies get the same author check as the long press before delete is offered.
                if(mUserId.equals(replayListDTO.getUser_id()+"")){
                    showTwoBtnDialog(replayListDTO.getAid());
                }
            }

            @Override
            public void onMore(VideoBean.DataDTO mDataBean) {
                // Reporting requires login; the report screen receives the comment author's id and
                // the comment's aid.
                if (LoginCheckUtils.noLogin(mContext)) {
                    LoginCheckUtils.showLogin(mContext);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("mUserId", mDataBean.getUser_id()+"");
                bundle.putString("content_id", mDataBean.getAid()+"");
                AppApplication.openActivity(mContext, ReportActivity.class, bundle);
            }
        });
        mCommentDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (LoginCheckUtils.noLogin(mContext)) {
                LoginCheckUtils.showLogin(mContext);
                return;
            }
            // A row tap makes that comment and its author the reply target, then opens the
            // keyboard and the shared dialog with a reply hint.
            final VideoBean.DataDTO mDataBean = (VideoBean.DataDTO) adapter.getData().get(position);
            KeyboardUtils.open(mContext);
            parentCommentId = mDataBean.getAid()+"";
            toUserId = mDataBean.getUser_id()+"";
            mCommentTextMsgDialog.setHint("回复 " + mDataBean.getUser_nickname() + ":");
            mCommentTextMsgDialog.show();
        });

        ivDismiss.setOnClickListener(v -> {
            dismiss();
        });

        // Fast repeat taps are dropped. The send button always targets a top-level comment.
        popView.findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (OnClickEventUtils.isFastClick()) {
                return;
            }
            if (LoginCheckUtils.noLogin(mContext)) {
                LoginCheckUtils.showLogin(mContext);
                return;
            }
            parentCommentId = "";
            toUserId = mTopToUserId;
            mCommentTextMsgDialog.setHint("说点什么吧");
            mCommentTextMsgDialog.show();
        });
        getAllComments(mId);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is 70% of the screen height, truncated to int; for example, a 2340 px screen
        // gives 1638 px.
        setHeight((int) (ScreenUtils.getScreenHeight(mContext) * 0.7));
    }

    OnViewClickListener onViewClickListener;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims the host activity window to 0.7 alpha after showing. Other PopupWindow show methods
        // are not overridden, so they leave the window undimmed.
        if (mContext != null) {
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 0.7f;
            mContext.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity on every dismiss, including the close button, so the dimming from
        // showAtLocation does not outlive the popup.
        if (mContext != null) {
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 1f;
            mContext.getWindow().setAttributes(lp);
        }
    }

    /**
     * Asks for confirmation before deleting the comment with this id. The right button starts the
     * delete request and closes the dialog; the left button only closes it.
     */
    protected void showTwoBtnDialog(int id) {
        final Dialog dialog = DialogUtils.getInstance().getCenterDialog(mContext, R.layout.dialog_two_btn);
        TextView txtTitle = dialog.findViewById(R.id.txt_title);
        TextView txtTips = dialog.findViewById(R.id.txt_tips);
        Button btnLeft = dialog.findViewById(R.id.btn_left);
        Button btnRight = dialog.findViewById(R.id.btn_right);
        txtTitle.setText("确认删除该评论？");
        txtTips.setVisibility(View.GONE);
        btnLeft.setText("取消");
        btnRight.setText("确认");
        btnRight.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment(id);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 关闭键盘事件
     */
    protected void closeSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and the activity has a focused
        // view to supply a window token.
        if (imm.isActive() && mContext.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(mContext.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 点赞
     */
    private void commitZan(String commentId, boolean like) {
        // Posts the article id mId together with the comment id. On success it shows the toast
        // picked by the earlier like state, hides the keyboard, reloads page 1 so the like states
        // refresh, and notifies other screens.
        ProRequest.get(mContext)
                .setUrl(AppConfig.getUrl("v1/62b16199a4aa2"))
                .addParam("aid", mId)
                .addParam("comment_id", commentId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (like) {
                            ToastUtil.show(mContext, "取消点赞");
                        } else {
                            ToastUtil.show(mContext, "点赞成功");
                        }
                        closeSoftKeyboard();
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


    private void sendComment(String commentId, String toUserId, String msg) {
        // Empty text and text rejected by the word check both stop before any request is built.
        if (StringUtils.isEmpty(msg)) {
            ToastUtil.show(mContext, "请输入评价内容");
            return;
        }
        // 判断敏感词
        if(!AppApplication.wordCheck(msg)){
            ToastUtil.show(mContext, "您的发言涉及敏感信息，请谨慎发言");
            return;
        }
        ProRequest.RequestBuilder builder = ProRequest.get(mContext)
                .setUrl(AppConfig.getUrl("v1/6226ca8608ee0"));

        // A non-empty parent id is sent as both quote_id and to_comment_id, while top-level
        // comments send neither. to_user_id is likewise added only when non-empty.
        if (!StringUtils.isEmpty(commentId)) {
            builder.addParam("quote_id", commentId);//单条评论id（父级id）
            builder.addParam("to_comment_id", commentId);//单条评论id（父级id）
        }

        if (!StringUtils.isEmpty(toUserId)) {
            builder.addParam("to_user_id", toUserId);
        }

        builder
                .addParam("article_id", mId)//文章id
                .addParam("content", msg)//评论内容
                .build()
                .postAsync(new ICallback<String>() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        ToastUtils.showToast(mContext, "评论成功");
                        closeSoftKeyboard();

                        // Clearing parentCommentId makes later dialog sends post at top level
                        // until a row is tapped again; toUserId keeps its value.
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
     * On page 1, empty data shows the empty layout, and non-empty data replaces the list and
     * scrolls to the top. Later pages append, even when empty. Failures show the server message.
     */
    private void getAllComments(String id) {
        // The page is captured when the request starts, because mCurrentPage can change before the
        // response arrives.
        final int page = mCurrentPage;
        ProRequest.get(mContext)
                .setUrl(AppConfig.getUrl("v1/6226ca6064537"))
                .addParam("article_id", id)
                .addParam("page", page)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Drops a response for a page beyond the current one. Example: load-more
                        // asks for page 3, then a pull-to-refresh resets mCurrentPage to 1; when
                        // the page 3 response arrives, 3 > 1, so it is ignored instead of being
                        // appended to the fresh list.
                        if (page > mCurrentPage) {
                            return;
                        }
                        VideoBean mVideoBean = JSONUtils.jsonString2Bean(data, VideoBean.class);
                        if (page == 1) {
                            if (mVideoBean.getData().size() == 0) {
                                rlComments.setVisibility(View.GONE);
                                llytNoData.setVisibility(View.VISIBLE);
                            } else {
                                rlComments.setVisibility(View.VISIBLE);
                                llytNoData.setVisibility(View.GONE);
                                mCommentDetailAdapter.setNewInstance(mVideoBean.getData());
                                rlComments.smoothScrollToPosition(0);
                            }
                        } else {
                            rlComments.setVisibility(View.VISIBLE);
                            llytNoData.setVisibility(View.GONE);
                            mCommentDetailAdapter.addData(mVideoBean.getData());
                        }
                        // The label and the count listener use the server's total, not the number
                        // of rows loaded.
                        tvShowCount.setText(mVideoBean.getTotal()+"条评论");
                        if(onCommitCountInterface!=null){
                            onCommitCountInterface.showCount(mVideoBean.getTotal());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Steps back only while this page is still current. Example: page 3 fails
                        // while mCurrentPage is 3, so it becomes 2 and the next load-more asks for
                        // 3 again. If a refresh has already reset it to 1, nothing changes.
                        if (page > 1 && mCurrentPage == page) {
                            mCurrentPage = page - 1;
                        }
                        ToastUtil.show(mContext, msg);
                    }
                });
    }


    /**
     * After deletion the list reloads from page 1. A failure shows the server message.
     */
    private void deleteComment(int commentId) {
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("v1/6226caaca4aae"))
                .addParam("comment_id", commentId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                mCurrentPage=1;
                getAllComments(mId);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(mContext, msg);
            }
        });
    }

    public interface OnViewClickListener {
        void deleteCommit(String item_comment);
    }

    public OnCommitCountInterface onCommitCountInterface;

    public void setOnCommitCountInterface(OnCommitCountInterface onCommitCountInterface) {
        this.onCommitCountInterface = onCommitCountInterface;
    }

    /**
     * Receives the total comment count after each successful page load, whether page 1 or a later
     * page.
     */
    public interface OnCommitCountInterface {
        void showCount(int size);
    }
}
