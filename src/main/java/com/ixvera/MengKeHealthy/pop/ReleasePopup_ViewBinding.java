/*
 * Fills ReleasePopup's tvCancel and tvSubmit from the inflated view by id and clears them again in
 * unbind. A missing or mistyped view throws while binding.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class ReleasePopup_ViewBinding implements Unbinder {
  private ReleasePopup target;

  public ReleasePopup_ViewBinding(ReleasePopup target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleasePopup target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
  }
}
