/*
 * Binds InvitationMaiPop's view fields to a source layout and routes taps on the refuse and agree
 * views to its onClick; unbind undoes both.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class InvitationMaiPop_ViewBinding implements Unbinder {
  private InvitationMaiPop target;

  /**
   * Kept so unbind can remove the refuse view's click listener.
   */
  private View view7f090836;

  /**
   * Kept so unbind can remove the agree view's click listener.
   */
  private View view7f090715;

  public InvitationMaiPop_ViewBinding(final InvitationMaiPop target, View source) {
    this.target = target;

    View view;
    target.rivView = Utils.findRequiredViewAsType(source, R.id.riv_view, "field 'rivView'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onClick'");
    target.tvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    view7f090836 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    view7f090715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInvitationState = Utils.findRequiredViewAsType(source, R.id.tv_invitation_state, "field 'tvInvitationState'", TextView.class);
  }

  @Override
  public void unbind() {
    InvitationMaiPop target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivView = null;
    target.tvName = null;
    target.tvRefuse = null;
    target.tvAgree = null;
    target.tvInvitationState = null;

    // Removing the listeners stops the views from holding a reference to the popup through the
    // click handlers.
    view7f090836.setOnClickListener(null);
    view7f090836 = null;
    view7f090715.setOnClickListener(null);
    view7f090715 = null;
  }
}
