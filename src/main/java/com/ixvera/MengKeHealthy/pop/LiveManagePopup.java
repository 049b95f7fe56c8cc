/*
 * Bottom-sliding management menu for a live room that offers pin (置顶), put on wall (上墙), kick
 * (踢出直播间) and mute (禁言) actions for one viewer and reports the choice through
 * OnSelectValueListener. A caller names the target with setCurUser, which fetches the anchor's
 * mute list and shows the popup only once that list arrives, relabelling the mute row as unmute if
 * the viewer is already on it. setContent and setHaveContent hide or show rows on the same view
 * objects, so what they change stays in place until another call changes it. Each row passes a
 * fixed index, the current mute flag and the stored string, then dismisses.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.ui.live.bean.ManageUserBean;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class LiveManagePopup extends BasePopupWindow {
    private OnSelectValueListener listener;
    private Context mContext;
    private LinearLayout llTitle;
    private TextView tvTakePicture, tvSelectPicture;
    private TextView tvCancel;
    /**
     * Public so callers can change their text or visibility directly; they exist only after
     * onCreateContentView has run, and setContent and setCurUser depend on that.
     */
    public TextView tv_three, tv_four;

    /**
     * Set by setContent and passed back unchanged as the listener's third argument.
     */
    public String string;

    public LiveManagePopup(Context context) {
        super(context);
        this.mContext = context;

        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_select_list_more);
        llTitle = contentView.findViewById(R.id.ll_title);
        tvCancel = contentView.findViewById(R.id.tv_cancel);
        llTitle.setVisibility(View.GONE);
        tvCancel.setOnClickListener(v -> dismiss());
        tvTakePicture = contentView.findViewById(R.id.tv_take_picture);
        tvSelectPicture = contentView.findViewById(R.id.tv_select_picture);
        tv_three = contentView.findViewById(R.id.tv_three);
        tv_four = contentView.findViewById(R.id.tv_four);

        tvTakePicture.setText("置顶");
        tvSelectPicture.setText("上墙");
        tv_four.setText("禁言");

        tv_three.setText("踢出直播间");

        // Indices are fixed per row: pin 2, wall 3, kick (tv_three) 1, mute (tv_four) 0. The
        // listener must map them the same way.
        tvTakePicture.setOnClickListener(v -> {
            if (listener != null) listener.onSelect(2, isShowMute, string);
            dismiss();
        });
        tvSelectPicture.setOnClickListener(v -> {
            if (listener != null) listener.onSelect(3, isShowMute, string);
            dismiss();
        });
        tv_three.setOnClickListener(v -> {
            if (listener != null) listener.onSelect(1, isShowMute, string);
            dismiss();
        });
        tv_four.setOnClickListener(v -> {
            if (listener != null) listener.onSelect(0, isShowMute, string);
            dismiss();
        });

        return contentView;
    }

    /**
     * True means the target is not on the mute list, so index 0 should mute. False means it should
     * unmute. setCurUser resets it and the mute-list callback can clear it.
     */
    private boolean isShowMute = true;

    private boolean isSelf;

    /**
     * The flag is reset before the request so a previous viewer's state doesn't carry over. The
     * signed-in user's kick and mute rows are hidden at once, before the list returns, and this
     * method never makes them visible again.
     */
    public void setCurUser(String anchor_id, String user_id) {
        isShowMute = true;

        getMuteList(anchor_id, user_id);

        if (user_id.equals(AccountManger.getInstance(getContext()).getUserInfo().getUser_id())) {
            tv_four.setVisibility(View.GONE);
            tv_three.setVisibility(View.GONE);
        }
    }


    /**
     * Requests page 1 of the anchor's mute list. On success, if any entry's id as a string equals
     * user_id, the flag becomes false. For example, entries 12 and 57 with user_id "57" give the
     * 取消禁言 (unmute) label, and then the popup shows. On failure nothing is shown.
     */
    private void getMuteList(String anchor_id, String user_id) {
        ProRequest.get(mContext).setUrl(AppConfig.getUrl("v2/6230546ba15f7"))
                .addParam("anchor_id", anchor_id)
                .addParam("page", 1)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String string, String msg) {
                List<ManageUserBean> muteList = JSONUtils.jsonString2Beans(string, ManageUserBean.class);
                for (int i = 0; i < muteList.size(); i++) {
                    if (String.valueOf(muteList.get(i).getId()).equals(user_id)) isShowMute = false;
                }
                tv_four.setText(isShowMute ? "禁言" : "取消禁言");


                showPopupWindow();
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * When isSelf is false the kick and mute rows are hidden; otherwise both are shown. Called
     * after setCurUser with true, this makes them visible again even for the signed-in user.
     */
    public void setContent(String string, boolean isSelf) {
        this.string = string;
        this.isSelf = isSelf;
        if (!isSelf) {
            tv_four.setVisibility(View.GONE);
            tv_three.setVisibility(View.GONE);
        } else {
            tv_four.setVisibility(View.VISIBLE);
            tv_three.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set to true only by setHaveContent and never reset within this class.
     */
    public boolean aBoolean = false;

    /**
     * Hides the pin and wall rows, leaving kick, mute and cancel wherever those are visible.
     * Nothing in this class shows the two rows again.
     */
    public void setHaveContent() {
        aBoolean = true;
        tvTakePicture.setVisibility(View.GONE);
        tvSelectPicture.setVisibility(View.GONE);

    }

    public interface OnSelectValueListener {
        void onSelect(int index, boolean isShowMute, String value);
    }

    public void setListener(OnSelectValueListener listener) {
        this.listener = listener;
    }
}
