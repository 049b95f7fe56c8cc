/*
 * Looks up the six views of the area code popup by id in the inflated content and stores them in
 * the popup's fields, then clears those fields again on unbind. Each lookup fails if the id is
 * missing or the view has the wrong type, so the layout must contain all six views.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.widget.SideLetterBar;

public class AreaCodePop_ViewBinding implements Unbinder {
  private AreaCodePop target;

  public AreaCodePop_ViewBinding(AreaCodePop target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when a lookup fails.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.rlvCity = Utils.findRequiredViewAsType(source, R.id.rlv_city, "field 'rlvCity'", RecyclerView.class);
    target.sideLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_ber, "field 'sideLetterBar'", SideLetterBar.class);
    target.mTvLetterOverlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'mTvLetterOverlay'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.nsvView = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsvView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    AreaCodePop target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.rlvCity = null;
    target.sideLetterBar = null;
    target.mTvLetterOverlay = null;
    target.ivClose = null;
    target.nsvView = null;
  }
}
