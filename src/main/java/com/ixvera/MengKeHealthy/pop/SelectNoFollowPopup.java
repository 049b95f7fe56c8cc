/*
 * Bottom sheet built from popup_select_no_follow with one action row and a cancel row. The action
 * row calls the argument-less OnSelectValueListener.onSelect and then dismisses, while cancel only
 * dismisses. The views are looked up once and not kept in fields, because nothing else uses them.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.View;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.utils.AnimationUtils;

import razerdp.basepopup.BasePopupWindow;

public class SelectNoFollowPopup extends BasePopupWindow {


    private OnSelectValueListener listener;

    public SelectNoFollowPopup(Context context, OnSelectValueListener listener) {
        super(context);
        this.listener = listener;
        setShowAnimation(AnimationUtils.bottomInmAnim());
        setDismissAnimation(AnimationUtils.bottomOutAnim());
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.popup_select_no_follow);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        inflate.findViewById(R.id.tv_take_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null, and then the tap just closes the popup.
                if (listener != null) {
                    listener.onSelect();
                }
                dismiss();
            }
        });
        return inflate;
    }

    public interface OnSelectValueListener {
        void onSelect();
    }
}
