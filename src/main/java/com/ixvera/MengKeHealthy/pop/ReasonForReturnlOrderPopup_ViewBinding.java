/*
 * Wires ReasonForReturnlOrderPopup's @BindView fields. The constructor looks each id up under the
 * given root view and stores it cast to its field type, and unbind clears them again.
 * findRequiredViewAsType fails with an exception naming the field when an id is missing or of
 * another type.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class ReasonForReturnlOrderPopup_ViewBinding implements Unbinder {
  private ReasonForReturnlOrderPopup target;

  public ReasonForReturnlOrderPopup_ViewBinding(ReasonForReturnlOrderPopup target, View source) {
    this.target = target;

    target.rlvReason = Utils.findRequiredViewAsType(source, R.id.rlv_reason, "field 'rlvReason'", RecyclerView.class);
    target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ReasonForReturnlOrderPopup target = this.target;
    // A second unbind call throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvReason = null;
    target.llPop = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvTitle = null;
  }
}
