/*
 * Shows a viewer a host's co-hosting invitation with the host's avatar, name and whether it is
 * voice or video, and hands the same invitation message back to the listener on refuse or agree
 * before closing. The buttons are wired in onCreateContentView, while setContent fills the views
 * and stores the message that the buttons later pass on.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.SocketResponseBodyBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 观众收到主播的连麦邀请：同意 / 拒绝
 */
public class UserInvitationMaiPop extends BasePopupWindow {

    private RoundedImageView rivView;
    private TextView tvName;
    private TextView tvInvitationState;
    private Activity mContext;
    private InviteLianMaiListener inviteLianMaiListener;
    private SocketResponseBodyBean maiBean;

    public UserInvitationMaiPop(Activity context) {
        super(context);
        this.mContext = context;
        // Width is 80% of the display width, multiplied before dividing so integer division loses
        // less than a pixel: a 1080-pixel display gives 864.
        setWidth(context.getWindowManager().getDefaultDisplay().getWidth() * 8 / 10);
        // Touching outside does not close it, so the viewer must choose refuse or agree.
        setOutSideDismiss(false);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_invitation_mai);
        rivView = contentView.findViewById(R.id.riv_view);
        tvName = contentView.findViewById(R.id.tv_name);
        tvInvitationState = contentView.findViewById(R.id.tv_invitation_state);
        contentView.findViewById(R.id.tv_refuse).setOnClickListener(v -> {
            if (inviteLianMaiListener != null) {
                // maiBean is null if setContent was never called; the listener receives it as is.
                inviteLianMaiListener.onRefuse(maiBean);
            }
            dismiss();
        });
        contentView.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            if (inviteLianMaiListener != null) {
                inviteLianMaiListener.onConfirm(maiBean);
            }
            dismiss();
        });
        return contentView;
    }

    /**
     * 邀请消息：发起的主播（uname、uhead）与连麦类型（type 1 视频 2 语音）
     */
    public void setContent(SocketResponseBodyBean bean) {
        this.maiBean = bean;
        ImageUtils.getPic(bean.getUhead(), rivView, mContext);
        tvName.setText(bean.getUname());
        // Only type "2" reads as voice; "1", any other value or null falls back to video.
        tvInvitationState.setText("主播邀请你" + ("2".equals(bean.getType()) ? "语音" : "视频") + "连麦");
    }

    public void setInviteLianMaiListener(InviteLianMaiListener listener) {
        this.inviteLianMaiListener = listener;
    }

    public interface InviteLianMaiListener {
        void onRefuse(SocketResponseBodyBean bean);

        void onConfirm(SocketResponseBodyBean bean);
    }
}
