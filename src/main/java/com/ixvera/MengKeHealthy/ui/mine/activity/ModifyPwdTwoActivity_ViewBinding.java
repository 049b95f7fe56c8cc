/*
 * Fills ModifyPwdTwoActivity's three annotated view fields from a root view and clears them in
 * unbind. No click listener is attached here because the activity sets its own on tvSure in
 * initClick.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class ModifyPwdTwoActivity_ViewBinding implements Unbinder {
    private ModifyPwdTwoActivity target;

    public ModifyPwdTwoActivity_ViewBinding(ModifyPwdTwoActivity target) {
        // Searches from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPwdTwoActivity_ViewBinding(ModifyPwdTwoActivity target, View source) {
        this.target = target;

        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.etNextNewPwd = Utils.findRequiredViewAsType(source, R.id.et_next_new_pwd, "field 'etNextNewPwd'", EditText.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    }

    @Override
    public void unbind() {
        ModifyPwdTwoActivity target = this.target;
        // A cleared binding throws rather than clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNewPwd = null;
        target.etNextNewPwd = null;
        target.tvSure = null;
    }
}
