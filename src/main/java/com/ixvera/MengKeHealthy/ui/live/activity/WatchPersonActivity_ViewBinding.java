/*
 * Butter Knife binder that finds the three views WatchPersonActivity marks with @BindView, assigns
 * them to its fields, and nulls them again on unbind.
 */
package com.ixvera.MengKeHealthy.ui.live.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WatchPersonActivity_ViewBinding implements Unbinder {
  private WatchPersonActivity target;

  public WatchPersonActivity_ViewBinding(WatchPersonActivity target) {
    // Uses the window's decor view as the source, so binding must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  public WatchPersonActivity_ViewBinding(WatchPersonActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if its view is not the expected type.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WatchPersonActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
  }
}
