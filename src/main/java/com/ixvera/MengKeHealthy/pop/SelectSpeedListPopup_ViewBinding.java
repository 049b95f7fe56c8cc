/*
 * Connects SelectSpeedListPopup's four item TextViews, its cancel TextView and its RecyclerView to
 * views in a source layout, and sends clicks on the five TextViews to target.onClick. Each clicked
 * view is also kept in a private field so that unbind can detach its listener after the target's
 * fields are cleared. The RecyclerView gets no click handling here, since its row taps go through
 * the adapter.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class SelectSpeedListPopup_ViewBinding implements Unbinder {
    private SelectSpeedListPopup target;

    /**
     * There is one field for each view that received a listener. recy_list has none because no
     * listener is placed on it.
     */
    private View view7f09079c;
    private View view7f09079d;
    private View view7f09079e;
    private View view7f09079f;
    private View view7f090734;

    public SelectSpeedListPopup_ViewBinding(final SelectSpeedListPopup target, View source) {
        this.target = target;

        View view;
        // The lookup fails with this description if tv_item1 is absent from the layout, so binding
        // stops at the first missing view.
        view = Utils.findRequiredView(source, R.id.tv_item1, "field 'tvItem1' and method 'onClick'");
        target.tvItem1 = Utils.castView(view, R.id.tv_item1, "field 'tvItem1'", TextView.class);
        view7f09079c = view;
        // The debouncing wrapper filters rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_item2, "field 'tvItem2' and method 'onClick'");
        target.tvItem2 = Utils.castView(view, R.id.tv_item2, "field 'tvItem2'", TextView.class);
        view7f09079d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_item3, "field 'tvItem3' and method 'onClick'");
        target.tvItem3 = Utils.castView(view, R.id.tv_item3, "field 'tvItem3'", TextView.class);
        view7f09079e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_item4, "field 'tvItem4' and method 'onClick'");
        target.tvItem4 = Utils.castView(view, R.id.tv_item4, "field 'tvItem4'", TextView.class);
        view7f09079f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f090734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Lookup and cast happen in one call, because this view needs no stored reference for
        // later listener removal.
        target.recy_list = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recy_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectSpeedListPopup target = this.target;
        // Calling unbind a second time throws here, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItem1 = null;
        target.tvItem2 = null;
        target.tvItem3 = null;
        target.tvItem4 = null;
        target.tvCancel = null;
        // recy_list is only nulled here; its adapter and layout manager are left as they are.
        target.recy_list = null;

        // The listeners are removed through the stored views, because the target fields were
        // nulled above.
        view7f09079c.setOnClickListener(null);
        view7f09079c = null;
        view7f09079d.setOnClickListener(null);
        view7f09079d = null;
        view7f09079e.setOnClickListener(null);
        view7f09079e = null;
        view7f09079f.setOnClickListener(null);
        view7f09079f = null;
        view7f090734.setOnClickListener(null);
        view7f090734 = null;
    }
}
