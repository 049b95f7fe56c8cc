/*
 * Connects the four SelectUserWaitPopup view fields to views found by id in the source view, and
 * nulls them on unbind. Each lookup throws if the id is absent or the view has another type, and
 * the message names the field. unbind clears target first, so a second call throws
 * IllegalStateException instead of touching the popup again.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class SelectUserWaitPopup_ViewBinding implements Unbinder {

    private SelectUserWaitPopup target;

    public SelectUserWaitPopup_ViewBinding(SelectUserWaitPopup target, View source) {
        this.target = target;

        target.rlvReason = Utils.findRequiredViewAsType(source, R.id.rlv_reason, "field 'rlvReason'", RecyclerView.class);
        target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    }

    @Override
    public void unbind() {
        SelectUserWaitPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvReason = null;
        target.llPop = null;
        target.ivClose = null;
        target.etContent = null;
    }
}
