/*
 * Connects HomeArticleSearchListFragment's three annotated view fields to the views with matching
 * ids under the given root, and clears them on unbind. findRequiredViewAsType throws if a view is
 * missing or has another type. unbind works once; a second call throws because target is already
 * null.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeArticleSearchListFragment_ViewBinding implements Unbinder {
    private HomeArticleSearchListFragment target;

    public HomeArticleSearchListFragment_ViewBinding(HomeArticleSearchListFragment target, View source) {
        this.target = target;

        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomeArticleSearchListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvView = null;
        target.emptyLayout = null;
        target.slView = null;
    }
}
