/*
 * Bottom sheet on the popup_select_list layout with its title row hidden and fixed labels on the
 * two action rows. The first row sends code 0 and the second sends code 1 to the listener, and
 * cancel only dismisses. All view fields are assigned inside onCreateContentView.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;

import razerdp.basepopup.BasePopupWindow;

//连麦 弹出框
public class SelectLivePopup extends BasePopupWindow {


    private Context mContext;
    private TextView tvTakePicture;
    private TextView tvSelectPicture;
    private TextView tvCancel;
    private OnSelectValueListener listener;
    private LinearLayout llTitle;

    public SelectLivePopup(Context context, OnSelectValueListener listener) {
        super(context);
        this.listener = listener;
        mContext = context;
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
        // Reads tvCancel, which only onCreateContentView assigns, so this line needs that method
        // to have run during super(context).
        tvCancel.setTextColor(mContext.getResources().getColor(R.color.color_999999));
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
                listener.onSelect(0);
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
        // The labels are set here and there is no setter, so callers cannot change which two
        // choices appear.
        llTitle.setVisibility(View.GONE);
        tvTakePicture.setText("邀请连麦");
        tvSelectPicture.setText("连麦列表");

        return inflate;
    }


    public interface OnSelectValueListener {
        void onSelect(int type);
    }
}
