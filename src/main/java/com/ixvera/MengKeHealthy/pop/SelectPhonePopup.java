/*
 * Bottom sheet on the popup_select_list layout that shows two fixed number strings as choices,
 * with the title row hidden. Tapping the first row sends 0 and the second sends 1, so the listener
 * has to map the code back to the string that was shown. Cancel only dismisses. The structure
 * matches SelectLivePopup apart from the labels.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;

import razerdp.basepopup.BasePopupWindow;

//电话选择 弹出框
public class SelectPhonePopup extends BasePopupWindow {


    private Context mContext;
    private TextView tvTakePicture;
    private TextView tvSelectPicture;
    private TextView tvCancel;
    private OnSelectValueListener listener;
    private LinearLayout llTitle;

    public SelectPhonePopup(Context context, OnSelectValueListener listener) {
        super(context);
        this.listener = listener;
        mContext = context;
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
        // Needs tvCancel to be assigned already. Only onCreateContentView assigns it, so this
        // relies on that method having run inside super(context).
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
        llTitle.setVisibility(View.GONE);
        // Code 0 belongs to this label and code 1 to the next. Swapping the labels here changes
        // what each code means to the listener.
        tvTakePicture.setText("0000-1234567");
        tvSelectPicture.setText("0000-7654321");

        return inflate;
    }


    public interface OnSelectValueListener {
        void onSelect(int type);
    }
}
