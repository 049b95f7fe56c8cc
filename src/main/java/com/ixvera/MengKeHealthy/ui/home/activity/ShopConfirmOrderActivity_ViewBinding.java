/*
 * Wires the views of ShopConfirmOrderActivity's layout into the activity's fields and sends taps
 * on six of them to the activity's single onClick(View) handler. The constructor looks up each
 * view by resource id under a source view, checks it against the field's type and assigns it. For
 * the clickable views it also attaches a debouncing listener and keeps the view in one of its own
 * fields. unbind() reverses all of this: it nulls every view field on the activity, detaches the
 * six listeners and drops its own references. It may run only once per binding.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixvera.MengKeHealthy.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * ShopConfirmOrderActivity 的视图字段与点击事件的绑定；unbind() 解除。
 */
public class ShopConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and nulled by unbind(), which treats null as
   * the sign that bindings were already cleared.
   */
  private ShopConfirmOrderActivity target;

  /**
   * Kept alongside the activity's typed field so unbind() can remove the listener from the exact
   * view it was set on; the five View fields below serve the same purpose.
   */
  private View llAddressYesView;

  private View rlCargaisonView;

  private View ivShopPhoneView;

  private View ivShopMessageView;

  private View llNoAddressView;

  private View tvGoPayView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have called
   * setContentView, or every required lookup below fails.
   */
  public ShopConfirmOrderActivity_ViewBinding(ShopConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, with the quoted field description in its
   * message, if the id isn't under source or the view isn't of the requested class. A layout
   * change that drops or retypes one of these ids therefore fails here rather than later as a
   * NullPointerException.
   */
  public ShopConfirmOrderActivity_ViewBinding(final ShopConfirmOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, saved for
    // unbind(), then given a listener.
    View view;
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Found untyped first because the same instance is needed both as the typed field and as the
    // holder of the listener.
    view = Utils.findRequiredView(source, R.id.ll_address_yes, "field 'llAddressYes' and method 'onClick'");
    target.llAddressYes = Utils.castView(view, R.id.ll_address_yes, "field 'llAddressYes'", LinearLayout.class);
    llAddressYesView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on by posting to the view's main-thread queue. A second tap on this or any other debounced
    // view before that post runs is dropped. All six listeners call the same target.onClick, which
    // must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, passed through unchanged so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.etAllMoney = Utils.findRequiredViewAsType(source, R.id.et_all_money, "field 'etAllMoney'", EditText.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    // Checked against RoundedImageView, so the element with this id in the layout must be that
    // class or a subclass, or the lookup throws.
    target.rvShowImg = Utils.findRequiredViewAsType(source, R.id.rv_show_img, "field 'rvShowImg'", RoundedImageView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvCargaison = Utils.findRequiredViewAsType(source, R.id.tv_cargaison, "field 'tvCargaison'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cargaison, "field 'rlCargaison' and method 'onClick'");
    target.rlCargaison = Utils.castView(view, R.id.rl_cargaison, "field 'rlCargaison'", LinearLayout.class);
    rlCargaisonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShopMoney = Utils.findRequiredViewAsType(source, R.id.tv_shop_money, "field 'tvShopMoney'", TextView.class);
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_phone, "field 'ivShopPhone' and method 'onClick'");
    target.ivShopPhone = Utils.castView(view, R.id.iv_shop_phone, "field 'ivShopPhone'", ImageView.class);
    ivShopPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_message, "field 'ivShopMessage' and method 'onClick'");
    target.ivShopMessage = Utils.castView(view, R.id.iv_shop_message, "field 'ivShopMessage'", ImageView.class);
    ivShopMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvTotalLevelAmount = Utils.findRequiredViewAsType(source, R.id.tv_totalLevel_amount, "field 'tvTotalLevelAmount'", TextView.class);
    target.tvCurIntegral = Utils.findRequiredViewAsType(source, R.id.tv_cur_integral, "field 'tvCurIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_no_address, "field 'llNoAddress' and method 'onClick'");
    target.llNoAddress = Utils.castView(view, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    llNoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Last of the six clickable views; its listener goes through the same shared onClick and the
    // same shared debounce flag as the others.
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay' and method 'onClick'");
    target.tvGoPay = Utils.castView(view, R.id.tv_go_pay, "field 'tvGoPay'", TextView.class);
    tvGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    target.llSender = Utils.findRequiredViewAsType(source, R.id.ll_sender, "field 'llSender'", LinearLayout.class);
    target.rlIntegral = Utils.findRequiredViewAsType(source, R.id.rl_integral, "field 'rlIntegral'", RelativeLayout.class);
    target.tvMoneyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_money_integral, "field 'tvMoneyIntegral'", TextView.class);
    target.ivYunImg = Utils.findRequiredViewAsType(source, R.id.iv_yun_img, "field 'ivYunImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying into a local lets the field be nulled up front, so a second call sees null and
    // throws instead of clearing again.
    ShopConfirmOrderActivity target = this.target;
    // Calling unbind twice throws IllegalStateException; callers must pair each binding with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases the view hierarchy for garbage collection even
    // if the activity object outlives it.
    target.llLayout = null;
    target.ivAddress = null;
    target.tvTag = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llAddressYes = null;
    target.rvView = null;
    target.etAllMoney = null;
    target.llMessage = null;
    target.rvShowImg = null;
    target.tvFreight = null;
    target.tvCargaison = null;
    target.rlCargaison = null;
    target.tvShopMoney = null;
    target.tvShopTitle = null;
    target.tvContent = null;
    target.ivShopPhone = null;
    target.ivShopMessage = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.tvTotalLevelAmount = null;
    target.tvCurIntegral = null;
    target.llNoAddress = null;
    target.tvTotal = null;
    target.tvMoney = null;
    target.tvGoPay = null;
    target.tvShowAll = null;
    target.llSender = null;
    target.rlIntegral = null;
    target.tvMoneyIntegral = null;
    target.ivYunImg = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity; the View fields are then nulled so this binding holds nothing either.
    llAddressYesView.setOnClickListener(null);
    llAddressYesView = null;
    rlCargaisonView.setOnClickListener(null);
    rlCargaisonView = null;
    ivShopPhoneView.setOnClickListener(null);
    ivShopPhoneView = null;
    ivShopMessageView.setOnClickListener(null);
    ivShopMessageView = null;
    llNoAddressView.setOnClickListener(null);
    llNoAddressView = null;
    tvGoPayView.setOnClickListener(null);
    tvGoPayView = null;
  }
}
