/*
 * Shows a bottom sheet with two action rows and a cancel row that slides in and out through
 * AnimationUtils, and reports the tapped action row to an OnSelectValueListener as an int code.
 * onCreateContentView inflates popup_select_list, stores the views in fields and wires the clicks.
 * setBlack, showTitle and showBlackTitle later rewrite the row labels, so they need those fields
 * to be assigned first. Every row click ends by dismissing the popup.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;

import razerdp.basepopup.BasePopupWindow;

//底部选择弹出框
public class SelectListPopup extends BasePopupWindow {


    private Context mContext;
    private TextView tvTakePicture;
    private TextView tvSelectPicture;
    private TextView tvCancel;
    /**
     * Optional; when null, row clicks only dismiss the popup.
     */
    private OnSelectValueListener listener;
    private LinearLayout llTitle;

    public SelectListPopup(Context context, OnSelectValueListener listener) {
        super(context);
        this.listener = listener;
        mContext = context;
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.popup_select_list);
        llTitle = inflate.findViewById(R.id.ll_title);
        tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        tvTakePicture = inflate.findViewById(R.id.tv_take_picture);
        tvTakePicture.setOnClickListener(v -> {
            if (listener != null) {
                // The code sent depends on the current label. After setBlack with a nonzero
                // argument the label equals this literal and the click sends 2; after setBlack(0)
                // or showBlackTitle it sends 0.
                if (tvTakePicture.getText().equals("取消拉黑")) {
                    listener.onSelect(2);
                } else {
                    listener.onSelect(0);
                }

            }
            dismiss();
        });

        tvSelectPicture = inflate.findViewById(R.id.tv_select_picture);
        tvSelectPicture.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(1);
            }
            dismiss();
        });
        return inflate;
    }


    /**
     * Zero picks the label that makes the first row send 0. Any other value, for example 1, picks
     * the label that makes it send 2.
     */
    public void setBlack(int isshowblack){
        tvTakePicture.setText(isshowblack == 0 ? "拉黑" :"取消拉黑");
    }

    /**
     * Sets the title row's visibility, greys the cancel text and replaces both labels, which
     * discards any label set earlier by setBlack.
     */
    public void showTitle(boolean isShow) {
        llTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvCancel.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        tvTakePicture.setText("邀请连麦");
        tvSelectPicture.setText("连麦列表");
    }

    public void showBlackTitle(boolean isShow) {
        llTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvCancel.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        tvTakePicture.setText("拉黑");
        tvSelectPicture.setText("举报");
    }

    public interface OnSelectValueListener {
        void onSelect(int type);
    }
}
