/*
 * Wires the views of a HealthyHistoryActivity into its fields and releases them again. The
 * constructor looks up four views by resource id and stores each one in a field. unbind nulls the
 * same four fields, and it may be called only once.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HealthyHistoryActivity_ViewBinding implements Unbinder {
    private HealthyHistoryActivity target;

    public HealthyHistoryActivity_ViewBinding(HealthyHistoryActivity target) {
        // With no root view given, the lookups search the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HealthyHistoryActivity_ViewBinding(HealthyHistoryActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the named
        // class; the quoted text names the field in that error.
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", SwipeRecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    public void unbind() {
        HealthyHistoryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind call hits the check above and
        // throws.
        this.target = null;

        target.rvView = null;
        target.emptyLayout = null;
        target.slView = null;
        target.tv_submit = null;
    }
}
