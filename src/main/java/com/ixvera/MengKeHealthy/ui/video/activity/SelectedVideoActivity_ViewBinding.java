/*
 * Binds the activity's three view fields by id, searching the activity's decor view by default or
 * a given root view. Each lookup is required, so a missing id or wrong view type fails at bind
 * time. unbind() nulls the fields and drops the target, and a second call throws.
 */
package com.ixvera.MengKeHealthy.ui.video.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectedVideoActivity_ViewBinding implements Unbinder {
    private SelectedVideoActivity target;

    public SelectedVideoActivity_ViewBinding(SelectedVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectedVideoActivity_ViewBinding(SelectedVideoActivity target, View source) {
        this.target = target;

        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SelectedVideoActivity target = this.target;
        // target is cleared on the first call, so this check makes unbind usable only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvView = null;
        target.emptyLayout = null;
        target.slView = null;
    }
}
