/*
 * Finds the four views of LiveManagementActivity by id and writes them into its fields, and unbind
 * nulls the same fields. Each lookup throws if the id is missing or the view has another type, and
 * names the field in the message. The lookups are independent, so their order does not matter.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveManagementActivity_ViewBinding implements Unbinder {
  private LiveManagementActivity target;

  public LiveManagementActivity_ViewBinding(LiveManagementActivity target) {
    // Without an explicit root view, the window decor view is searched, which covers the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public LiveManagementActivity_ViewBinding(LiveManagementActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    target.tvCreateLive = Utils.findRequiredViewAsType(source, R.id.tv_create_live, "field 'tvCreateLive'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveManagementActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
    target.tvCreateLive = null;
  }
}
