/*
 * A BasePopupWindow whose onCreateContentView returns getContentView(), adding no layout,
 * listeners or state of its own.
 */
package com.ixvera.MengKeHealthy.pop;

import android.content.Context;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

public class ContastPop extends BasePopupWindow {
    public ContastPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return getContentView();
    }



}
