/*
 * Connects HistoricalFeedbackActivity's four view fields to views in its layout, and disconnects
 * them again. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any root it is given. Each lookup throws if the id is missing or the view has another
 * type. unbind nulls every field and may run once; a second call throws.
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

public class HistoricalFeedbackActivity_ViewBinding implements Unbinder {
  private HistoricalFeedbackActivity target;

  public HistoricalFeedbackActivity_ViewBinding(HistoricalFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoricalFeedbackActivity_ViewBinding(HistoricalFeedbackActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoricalFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind reaches the exception
    // above instead of clearing again.
    this.target = null;

    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
    target.tv_submit = null;
  }
}
