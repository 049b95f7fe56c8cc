/*
 * Attaches OrderDetailsActivity's views to its fields and routes taps on eleven of them to the
 * activity's onClick. The constructor resolves every id against one root view. Most views only get
 * a field reference. The clickable ones are also stored privately and given a debouncing listener
 * that forwards the tapped view. unbind() is the reverse: it detaches the binding, nulls all 51
 * activity fields, then removes each stored view's listener. That order matters because the
 * listener removal cannot go through the activity's fields after they are cleared. A second
 * unbind() throws.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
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
 * OrderDetailsActivity 的视图字段与点击事件的绑定；unbind() 解除。
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the references. It is null after unbind, which is how a repeat call is
   * caught.
   */
  private OrderDetailsActivity target;

  /**
   * Back button, kept for listener removal in unbind.
   */
  private View ivBackView;

  /**
   * Shop phone icon, kept so its listener can be removed.
   */
  private View ivShopPhoneView;

  /**
   * Shop message icon, kept so its listener can be removed.
   */
  private View ivShopMessageView;

  /**
   * From here to tvEvaluationView, each field saves one order-action view (cancel, pay, delivery,
   * delete, copy, logistics, receipt, evaluation), so unbind can clear its listener without a new
   * lookup.
   */
  private View tvCancelView;

  private View tvGoPayView;

  private View tvGoDeliveryView;

  private View tvDeleteView;

  private View tvCopyView;

  private View tvLogisticsView;

  private View tvGoReceiptView;

  private View tvEvaluationView;

  /**
   * Uses the window's decor view as the search root. This only works once the activity's content
   * view is set.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // viewTop is stored as a plain View, so no cast check happens. It only has to exist in the
    // layout.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // The back icon is wired like every clickable view: required lookup, typed cast into the
    // field, saved reference, then a DebouncingOnClickListener forwarding to target.onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This run of lookups fills the status, payment, cancellation and address sections. None get
    // listeners here, and each throws IllegalStateException with its field description if the id
    // is absent or the type differs.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvCountdownTips = Utils.findRequiredViewAsType(source, R.id.tv_countdown_tips, "field 'tvCountdownTips'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.tvPayableName = Utils.findRequiredViewAsType(source, R.id.tv_payable_name, "field 'tvPayableName'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayTimes = Utils.findRequiredViewAsType(source, R.id.tv_pay_times, "field 'tvPayTimes'", TextView.class);
    target.tvCanselReason = Utils.findRequiredViewAsType(source, R.id.tv_cansel_reason, "field 'tvCanselReason'", TextView.class);
    target.tvCanselTimes = Utils.findRequiredViewAsType(source, R.id.tv_cansel_times, "field 'tvCanselTimes'", TextView.class);
    target.llCanselReason = Utils.findRequiredViewAsType(source, R.id.ll_cansel_reason, "field 'llCanselReason'", LinearLayout.class);
    target.llPayMoney = Utils.findRequiredViewAsType(source, R.id.ll_pay_money, "field 'llPayMoney'", LinearLayout.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.llPayTimes = Utils.findRequiredViewAsType(source, R.id.ll_pay_times, "field 'llPayTimes'", LinearLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llSender = Utils.findRequiredViewAsType(source, R.id.ll_sender, "field 'llSender'", LinearLayout.class);
    // rvShowImg must be a RoundedImageView from the rounded-image library. A different view type
    // fails the cast when the binding is created.
    target.rvShowImg = Utils.findRequiredViewAsType(source, R.id.rv_show_img, "field 'rvShowImg'", RoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    // The shop phone and message icons share onClick with every other clickable view. The handler
    // must branch on view id.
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
    // Shop title, item list and price/order-info fields are references only. rvView must be a
    // RecyclerView.
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderNotes = Utils.findRequiredViewAsType(source, R.id.tv_order_notes, "field 'tvOrderNotes'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // Cancel, pay and delivery buttons each get their own debounced listener, but all end in the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay' and method 'onClick'");
    target.tvGoPay = Utils.castView(view, R.id.tv_go_pay, "field 'tvGoPay'", TextView.class);
    tvGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_delivery, "field 'tvGoDelivery' and method 'onClick'");
    target.tvGoDelivery = Utils.castView(view, R.id.tv_go_delivery, "field 'tvGoDelivery'", TextView.class);
    tvGoDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSureShip, tvAgreeRefund, tvAgreeRefuse and tvViewReviews are bound as fields but receive
    // no listener, so this binding sends no taps on them to onClick.
    target.tvSureShip = Utils.findRequiredViewAsType(source, R.id.tv_sure_ship, "field 'tvSureShip'", TextView.class);
    target.tvAgreeRefund = Utils.findRequiredViewAsType(source, R.id.tv_agree_refund, "field 'tvAgreeRefund'", TextView.class);
    target.tvAgreeRefuse = Utils.findRequiredViewAsType(source, R.id.tv_agree_refuse, "field 'tvAgreeRefuse'", TextView.class);
    target.tvViewReviews = Utils.findRequiredViewAsType(source, R.id.tv_view_reviews, "field 'tvViewReviews'", TextView.class);
    // Delete and copy are clickable. Copy forwards its view like the others and leaves the copying
    // to onClick.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvLookOrder is a reference only, while the logistics button right after it is clickable.
    target.tvLookOrder = Utils.findRequiredViewAsType(source, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logistics, "field 'tvLogistics' and method 'onClick'");
    target.tvLogistics = Utils.castView(view, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    tvLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // After-sales text, bottom and top bars and the address icon are bound without click handling.
    target.tvAfterSales = Utils.findRequiredViewAsType(source, R.id.tv_after_sales, "field 'tvAfterSales'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // Confirm-receipt and evaluation are the last two clickable views. Their saved references are
    // cleared last in unbind.
    view = Utils.findRequiredView(source, R.id.tv_go_receipt, "field 'tvGoReceipt' and method 'onClick'");
    target.tvGoReceipt = Utils.castView(view, R.id.tv_go_receipt, "field 'tvGoReceipt'", TextView.class);
    tvGoReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation' and method 'onClick'");
    target.tvEvaluation = Utils.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    tvEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A repeated unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target was detached above, before any field is touched, so a later unbind sees null and
    // throws.
    target.viewTop = null;
    target.ivBack = null;
    target.ivIcon = null;
    target.tvState = null;
    target.tvCountdownTips = null;
    target.tvCountdown = null;
    target.tvPayableName = null;
    target.tvPayMoney = null;
    target.tvPayType = null;
    target.tvPayTimes = null;
    target.tvCanselReason = null;
    target.tvCanselTimes = null;
    target.llCanselReason = null;
    target.llPayMoney = null;
    target.llPayType = null;
    target.llPayTimes = null;
    target.tvTag = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llSender = null;
    target.rvShowImg = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.ivShopPhone = null;
    target.ivShopMessage = null;
    target.tvShopTitle = null;
    target.rvView = null;
    target.tvMoney = null;
    target.tvAllMoney = null;
    target.tvTotalPrice = null;
    target.tvOrderNotes = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvCancel = null;
    target.tvGoPay = null;
    target.tvGoDelivery = null;
    target.tvSureShip = null;
    target.tvAgreeRefund = null;
    target.tvAgreeRefuse = null;
    target.tvViewReviews = null;
    target.tvDelete = null;
    target.tvCopy = null;
    target.tvLookOrder = null;
    target.tvLogistics = null;
    target.tvAfterSales = null;
    target.rlBottom = null;
    target.ivAddress = null;
    target.rlTop = null;
    target.tvGoReceipt = null;
    target.tvEvaluation = null;

    // Listener removal uses the saved references, since the matching activity fields are already
    // null at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShopPhoneView.setOnClickListener(null);
    ivShopPhoneView = null;
    ivShopMessageView.setOnClickListener(null);
    ivShopMessageView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvGoPayView.setOnClickListener(null);
    tvGoPayView = null;
    tvGoDeliveryView.setOnClickListener(null);
    tvGoDeliveryView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvLogisticsView.setOnClickListener(null);
    tvLogisticsView = null;
    tvGoReceiptView.setOnClickListener(null);
    tvGoReceiptView = null;
    // After the last listener is removed, the binding holds neither the activity nor any of its
    // views.
    tvEvaluationView.setOnClickListener(null);
    tvEvaluationView = null;
  }
}
