/*
 * Connects WriteEvaluateActivity's tvSubmit and rlvEvaluate fields to layout views and sends
 * submit clicks to its onClick(). unbind() undoes this once; a second call throws
 * IllegalStateException.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class WriteEvaluateActivity_ViewBinding implements Unbinder {
  private WriteEvaluateActivity target;

  private View tvSubmitView;

  @UiThread
  public WriteEvaluateActivity_ViewBinding(WriteEvaluateActivity target) {
    // Binds against the activity's decor view, so views are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteEvaluateActivity_ViewBinding(final WriteEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with the given description when the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlvEvaluate = Utils.findRequiredViewAsType(source, R.id.rlv_evaluate, "field 'rlvEvaluate'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.rlvEvaluate = null;

    // Removing the listener drops its reference to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
