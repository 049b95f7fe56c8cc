/*
 * Centered one-button notice with a fixed message. Tapping the button dismisses the popup and then
 * notifies the IOneDialogListener passed to the constructor, which must not be null since it is
 * called unchecked.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;

import razerdp.basepopup.BasePopupWindow;

public class OneHintPop extends BasePopupWindow {

    public OneHintPop(Context context, IOneDialogListener listener) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        View rootView = getContentView();
        TextView txtTitle = rootView.findViewById(R.id.txt_title);
        txtTitle.setText("优先热门经销商，为您提供更便捷的服务");
        TextView btnSure = rootView.findViewById(R.id.btn_ok);
        btnSure.setText("确定");
        btnSure.setOnClickListener(v -> {
            dismiss();
            listener.clickLisenter();
        });
    }

    @Override
    public View onCreateContentView() {
        // Supplies the dialog_one_btn layout whose txt_title and btn_ok views the constructor
        // looks up and fills.
        return createPopupById(R.layout.dialog_one_btn);
    }

    public interface IOneDialogListener {

        void clickLisenter();
    }
}
