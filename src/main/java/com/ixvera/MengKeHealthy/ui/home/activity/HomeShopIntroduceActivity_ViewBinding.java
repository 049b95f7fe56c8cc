/*
 * Connects HomeShopIntroduceActivity's web view and two text fields to its layout, and sends taps
 * on the back and buy views to the activity's onClick. Those two views are found only to attach
 * listeners, so this binding keeps its own references to them for unbind. unbind sets the fields
 * to null and detaches both listeners, and works only once per binding.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.widget.TopProgressWebView;

public class HomeShopIntroduceActivity_ViewBinding implements Unbinder {
  private HomeShopIntroduceActivity target;

  /**
   * rlBackView and tvBuyView are held only so that unbind can detach their listeners. The activity
   * has no fields for these views.
   */
  private View rlBackView;

  private View tvBuyView;

  @UiThread
  public HomeShopIntroduceActivity_ViewBinding(HomeShopIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing view throws here and the activity never runs with a null
   * field.
   */
  @UiThread
  public HomeShopIntroduceActivity_ViewBinding(final HomeShopIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    target.tpView = Utils.findRequiredViewAsType(source, R.id.tp_view, "field 'tpView'", TopProgressWebView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView = view;
    // The debounced listener drops quick repeat taps. This matters for the buy button, which opens
    // a new screen on each tap that gets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShopIntroduceActivity target = this.target;
    // A second call to unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tpView = null;
    target.centerTitle = null;
    target.tvTitle = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the destroyed activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
