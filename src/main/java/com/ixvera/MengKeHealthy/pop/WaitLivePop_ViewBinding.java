/*
 * Connects WaitLivePop's five annotated view fields to views found by id under a root view, and
 * unbind clears them again.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class WaitLivePop_ViewBinding implements Unbinder {
  private WaitLivePop target;

  /**
   * Each lookup searches source by id and fails if the view is missing or of another type. The
   * quoted field name is used in that failure message.
   */
  public WaitLivePop_ViewBinding(WaitLivePop target, View source) {
    this.target = target;

    target.tvMaiState = Utils.findRequiredViewAsType(source, R.id.tv_mai_state, "field 'tvMaiState'", TextView.class);
    target.rivView1 = Utils.findRequiredViewAsType(source, R.id.riv_view1, "field 'rivView1'", RoundedImageView.class);
    target.rivView2 = Utils.findRequiredViewAsType(source, R.id.riv_view2, "field 'rivView2'", RoundedImageView.class);
    target.tvMaiBtn = Utils.findRequiredViewAsType(source, R.id.tv_mai_btn, "field 'tvMaiBtn'", TextView.class);
    target.tvMaiSuccess = Utils.findRequiredViewAsType(source, R.id.tv_mai_success, "field 'tvMaiSuccess'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitLivePop target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMaiState = null;
    target.rivView1 = null;
    target.rivView2 = null;
    target.tvMaiBtn = null;
    target.tvMaiSuccess = null;
  }
}
