/*
 * Shows a one-button notice that an after-sale application was withdrawn; the button only closes
 * the popup and nothing is reported back.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.View;

import com.ixvera.MengKeHealthy.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 售后申请已撤销的提示
 */
public class ApplicationCanceledPopu extends BasePopupWindow {

    public ApplicationCanceledPopu(Context context) {
        super(context);
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_application_canceled);
    }
}
