/*
 * Binds views of the inflated layout onto a MyCollectFragment's fields and sends clicks on
 * tv_select and tv_delete to its onClick; unbind reverses both. The constructor does all lookups
 * and fails at once if a required id is missing or has the wrong widget type. unbind is meant to
 * run once: it nulls the fragment's view fields and detaches the two listeners through the view
 * references this class keeps.
 */
package com.ixvera.MengKeHealthy.ui.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectFragment_ViewBinding implements Unbinder {
    private MyCollectFragment target;
    /**
     * Kept here so unbind can still detach the listener after the fragment's tvSelect field has
     * been set to null.
     */
    private View tvSelectView;
    private View tvDeleteView;

    public MyCollectFragment_ViewBinding(final MyCollectFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout; the
        // quoted text names the field in that error message.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        tvSelectView = view;
        // Both buttons call the same target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyCollectFragment target = this.target;
        // A second unbind fails here, because the target is cleared just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.emptyLayout = null;
        target.rvContent = null;
        target.refreshLayout = null;
        target.tvSelect = null;
        target.tvDelete = null;
        target.rlBottom = null;
        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listener classes.
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
    }
}
