/*
 * Connects ConnectActivity to its layout. The constructor looks up each view by id under a root
 * view and stores it in the activity's fields. It also wires the call row, message row and back
 * button to the activity's onClick through Butter Knife debouncing listeners. unbind reverses
 * this, clearing the fields and the three click listeners. Between the two calls the binder holds
 * the activity in target.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class ConnectActivity_ViewBinding implements Unbinder {
  private ConnectActivity target;

  private View rlPersonView;

  private View rlMessageView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public ConnectActivity_ViewBinding(ConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectActivity_ViewBinding(final ConnectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted text names the field in
    // that error.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPersonTime = Utils.findRequiredViewAsType(source, R.id.tv_person_time, "field 'tvPersonTime'", TextView.class);
    // This view serves both as the rlPerson field and as a click source. It is looked up once,
    // cast for the field, and kept in rlPersonView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_person, "field 'rlPerson' and method 'onClick'");
    target.rlPerson = Utils.castView(view, R.id.rl_person, "field 'rlPerson'", RelativeLayout.class);
    rlPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvShowTime = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tvShowTime'", TextView.class);
    target.ivShowLogo = Utils.findRequiredViewAsType(source, R.id.iv_show_logo, "field 'ivShowLogo'", ImageView.class);
    // The back button has only a click binding and no field, so ivBackView is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectActivity target = this.target;
    // Because target is cleared first, a second unbind fails at once instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.tvName = null;
    target.tvUrl = null;
    target.tvEmail = null;
    target.tvAddress = null;
    target.tvPersonTime = null;
    target.rlPerson = null;
    target.rlMessage = null;
    target.tvPhone = null;
    target.tvShowTime = null;
    target.ivShowLogo = null;

    // Removing the listeners drops the hold that the anonymous listener classes have on target,
    // the activity.
    rlPersonView.setOnClickListener(null);
    rlPersonView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
