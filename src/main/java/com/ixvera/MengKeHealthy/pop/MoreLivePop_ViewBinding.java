/*
 * Binds MoreLivePop's six action TextViews from a source view and sends each click to the target's
 * onClick(View). The constructor finds each view by id and casts it, keeps a private reference to
 * it, and attaches a debouncing listener. unbind nulls the target's fields and detaches those
 * listeners, and it may run only once.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class MoreLivePop_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, where null marks the binding as released.
   */
  private MoreLivePop target;

  /**
   * Held so unbind can detach the listener; there is one such field for each of the six clickable
   * views.
   */
  private View view7f0907ad;

  private View view7f0907b0;

  private View view7f0907ae;

  private View view7f0907aa;

  private View view7f09087b;

  private View view7f0907ac;

  public MoreLivePop_ViewBinding(final MoreLivePop target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source, so the popup's content layout must keep all six ids.
    view = Utils.findRequiredView(source, R.id.tv_live_share, "field 'tvLiveShare' and method 'onClick'");
    target.tvLiveShare = Utils.castView(view, R.id.tv_live_share, "field 'tvLiveShare'", TextView.class);
    view7f0907ad = view;
    // Rapid repeat taps are dropped before reaching onClick, which dismisses the popup and
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_switch, "field 'tvLiveSwitch' and method 'onClick'");
    target.tvLiveSwitch = Utils.castView(view, R.id.tv_live_switch, "field 'tvLiveSwitch'", TextView.class);
    view7f0907b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_soud, "field 'tvLiveSoud' and method 'onClick'");
    target.tvLiveSoud = Utils.castView(view, R.id.tv_live_soud, "field 'tvLiveSoud'", TextView.class);
    view7f0907ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_manage, "field 'tvLiveManage' and method 'onClick'");
    target.tvLiveManage = Utils.castView(view, R.id.tv_live_manage, "field 'tvLiveManage'", TextView.class);
    view7f0907aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The binding order here differs from the field order, but each view is paired only with its
    // own field.
    view = Utils.findRequiredView(source, R.id.tv_small_img, "field 'tvSmallImg' and method 'onClick'");
    target.tvSmallImg = Utils.castView(view, R.id.tv_small_img, "field 'tvSmallImg'", TextView.class);
    view7f09087b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_report, "field 'tvLiveReport' and method 'onClick'");
    target.tvLiveReport = Utils.castView(view, R.id.tv_live_report, "field 'tvLiveReport'", TextView.class);
    view7f0907ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreLivePop target = this.target;
    // A second unbind throws here instead of dereferencing views that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLiveShare = null;
    target.tvLiveSwitch = null;
    target.tvLiveSoud = null;
    target.tvLiveManage = null;
    target.tvSmallImg = null;
    target.tvLiveReport = null;

    // Removing each listener stops stale taps from reaching a popup whose fields are already null.
    view7f0907ad.setOnClickListener(null);
    view7f0907ad = null;
    view7f0907b0.setOnClickListener(null);
    view7f0907b0 = null;
    view7f0907ae.setOnClickListener(null);
    view7f0907ae = null;
    view7f0907aa.setOnClickListener(null);
    view7f0907aa = null;
    view7f09087b.setOnClickListener(null);
    view7f09087b = null;
    view7f0907ac.setOnClickListener(null);
    view7f0907ac = null;
  }
}
