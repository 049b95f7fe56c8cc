/*
 * Looks up the activity's list, empty layout and refresh layout by id and assigns them to its
 * fields, then sets them back to null on unbind. The one-argument constructor searches from the
 * window's decor view. unbind may only run once; a second call throws IllegalStateException.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopDetailsCommentActivity_ViewBinding implements Unbinder {
  private ShopDetailsCommentActivity target;

  public ShopDetailsCommentActivity_ViewBinding(ShopDetailsCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailsCommentActivity_ViewBinding(ShopDetailsCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or if the view found is
    // of a different type.
    target.rcvCommentView = Utils.findRequiredViewAsType(source, R.id.rcv_comment_view, "field 'rcvCommentView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopDetailsCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at once instead of clearing the
    // fields twice.
    this.target = null;

    target.rcvCommentView = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
  }
}
