/*
 * Shows a popup with an inviting user's avatar and name, an invitation line and agree and refuse
 * buttons, and passes the stored invitation bean to a listener on either choice. The caller gives
 * the invitation with setContent and the listener with setInviteLianMaiListener, then shows the
 * popup. Each button tap notifies the listener if one is set and then dismisses.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.live.bean.socket.SocketResponseBodyBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

public class InvitationMaiPop extends PopupWindow {
    @BindView(R.id.riv_view)
    RoundedImageView rivView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_invitation_state)
    TextView tvInvitationState;//邀请连麦文本
    private View view;
    private Activity mContext;
    private InviteLianMaiListener inviteLianmaiListener;
    private SocketResponseBodyBean maiBean;

    public InvitationMaiPop(Activity activity) {
        super(activity);
        this.mContext = activity;
        init();
    }

    /**
     * The width is 80% of the default display width, for example 1080 px gives 864. The
     * transparent background drawable leaves only the layout's own look visible, and focusable
     * lets the popup take input.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_invitation_mai, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setAnimationStyle(R.style.AppTheme);
        setWidth(mContext.getWindowManager().getDefaultDisplay().getWidth() * 8 / 10);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Both buttons pass maiBean, which is null if setContent never got a bean, and dismiss whether
     * or not a listener is set.
     */
    @OnClick({R.id.tv_agree, R.id.tv_refuse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refuse:
                if (inviteLianmaiListener != null) {
                    inviteLianmaiListener.onRefuse(maiBean);
                }
                dismiss();
                break;
            case R.id.tv_agree:
                if (inviteLianmaiListener != null) {
                    inviteLianmaiListener.onConfirm(maiBean);
                }
                dismiss();
                break;
        }
    }


    /**
     * A null bean is ignored, which keeps the previous invitation, image and text.
     */
    public void setContent(SocketResponseBodyBean bean) {
        if (bean != null) {
            this.maiBean = bean;
            ImageUtils.getPic(bean.getUhead(), rivView, mContext);
            tvName.setText(bean.getUname());
            tvInvitationState.setText(bean.getUname()+"邀请你和TA一起连麦哦");
        }
    }


    public void setInviteLianMaiListener(InviteLianMaiListener listlistener) {
        this.inviteLianmaiListener = listlistener;
    }

    public interface InviteLianMaiListener {
        void onRefuse(SocketResponseBodyBean bean);

        void onConfirm(SocketResponseBodyBean bean);
    }
}
