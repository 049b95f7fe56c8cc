/*
 * Shows a popup of live-room actions that slides in from the bottom and forwards each tap to an
 * OnLiveMoreListener. The constructor binds the view fields with ButterKnife against the layout
 * built in onCreateContentView, so setType, setShowMute and setDrawableTop work only after
 * construction. setType chooses which buttons are visible, and setShowState stores the user type
 * that gates the manage action. onClick closes the popup before dispatching to the listener.
 */
package com.ixvera.MengKeHealthy.pop;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;
import com.example.framwork.utils.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class MoreLivePop extends BasePopupWindow {
    @BindView(R.id.tv_live_share)
    TextView tvLiveShare;
    @BindView(R.id.tv_live_switch)
    TextView tvLiveSwitch;
    @BindView(R.id.tv_live_soud)
    TextView tvLiveSoud;
    @BindView(R.id.tv_live_manage)
    TextView tvLiveManage;
    @BindView(R.id.tv_live_report)
    TextView tvLiveReport;
    @BindView(R.id.tv_small_img)
    TextView tvSmallImg;

    /**
     * Used to load resources and as the context for the permission toast.
     */
    private Activity mContext;
    /**
     * Compared with "0" in onClick; null or any other value lets the manage action through.
     */
    private String mUserType;

    /**
     * Type 1 shows small image and report and hides switch and sound; type 2 does the reverse; any
     * other value hides all four. Share and manage keep their current visibility.
     */
    public void setType(int type) {
        tvSmallImg.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        tvLiveReport.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        tvLiveSwitch.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        tvLiveSoud.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    public MoreLivePop(Activity context) {
        super(context);
        this.mContext = context;
        // Binding needs getContentView, which the base class has already built by this point
        // through onCreateContentView.
        ButterKnife.bind(this, getContentView());
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_more_live);
    }


    @OnClick({R.id.tv_live_share, R.id.tv_live_switch, R.id.tv_live_soud, R.id.tv_small_img, R.id.tv_live_report, R.id.tv_live_manage})
    public void onClick(View view) {
        // Every button dismisses the popup first, even when no listener is set or permission is
        // denied.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_live_share:
                if (onLiveMoreListener != null) {
                    onLiveMoreListener.onShare();
                }
                break;
            case R.id.tv_live_report:
                if (onLiveMoreListener != null) {
                    onLiveMoreListener.onReport();
                }
                break;
            case R.id.tv_live_switch:
                if (onLiveMoreListener != null) {
                    onLiveMoreListener.onSwitch();
                }
                break;
            case R.id.tv_live_soud:
                if (onLiveMoreListener != null) {
                    onLiveMoreListener.onSoud();
                }
                break;
            case R.id.tv_live_manage:

                if (onLiveMoreListener != null) {
                    // With user type "0" a toast is shown and onManage is skipped. When no
                    // listener is set, no check is made at all.
                    if ("0".equals(mUserType)) {
                        ToastUtil.show(mContext, "暂无权限");
                        return;
                    }
                    onLiveMoreListener.onManage();
                }
                break;
            case R.id.tv_small_img:
                if (onLiveMoreListener != null) {
                    onLiveMoreListener.onSmallImg();
                }
                break;
        }
    }

    /**
     * Public and nullable, so every case checks it before calling.
     */
    public OnLiveMoreListener onLiveMoreListener;

    public void setOnLiveMoreListener(OnLiveMoreListener onLiveMoreListener) {
        this.onLiveMoreListener = onLiveMoreListener;
    }

    /**
     * Each method has an empty default, so a listener overrides only the actions it handles.
     */
    public interface OnLiveMoreListener {
        default void onSwitch() {
        }

        default void onShare() {
        }

        default void onReport() {
        }

        default void onSmallImg() {
        }

        default void onSoud() {
        }

        default void onManage() {
        }
    }

    public void setShowState(String userType) {
        this.mUserType = userType;
    }

    /**
     * true puts the muted icon on the sound button, false the normal one.
     */
    public void setShowMute(boolean is) {
        setDrawableTop(is ? R.mipmap.live_no_soud : R.mipmap.live_soud, tvLiveSoud);
    }

    public void setDrawableTop(int drawableTop, TextView textView) {
        Drawable drawable = mContext.getResources().getDrawable(drawableTop);
        // setCompoundDrawables needs explicit bounds, so the drawable's minimum size is used to
        // draw it at its own size. Only the top slot is filled; the other three are cleared.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        /* 画TextView的上方图片 */
        textView.setCompoundDrawables(null, drawable, null, null);
    }

}
