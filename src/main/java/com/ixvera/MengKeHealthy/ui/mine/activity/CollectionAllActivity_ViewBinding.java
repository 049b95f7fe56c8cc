/*
 * Looks up the empty-state layout, list and refresh layout, and stores them in a
 * CollectionAllActivity. The activity sets up the list's adapter and click handling itself.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionAllActivity_ViewBinding implements Unbinder {
  private CollectionAllActivity target;

  /**
   * Uses the window decor view as the search root, so the activity layout must already be set.
   */
  public CollectionAllActivity_ViewBinding(CollectionAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionAllActivity_ViewBinding(CollectionAllActivity target, View source) {
    this.target = target;

    // Throws if empty_layout is missing or is not a LinearLayout.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectionAllActivity target = this.target;
    // unbind works once; calling it again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.rvContent = null;
    target.refreshLayout = null;
  }
}
