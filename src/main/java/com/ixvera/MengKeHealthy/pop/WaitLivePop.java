/*
 * Bottom popup for a live-room mic link with two states set by setMaiState: waiting, with the
 * button reading "取消申请", and linked, with the button reading "下麦" and the success label shown. A
 * click on the button reads the state last set and reports cancelApply or underWheat to the
 * listener, which receives the user id stored by setMaiBean. The popup then dismisses itself. Call
 * setMaiBean and setMaiState before showing, since the click path depends on both.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.model.UserInfo;
import com.ixvera.MengKeHealthy.ui.live.bean.LiveRoomBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

import razerdp.basepopup.BasePopupWindow;

public class WaitLivePop extends BasePopupWindow {

    @BindView(R.id.tv_mai_state)
    TextView tvMaiState;
    @BindView(R.id.riv_view1)
    RoundedImageView rivView1;
    @BindView(R.id.riv_view2)
    RoundedImageView rivView2;
    @BindView(R.id.tv_mai_btn)
    TextView tvMaiBtn;
    @BindView(R.id.tv_mai_success)
    TextView tvMaiSuccess;

    private Activity mContext;
    private String mType;

    /**
     * Only setMaiState sets this. It defaults to false, so before that call a click counts as
     * cancelling the application.
     */
    private boolean isMaiSuccess;

    public OnWaitLiveInterface onWaitLiveInterface;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_wait_live);
    }

    public WaitLivePop(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        // Binding must come before initBtn, which dereferences tvMaiBtn.
        ButterKnife.bind(this, getContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        initBtn();
        setOutSideDismiss(true);
    }

    private void initBtn() {
        // The callback is chosen from isMaiSuccess at click time. dismiss runs in both branches,
        // even when no listener is set.
        tvMaiBtn.setOnClickListener(view -> {
            if (isMaiSuccess) {
                if (null != onWaitLiveInterface) {
                    onWaitLiveInterface.underWheat(mType);
                }
            } else {
                if (null != onWaitLiveInterface) {
                    onWaitLiveInterface.cancelApply();
                }
            }
            dismiss();
        });
    }

    /**
     * Button style, button label, state icon, state text and the visibility of tvMaiSuccess all
     * change together with the flag that decides what the next click reports.
     */
    public void setMaiState(boolean isSuccess) {
        this.isMaiSuccess = isSuccess;
        if (isSuccess) {
            tvMaiBtn.setBackgroundResource(R.drawable.shape_mai_state_22radius);
            tvMaiBtn.setTextColor(mContext.getResources().getColor(R.color.colorTheme));
            tvMaiBtn.setText("下麦");
            setDrawableLeft(R.mipmap.mai_state_success, tvMaiState);
            tvMaiState.setText("连麦成功");
            tvMaiSuccess.setVisibility(View.VISIBLE);
        } else {
            tvMaiBtn.setBackgroundResource(R.drawable.shape_mai_f6f7f9_22radius);
            tvMaiBtn.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvMaiBtn.setText("取消申请");
            setDrawableLeft(R.mipmap.mai_success_state, tvMaiState);
            tvMaiState.setText("等待连麦");
            tvMaiSuccess.setVisibility(View.GONE);
        }
    }

    /**
     * user_id is kept for the underWheat callback. Both userInfo and liveRoomBean are dereferenced
     * directly, so neither may be null.
     */
    public void setMaiBean(UserInfo userInfo, String user_id, LiveRoomBean liveRoomBean) {
        mType = user_id;
        ImageUtils.getPic(userInfo.getHead_img(), rivView1, mContext);
        ImageUtils.getPic(liveRoomBean.getAvatar(), rivView2, mContext);
    }

    /**
     * The drawable's minimum width and height become its bounds. Passing null for the other three
     * slots clears any other compound drawables on textview.
     */
    public void setDrawableLeft(int drawableId, TextView textview) {
        Drawable drawable = mContext.getResources().getDrawable(drawableId);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textview.setCompoundDrawables(drawable, null, null, null);
    }

    public void setOnWaitLiveInterface(OnWaitLiveInterface onWaitLiveInterface) {
        this.onWaitLiveInterface = onWaitLiveInterface;
    }

    /**
     * underWheat receives the id stored by setMaiBean, or null if that was never called.
     * cancelApply fires from the waiting state.
     */
    public interface OnWaitLiveInterface {
        void underWheat(String user_id);

        void cancelApply();
    }
}
