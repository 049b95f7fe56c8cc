/*
 * Attaches the splash-like activity's layout views to its fields and sends clicks from three views
 * to the activity's one onClick method, using ButterKnife's debouncing listeners. The constructor
 * does all lookups and listener wiring. unbind later clears the fields, detaches the listeners and
 * refuses a second call.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class SplashLikeActivity_ViewBinding implements Unbinder {
    private SplashLikeActivity target;

    /**
     * These keep the three clickable views so that unbind can remove their listeners, including
     * tv_change, which has no field on the activity.
     */
    private View view7f0907a1;
    private View view7f0907a3;
    private View view7f09073b;

    public SplashLikeActivity_ViewBinding(SplashLikeActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public SplashLikeActivity_ViewBinding(final SplashLikeActivity target, View source) {
        this.target = target;

        View view;
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        // findRequiredView throws if the id is missing from the layout, so a layout without
        // tv_jump fails here at bind time and not later on click.
        view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onClick'");
        target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
        view7f0907a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_jump_main, "field 'tvJumpMain' and method 'onClick'");
        target.tvJumpMain = Utils.castView(view, R.id.tv_jump_main, "field 'tvJumpMain'", TextView.class);
        view7f0907a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_change is looked up only to attach the click listener, and the activity tells it
        // apart by its id inside onClick.
        view = Utils.findRequiredView(source, R.id.tv_change, "method 'onClick'");
        view7f09073b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SplashLikeActivity target = this.target;
        // A second unbind lands here because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewTop = null;
        target.tvJump = null;
        target.rvView = null;
        target.tvJumpMain = null;

        // Listeners are removed before the view references are dropped, so no callback can reach
        // the activity after unbinding.
        view7f0907a1.setOnClickListener(null);
        view7f0907a1 = null;
        view7f0907a3.setOnClickListener(null);
        view7f0907a3 = null;
        view7f09073b.setOnClickListener(null);
        view7f09073b = null;
    }
}
