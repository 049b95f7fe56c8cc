/*
 * Connects the four SelectUserPopup view fields to the views with matching ids inside the source
 * view, and clears them again on unbind. Each lookup throws if the id is missing or has a
 * different type, and names the field in the message. unbind can succeed once; a second call
 * throws IllegalStateException because target is already null.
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

public class SelectUserPopup_ViewBinding implements Unbinder {

    private SelectUserPopup target;

    public SelectUserPopup_ViewBinding(SelectUserPopup target, View source) {
        this.target = target;

        target.rlvReason = Utils.findRequiredViewAsType(source, R.id.rlv_reason, "field 'rlvReason'", RecyclerView.class);
        target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    }

    @Override
    public void unbind() {
        SelectUserPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a repeated unbind hit the exception above.
        this.target = null;

        target.rlvReason = null;
        target.llPop = null;
        target.ivClose = null;
        target.etContent = null;
    }
}
