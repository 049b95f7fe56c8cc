/*
 * Connects MyArictFragment's annotated fields to views in the inflated layout and routes clicks on
 * tv_select and tv_delete to its onClick. The constructor looks up each id in source and fails if
 * a view is missing or has the wrong type. unbind reverses this by nulling the fields and
 * detaching both listeners, and a second unbind call throws IllegalStateException.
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

public class MyArictFragment_ViewBinding implements Unbinder {
    private MyArictFragment target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    private View tvSelectView;
    private View tvDeleteView;

    public MyArictFragment_ViewBinding(MyArictFragment target, View source) {
        this.target = target;

        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        // The view is looked up as a plain View first, so the same reference serves as the
        // tvSelect field after the cast and as the click target.
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        tvSelectView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before passing them on to the
        // fragment's onClick.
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
        MyArictFragment target = this.target;
        // A null target means unbind already ran. The reference is cleared before the fields, so a
        // repeat call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyLayout = null;
        target.rvView = null;
        target.refreshLayout = null;
        target.tvSelect = null;
        target.tvDelete = null;
        target.rlBottom = null;

        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
    }
}
