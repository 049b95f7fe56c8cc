/*
 * Binds the views of LiveStateActivity by id and routes taps on its four buttons to the activity's
 * onClick. The constructor looks up each view under the given root and stores it in the matching
 * activity field. For clickable views it also keeps a reference in its own field and attaches a
 * debouncing listener. unbind reverses this: it clears the activity's fields, detaches every
 * stored listener and drops its own references, and it can run only once.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class LiveStateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as released.
   */
  private LiveStateActivity target;

  /**
   * Holds the tv_try view so unbind can remove its listener; the other three view fields do the
   * same for tv_service, tv_give_up and tv_apply.
   */
  private View view7f0908a5;

  private View view7f09085b;

  private View view7f090788;

  private View view7f09071f;

  public LiveStateActivity_ViewBinding(LiveStateActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LiveStateActivity_ViewBinding(final LiveStateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing from the
    // layout or the view has another type.
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // Clickable views are found once and then cast to the field type, so the same instance serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_try, "field 'tvTry' and method 'onClick'");
    target.tvTry = Utils.castView(view, R.id.tv_try, "field 'tvTry'", TextView.class);
    view7f0908a5 = view;
    // The debouncing wrapper filters rapid repeat taps before forwarding the view to onClick,
    // which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    view7f09085b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_up, "field 'tvGiveUp' and method 'onClick'");
    target.tvGiveUp = Utils.castView(view, R.id.tv_give_up, "field 'tvGiveUp'", TextView.class);
    view7f090788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llFail is bound as a plain field and gets no listener.
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    view7f09071f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.llFailContent = Utils.findRequiredViewAsType(source, R.id.ll_fail_content, "field 'llFailContent'", LinearLayout.class);
    target.ivShowBg = Utils.findRequiredViewAsType(source, R.id.iv_show_bg, "field 'ivShowBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveStateActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivState = null;
    target.tvState = null;
    target.tvTry = null;
    target.tvService = null;
    target.tvGiveUp = null;
    target.llFail = null;
    target.tvApply = null;
    target.tvReason = null;
    target.llFailContent = null;
    target.ivShowBg = null;

    // Listeners are removed so the views no longer reach the activity through the click callbacks,
    // which capture target.
    view7f0908a5.setOnClickListener(null);
    view7f0908a5 = null;
    view7f09085b.setOnClickListener(null);
    view7f09085b = null;
    view7f090788.setOnClickListener(null);
    view7f090788 = null;
    view7f09071f.setOnClickListener(null);
    view7f09071f = null;
  }
}
