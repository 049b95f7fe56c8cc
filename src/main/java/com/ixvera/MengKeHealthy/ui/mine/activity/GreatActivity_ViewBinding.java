/*
 * Wires GreatActivity's list, empty layout and refresh container to its fields, and releases them
 * again. Each view is looked up by id with a required typed cast, so binding fails at once if the
 * layout lacks the id or the view has another class. unbind clears target first, so it can run
 * only once.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GreatActivity_ViewBinding implements Unbinder {
  private GreatActivity target;

  public GreatActivity_ViewBinding(GreatActivity target) {
    // With no explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GreatActivity_ViewBinding(GreatActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GreatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer references these three views.
    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
  }
}
