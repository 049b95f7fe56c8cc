/*
 * Finds the two route text views of a ChangePwdOneActivity, stores them in its fields and sends
 * both views' clicks to its onClick. unbind reverses this once.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class ChangePwdOneActivity_ViewBinding implements Unbinder {
  private ChangePwdOneActivity target;

  private View view2131298109;

  private View view2131298108;

  /**
   * Uses the window decor view as the search root, so the activity's layout must already be
   * inflated.
   */
  public ChangePwdOneActivity_ViewBinding(ChangePwdOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdOneActivity_ViewBinding(final ChangePwdOneActivity target, View source) {
    this.target = target;

    View view;
    // If tv_change_pwd is missing, findRequiredView throws, and the message names the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.tv_change_pwd, "field 'tvChangePwd' and method 'onClick'");
    target.tvChangePwd = Utils.castView(view, R.id.tv_change_pwd, "field 'tvChangePwd'", TextView.class);
    view2131298109 = view;
    // The debounced listener drops repeat taps made before the main thread re-enables clicks, so a
    // double tap opens only one new screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pwd_phone, "field 'tvChangePwdPhone' and method 'onClick'");
    target.tvChangePwdPhone = Utils.castView(view, R.id.tv_change_pwd_phone, "field 'tvChangePwdPhone'", TextView.class);
    view2131298108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdOneActivity target = this.target;
    // A repeated unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangePwd = null;
    target.tvChangePwdPhone = null;

    // Clearing each listener drops the listener's reference to the activity before the field is
    // nulled.
    view2131298109.setOnClickListener(null);
    view2131298109 = null;
    view2131298108.setOnClickListener(null);
    view2131298108 = null;
  }
}
