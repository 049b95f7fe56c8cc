/*
 * Butter Knife binding for the payment screen: the constructor looks up each required view by id,
 * assigns it to the activity's field, and gives the four clickable views a debouncing listener
 * that forwards to `onClick`. `unbind` clears those fields and listeners, and a second call fails
 * because `target` is already null.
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

public class PayImmediatelyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first `unbind`, which is how a repeated `unbind` is detected.
   */
  private PayImmediatelyActivity target;

  /**
   * The clickable views are kept so `unbind` can detach their listeners after the activity fields
   * are cleared.
   */
  private View rlWxpayView;

  private View rlAlipayView;

  private View tvWithdrawView;

  private View leftResView;

  /**
   * Searches the whole window's decor view for the ids.
   */
  public PayImmediatelyActivity_ViewBinding(PayImmediatelyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayImmediatelyActivity_ViewBinding(final PayImmediatelyActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing from the layout or the view
    // has another type.
    target.ivWxpay = Utils.findRequiredViewAsType(source, R.id.iv_wxpay, "field 'ivWxpay'", ImageView.class);
    target.ivWxpaySelector = Utils.findRequiredViewAsType(source, R.id.iv_wxpay_selector, "field 'ivWxpaySelector'", ImageView.class);
    // One lookup serves both the `rlWxpay` field and its click listener.
    View view = Utils.findRequiredView(source, R.id.rl_wxpay, "field 'rlWxpay' and method 'onClick'");
    target.rlWxpay = Utils.castView(view, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
    rlWxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ivAlipaySelector = Utils.findRequiredViewAsType(source, R.id.iv_alipay_selector, "field 'ivAlipaySelector'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onClick'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    // `left_res` gets only a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.left_res, "method 'onClick'");
    leftResView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayImmediatelyActivity target = this.target;
    // Reached on a second call, after `target` was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWxpay = null;
    target.ivWxpaySelector = null;
    target.rlWxpay = null;
    target.ivAlipay = null;
    target.ivAlipaySelector = null;
    target.rlAlipay = null;
    target.tvWithdraw = null;
    target.tvMoney = null;
    target.tvCountdown = null;

    // Listeners are detached so the views no longer call back into the released activity.
    rlWxpayView.setOnClickListener(null);
    rlWxpayView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    leftResView.setOnClickListener(null);
    leftResView = null;
  }
}
