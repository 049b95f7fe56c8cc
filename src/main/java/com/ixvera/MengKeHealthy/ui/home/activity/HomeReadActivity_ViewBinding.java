/*
 * Looks up the three required views of HomeReadActivity in the given root and assigns them to its
 * fields. unbind clears them again and may run only once.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * HomeReadActivity 的视图字段与点击事件的绑定；unbind() 解除。
 */
public class HomeReadActivity_ViewBinding implements Unbinder {
  private HomeReadActivity target;

  public HomeReadActivity_ViewBinding(HomeReadActivity target) {
    // Uses the activity's decor view as the root, so all three ids must exist in its content.
    this(target, target.getWindow().getDecorView());
  }

  public HomeReadActivity_ViewBinding(final HomeReadActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeReadActivity target = this.target;
    // A second call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails fast.
    this.target = null;

    target.rvView = null;
    target.slView = null;
    target.emptyLayout = null;
  }
}
