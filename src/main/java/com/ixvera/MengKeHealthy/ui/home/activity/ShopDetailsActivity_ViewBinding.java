/*
 * Binds the views of a ShopDetailsActivity from a root view into its fields, and attaches click
 * handling to twelve of them. Each of the twelve clickable views is looked up, cast, stored in
 * both the activity and a private field of this class, and given a listener that forwards to the
 * activity's single onClick(View). The other thirteen fields are only looked up and cast. unbind()
 * reverses the whole setup and can run only once.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.utils.adbanner.AdvanceView;
import com.ixvera.MengKeHealthy.widget.NoScrollWebView;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which is how a second unbind() is
   * detected.
   */
  private ShopDetailsActivity target;

  /**
   * The view fields in this class are kept only so unbind() can remove the click listeners it
   * attached; nothing else reads them.
   */
  private View view7f0902e4;

  private View view7f090869;

  private View view7f09076c;

  private View view7f09033e;

  private View view7f09087d;

  private View view7f090711;

  private View view7f09072a;

  private View view7f0907a2;

  private View view7f0907a0;

  private View view7f090733;

  private View view7f0903a4;

  private View view7f0907a4;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise every required lookup below throws.
   */
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing view or a wrong type throws IllegalStateException whose
   * message includes the quoted description string. The activity is left partly bound when that
   * happens.
   */
  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is absent; the description names both the field and the
    // click method, so the error message points at either binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against ImageView and throws on a mismatch instead of failing
    // later with a ClassCastException.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0902e4 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier click is
    // still pending re-enable, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All twelve listeners call the same onClick, so the activity must tell them apart by the
        // clicked view's id; for example, a tap on tv_buy_now arrives with id R.id.tv_buy_now.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onClick'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    view7f090869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details, "field 'tvDetails' and method 'onClick'");
    target.tvDetails = Utils.castView(view, R.id.tv_details, "field 'tvDetails'", TextView.class);
    view7f09076c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view7f09033e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which does the lookup and
    // type check in one call and needs no stored view, since there is no listener to remove.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", AdvanceView.class);
    view = Utils.findRequiredView(source, R.id.tv_specification, "field 'tvSpecification' and method 'onClick'");
    target.tvSpecification = Utils.castView(view, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
    view7f09087d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view7f090711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The type check is against NoScrollWebView, so the layout must declare that class for
    // webview, not a plain WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", NoScrollWebView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvOldMoney = Utils.findRequiredViewAsType(source, R.id.tv_old_money, "field 'tvOldMoney'", TextView.class);
    target.tvMonthlySalesNum = Utils.findRequiredViewAsType(source, R.id.tv_monthly_sales_num, "field 'tvMonthlySalesNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_baoyou, "field 'tvBaoyou' and method 'onClick'");
    target.tvBaoyou = Utils.castView(view, R.id.tv_baoyou, "field 'tvBaoyou'", TextView.class);
    view7f09072a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump_car, "field 'tvJumpCar' and method 'onClick'");
    target.tvJumpCar = Utils.castView(view, R.id.tv_jump_car, "field 'tvJumpCar'", TextView.class);
    view7f0907a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_car, "field 'tvJoinCar' and method 'onClick'");
    target.tvJoinCar = Utils.castView(view, R.id.tv_join_car, "field 'tvJoinCar'", TextView.class);
    view7f0907a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onClick'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    view7f090733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    view7f0903a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // nes_view must be an androidx NestedScrollView; any other scroll container fails the type
    // check here.
    target.nesView = Utils.findRequiredViewAsType(source, R.id.nes_view, "field 'nesView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onClick'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    view7f0907a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_goods_details, "field 'tvGoodsDetails'", TextView.class);
    target.tvPicsNum = Utils.findRequiredViewAsType(source, R.id.tv_pics_num, "field 'tvPicsNum'", TextView.class);
  }

  /**
   * Clears the activity's fields and detaches listeners; after this the activity must not touch
   * any bound view field, as each one is null.
   */
  @Override
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that even if a later step throws, the binding counts as
    // released.
    this.target = null;

    target.ivBack = null;
    target.tvShop = null;
    target.tvDetails = null;
    target.ivShare = null;
    target.banner = null;
    target.tvSpecification = null;
    target.tvAddress = null;
    target.webview = null;
    target.tvMoney = null;
    target.tvOldMoney = null;
    target.tvMonthlySalesNum = null;
    target.tvTitle = null;
    target.tvCollect = null;
    target.tvBaoyou = null;
    target.rlBanner = null;
    target.ivSign = null;
    target.ivCollect = null;
    target.tvJumpCar = null;
    target.tvJoinCar = null;
    target.tvBuyNow = null;
    target.llCollect = null;
    target.nesView = null;
    target.tvKefu = null;
    target.tvGoodsDetails = null;
    target.tvPicsNum = null;

    // Each listener is an anonymous class that captures target; removing it stops the views from
    // keeping the activity reachable after unbind.
    view7f0902e4.setOnClickListener(null);
    view7f0902e4 = null;
    view7f090869.setOnClickListener(null);
    view7f090869 = null;
    view7f09076c.setOnClickListener(null);
    view7f09076c = null;
    view7f09033e.setOnClickListener(null);
    view7f09033e = null;
    view7f09087d.setOnClickListener(null);
    view7f09087d = null;
    view7f090711.setOnClickListener(null);
    view7f090711 = null;
    view7f09072a.setOnClickListener(null);
    view7f09072a = null;
    view7f0907a2.setOnClickListener(null);
    view7f0907a2 = null;
    view7f0907a0.setOnClickListener(null);
    view7f0907a0 = null;
    view7f090733.setOnClickListener(null);
    view7f090733 = null;
    view7f0903a4.setOnClickListener(null);
    view7f0903a4 = null;
    view7f0907a4.setOnClickListener(null);
    view7f0907a4 = null;
  }
}
