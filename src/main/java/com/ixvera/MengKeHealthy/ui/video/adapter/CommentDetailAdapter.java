/*
 * Shows the top-level comments under a video. Each row has an avatar, name, time, text, a like
 * counter and a nested list of replies rendered by a fresh CommentDetailChildAdapter. Every user
 * action goes to the one OnCommentClickListener set by the host: more, look-more, like, a long
 * press on a reply (delete), and the text sent from a reply dialog. Tapping a reply first checks
 * login through LoginCheckUtils. It then opens the keyboard and a CommentTextMsgDialog, whose send
 * callback carries the parent comment id and the target user id. The type field, set before
 * binding, decides whether the like counter is hidden.
 */
package com.ixvera.MengKeHealthy.ui.video.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.video.bean.VideoBean;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.ixvera.MengKeHealthy.widget.CommentTextMsgDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.glide.ImageLoaderUtils;

import razerdp.util.KeyboardUtils;

public class CommentDetailAdapter extends BaseQuickAdapter<VideoBean.DataDTO, BaseViewHolder> {
    /**
     * Set through setOnCommentClickListener before rows can be tapped. Only the reply long-press
     * path tolerates it being null; the other handlers call it directly.
     */
    OnCommentClickListener onCommentClickListener;
    private Activity mContext;

    /**
     * Public and also set by setType. A changed value affects only rows bound afterwards.
     */
    public int type = -1;
    /**
     * Compared as text with each comment's author id to hide the more button on the user's own
     * comments, so it must not be null.
     */
    private String mUserId;

    public CommentDetailAdapter(String userId,Activity activity) {
        super(R.layout.item_comments);
        mUserId = userId;
        mContext=activity;
        // Registers the more and like views with the base adapter's child-click mechanism; convert
        // also attaches its own click listeners to these views.
        addChildClickViewIds(R.id.iv_commit,R.id.tv_zan);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.DataDTO item) {
        // setGone(id, true) hides the view, so any type above zero hides the like counter. For
        // example, type 1 hides it and the default -1 shows it.
        helper.setGone(R.id.tv_zan,type>0);
        //头像
        ImageLoaderUtils.display(getContext(), (ImageView) helper.getView(R.id.iv_avatar), item.getHead_img(), R.mipmap.ic_default_header);
        helper.setText(R.id.tv_user_name, item.getUser_nickname());
        helper.setText(R.id.tv_time, item.getAdd_time());
        helper.setText(R.id.tv_comment_content, item.getContent());
        // A new child adapter is built on every bind. The nested list and its listeners therefore
        // always belong to this row's comment, even when the holder is reused for another comment.
        CommentDetailChildAdapter mCommentDetailChildAdapter = new CommentDetailChildAdapter(mContext);
        RecyclerView rl_child_comments = (RecyclerView) helper.getView(R.id.rl_child_comments);
        rl_child_comments.setLayoutManager(new LinearLayoutManager(getContext()));
        rl_child_comments.setAdapter(mCommentDetailChildAdapter);
        mCommentDetailChildAdapter.setNewInstance(item.getReplay_list());
        mCommentDetailChildAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (onCommentClickListener != null) {
                    // Reports the pressed reply for deletion. Returning true consumes the long
                    // press, so no click follows it.
                    onCommentClickListener.delete(mCommentDetailChildAdapter.getData().get(position));
                }
                return true;
            }
        });
        mCommentDetailChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Guests get showLogin instead of a reply dialog.
                if (LoginCheckUtils.noLogin(mContext)) {
                    LoginCheckUtils.showLogin(mContext);
                    return;
                }

                VideoBean.DataDTO.ReplayListDTO model = (VideoBean.DataDTO.ReplayListDTO) adapter.getData().get(position);
                //唤起软键盘
                KeyboardUtils.open(mContext);
                // The reply is threaded under the tapped reply's aid when present, otherwise under
                // its own id. For example, aid 7 with id 30 gives "7", and a null aid with id 30
                // gives "30".
                String temp = "";
                if (model.getAid() != null) {
                    temp = model.getAid() + "";
                } else {
                    temp = model.getId() + "";
                }
                final String parentCommentId = temp;
                // Both ids are captured in final locals, so the dialog sends the values of the
                // reply that was tapped.
                final String toUserId = model.getTo_user_id() + "";
                CommentTextMsgDialog dialog = new CommentTextMsgDialog(mContext, R.style.Dialog_Fullscreen);
                dialog.setmOnTextSendListener(new CommentTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        // Sending only forwards the typed text with the captured ids; posting it
                        // is left to the listener.
                        onCommentClickListener.seenMsg(parentCommentId, toUserId, msg);
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                dialog.setHint("回复 " + model.getUser_nickname() + ":");
                dialog.show();
            }
        });
        ImageView iv_more_comment = (ImageView) helper.findView(R.id.iv_commit);
        // The more button is hidden on the current user's own comments and shown on everyone
        // else's.
        iv_more_comment.setVisibility(mUserId.equals("" + item.getUser_id()) ? View.GONE : View.VISIBLE);
        iv_more_comment.setOnClickListener(view -> {
            onCommentClickListener.onMore(item);
        });
        TextView tv_look_more = (TextView) helper.findView(R.id.tv_look_more);
        // Shown only when the comment has at least one reply; the reply list must not be null
        // here.
        tv_look_more.setVisibility(item.getReplay_list().size() > 0 ? View.VISIBLE : View.GONE);
        tv_look_more.setOnClickListener(view -> {
            onCommentClickListener.onLookMore(item);
        });
        TextView tv_zan = (TextView) helper.findView(R.id.tv_zan);
        // An is_star of 1 picks the selected icon; any other value shows the plain one.
        setDrawableLeft(item.getIs_star() == 1 ? R.mipmap.video_zan_select : R.mipmap.video_zan, tv_zan);
        tv_zan.setOnClickListener(view -> {
            onCommentClickListener.onZan(item);
        });
        tv_zan.setText(item.getStar()+"");
    }


    /**
     * Sizes the drawable to its minimum width and height and places it left of the text.
     * setCompoundDrawables draws nothing without bounds, so setBounds must come first.
     */
    public void setDrawableLeft(int resid, TextView tv) {
        Drawable drawableLeft = getContext().getResources().
                getDrawable(resid);
        drawableLeft.setBounds(0, 0,
                drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight());
        tv.setCompoundDrawables(drawableLeft,
                null, null,
                null);
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    /**
     * Callbacks for every action in a comment row. Each receives the bound comment or reply.
     * seenMsg receives the ids captured when the reply dialog opened, plus the typed text.
     */
    public interface OnCommentClickListener {
        void onMore(VideoBean.DataDTO item);

        void onLookMore(VideoBean.DataDTO item);

        void onZan(VideoBean.DataDTO item);

        void seenMsg(String parentCommentId, String toUserId, String msg);

        void delete(VideoBean.DataDTO.ReplayListDTO item);
    }

    public void setType(int type) {
        this.type = type;
    }
}
