/*
 * Binds views of the inflated layout onto a MyMusicFragment's fields, including rv_content as
 * rvView, and sends clicks on tv_select and tv_delete to its onClick. All lookups happen in the
 * constructor, which fails at once if a required view is missing or of the wrong type. unbind
 * clears the fragment's view fields and detaches both listeners, and a second call throws.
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

public class MyMusicFragment_ViewBinding implements Unbinder {
    private MyMusicFragment target;
    /**
     * Held so unbind can remove the listener even after target.tvSelect has been nulled.
     */
    private View tvSelectView;
    private View tvDeleteView;

    public MyMusicFragment_ViewBinding(final MyMusicFragment target, View source) {
        this.target = target;
        // The quoted field text appears in the exception thrown when the id is missing or the view
        // is not a LinearLayout.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        tvSelectView = view;
        // The fragment's onClick receives both buttons and switches on the view id.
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
        MyMusicFragment target = this.target;
        // Guards against a repeated unbind; the first call sets target to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.emptyLayout = null;
        target.rvView = null;
        target.refreshLayout = null;
        target.tvSelect = null;
        target.tvDelete = null;
        target.rlBottom = null;
        // Detaching the listeners drops the views' references to the fragment, and nulling the
        // fields drops this object's.
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
    }
}
