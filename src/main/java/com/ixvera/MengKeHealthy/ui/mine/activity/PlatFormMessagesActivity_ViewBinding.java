/*
 * Binds the three views of PlatFormMessagesActivity by id and clears them again on unbind. The
 * one-argument constructor searches from the window's decor view, and the two-argument one accepts
 * any root view. unbind may run only once: a second call finds target null and throws.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlatFormMessagesActivity_ViewBinding implements Unbinder {
  private PlatFormMessagesActivity target;

  @UiThread
  public PlatFormMessagesActivity_ViewBinding(PlatFormMessagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatFormMessagesActivity_ViewBinding(PlatFormMessagesActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // layout or the view found has another type.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.rlvMessagesList = Utils.findRequiredViewAsType(source, R.id.rlv_messages_list, "field 'rlvMessagesList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatFormMessagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.rlvMessagesList = null;
    target.refreshLayout = null;
  }
}
