/*
 * Connects CreateLiveActivity's annotated fields to views looked up by id in a source view. Clicks
 * on the time field, cover image, submit button and broadcast button are routed to the activity's
 * onClick. Each clickable view is kept in a private field so that unbind can detach its listener.
 * unbind also nulls the activity's view fields and may run only once.
 */
package com.ixvera.MengKeHealthy.ui.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CreateLiveActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private CreateLiveActivity target;

    private View tvLiveTimeView;
    private View tvSubmitView;
    private View rivAddView;
    private View tvBroadcastView;

    public CreateLiveActivity_ViewBinding(CreateLiveActivity target) {
        // For an activity, the window's decor view serves as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public CreateLiveActivity_ViewBinding(final CreateLiveActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the text names the field and the
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_live_time, "field 'tvLiveTime' and method 'onClick'");
        target.tvLiveTime = Utils.castView(view, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
        tvLiveTimeView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before forwarding to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.riv_add, "field 'rivAdd' and method 'onClick'");
        target.rivAdd = Utils.castView(view, R.id.riv_add, "field 'rivAdd'", RoundedImageView.class);
        rivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_broadcast has a click handler but no field, so only its view is stored for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_broadcast, "method 'onClick'");
        tvBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    @Override
    public void unbind() {
        CreateLiveActivity target = this.target;
        // A second unbind fails fast instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvLiveTime = null;
        target.etTitle = null;
        target.etIntroduce = null;
        target.tvSubmit = null;
        target.rivAdd = null;
        // Listeners are removed so that the views no longer hold a reference back to the activity.
        tvLiveTimeView.setOnClickListener(null);
        tvLiveTimeView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        rivAddView.setOnClickListener(null);
        rivAddView = null;
        tvBroadcastView.setOnClickListener(null);
        tvBroadcastView = null;
    }
}
