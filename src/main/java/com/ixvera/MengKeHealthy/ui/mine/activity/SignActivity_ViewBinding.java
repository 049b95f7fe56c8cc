/*
 * Finds the sign-in screen's views by id, assigns them to the activity's fields, and connects the
 * back icon, the shop link and the check-in area to the activity's onClick. Each clickable view is
 * kept in its own field so that unbind can remove its listener. unbind sets all eleven view fields
 * and the three listeners to null, and it may only run once.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.hzw.zwcalendar.ZWCalendarView;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View ivBackClickView;

  private View tvSignShopClickView;

  private View rlSignClickView;

  public SignActivity_ViewBinding(SignActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // viewTop is bound as a plain View, so findRequiredView is enough and no cast is needed.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // One lookup serves both the field and the click handler. The description string names both,
    // so the error message covers both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, then calls
    // doClick. doClick passes the clicked view to onClick, whose switch on the view id tells the
    // three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_shop, "field 'tvSignShop' and method 'onClick'");
    target.tvSignShop = Utils.castView(view, R.id.tv_sign_shop, "field 'tvSignShop'", TextView.class);
    tvSignShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llSignCenter = Utils.findRequiredViewAsType(source, R.id.ll_sign_center, "field 'llSignCenter'", LinearLayout.class);
    target.ivCenterTop = Utils.findRequiredViewAsType(source, R.id.iv_center_top, "field 'ivCenterTop'", ImageView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", ZWCalendarView.class);
    // The check-in area uses the same pattern: one lookup, a cast into the field, and a click
    // listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'rlSign' and method 'onClick'");
    target.rlSign = Utils.castView(view, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    rlSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllDay = Utils.findRequiredViewAsType(source, R.id.tv_all_day, "field 'tvAllDay'", TextView.class);
    target.tvSignContent = Utils.findRequiredViewAsType(source, R.id.tv_sign_content, "field 'tvSignContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.ivBack = null;
    target.tvSignShop = null;
    target.rlTitle = null;
    target.llSignCenter = null;
    target.ivCenterTop = null;
    target.tvRule = null;
    target.mCalendarView = null;
    target.rlSign = null;
    target.tvAllDay = null;
    target.tvSignContent = null;

    // The click views are held in this binding, not read from the target, so their listeners can
    // still be removed after the target's fields have been set to null.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvSignShopClickView.setOnClickListener(null);
    tvSignShopClickView = null;
    rlSignClickView.setOnClickListener(null);
    rlSignClickView = null;
  }
}
