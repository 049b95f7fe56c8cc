/*
 * Connects ModifyPwdFirstActivity's annotated fields to views found under a root view and routes
 * clicks on the code and next buttons to its onClick. unbind reverses both the field assignments
 * and the listeners.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.example.framwork.widget.PasswordInputView;

public class ModifyPwdFirstActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then finds null and throws.
     */
    private ModifyPwdFirstActivity target;

    /**
     * The clickable views are kept here so unbind can still detach their listeners after the
     * activity's fields are cleared.
     */
    private View tvCodeView;
    private View tvNextView;

    public ModifyPwdFirstActivity_ViewBinding(ModifyPwdFirstActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPwdFirstActivity_ViewBinding(final ModifyPwdFirstActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field description if the id is missing or
        // the view is of another type.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.pivView = Utils.findRequiredViewAsType(source, R.id.piv_view, "field 'pivView'", PasswordInputView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPwdFirstActivity target = this.target;
        // Guards against double unbinding, which would otherwise null fields and listeners again
        // on views that may belong to a new binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.pivView = null;
        target.tvCode = null;
        target.tvNext = null;

        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
