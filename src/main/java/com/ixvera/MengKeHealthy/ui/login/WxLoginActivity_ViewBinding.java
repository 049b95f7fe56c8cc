/*
 * Looks up the login screen's views in the activity's window, stores them in the activity's
 * fields, and sends clicks on three of them to the activity's one onClick method. Construction
 * must happen after the layout is set, since every lookup throws when its id is missing; unbind
 * undoes the work and can run only once.
 */
package com.ixvera.MengKeHealthy.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.widget.DrawableTextView;

public class WxLoginActivity_ViewBinding implements Unbinder {
  private WxLoginActivity target;

  /**
   * Held here because unbind nulls the activity's fields first, leaving these as the only
   * references through which the click listeners can still be removed.
   */
  private View llWxLoginView;
  private View tvPhoneLoginView;
  private View ivCheckStateView;

  public WxLoginActivity_ViewBinding(WxLoginActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's layout is
    // reachable by id.
    this(target, target.getWindow().getDecorView());
  }

  public WxLoginActivity_ViewBinding(WxLoginActivity target, View source) {
    this.target = target;

    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_wx_login, "field 'llWxLogin' and method 'onClick'");
    target.llWxLogin = Utils.castView(view, R.id.ll_wx_login, "field 'llWxLogin'", LinearLayout.class);
    llWxLoginView = view;
    // All three listeners call the same onClick, so that method has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "field 'tvPhoneLogin' and method 'onClick'");
    target.tvPhoneLogin = Utils.castView(view, R.id.tv_phone_login, "field 'tvPhoneLogin'", TextView.class);
    tvPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_state, "field 'ivCheckState' and method 'onClick'");
    target.ivCheckState = Utils.castView(view, R.id.iv_check_state, "field 'ivCheckState'", ImageView.class);
    ivCheckStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dtvView = Utils.findRequiredViewAsType(source, R.id.dtv_view, "field 'dtvView'", DrawableTextView.class);
  }

  @Override
  public void unbind() {
    WxLoginActivity target = this.target;
    // Because target is nulled just below, a second unbind fails here with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBg = null;
    target.llWxLogin = null;
    target.tvPhoneLogin = null;
    target.ivCheckState = null;
    target.dtvView = null;

    llWxLoginView.setOnClickListener(null);
    llWxLoginView = null;
    tvPhoneLoginView.setOnClickListener(null);
    tvPhoneLoginView = null;
    ivCheckStateView.setOnClickListener(null);
    ivCheckStateView = null;
  }
}
