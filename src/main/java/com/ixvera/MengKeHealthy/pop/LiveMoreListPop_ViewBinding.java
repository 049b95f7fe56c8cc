/*
 * Connects LiveMoreListPop's annotated fields to the views with matching ids in its content view,
 * and sets them back to null on unbind.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveMoreListPop_ViewBinding implements Unbinder {
    private LiveMoreListPop target;

    public LiveMoreListPop_ViewBinding(LiveMoreListPop target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given type, so the pop
        // layout must define all four.
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LiveMoreListPop target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvView = null;
        target.emptyLayout = null;
        target.ivClose = null;
        target.slView = null;
    }
}
