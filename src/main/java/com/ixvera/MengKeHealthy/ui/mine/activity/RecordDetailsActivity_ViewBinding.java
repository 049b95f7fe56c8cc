/*
 * Binds the order-detail screen's layout views into the fields of RecordDetailsActivity and hooks
 * nine of them to the activity's single onClick method. The constructor looks up each view by id
 * under a root view, casts it to the field's type and stores it on the target. For each clickable
 * view it also keeps the view in a private field of its own. unbind later nulls every target field
 * and detaches those listeners, and it may run only once per binding.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class RecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it first, so a null value
   * means the bindings were already released.
   */
  private RecordDetailsActivity target;

  /**
   * This field and the eight after it hold the views that received a click listener. unbind uses
   * them to detach each listener after the target's own fields have been nulled, so by then they
   * are the only remaining handle on those views.
   */
  private View backView;

  private View cancelView;

  private View logisticsView;

  private View goPayView;

  private View goDeliveryView;

  private View goReceiptView;

  private View evaluationView;

  private View deleteView;

  private View copyView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs; otherwise the required lookups fail.
   */
  @UiThread
  public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source. findRequiredView throws an exception naming the field when
   * an id is absent, and castView throws when the found view is not of the field's type. A layout
   * that drops or retypes any of these ids therefore breaks binding immediately rather than
   * leaving a null field.
   */
  @UiThread
  public RecordDetailsActivity_ViewBinding(final RecordDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the same found view is cast into the target field, kept in a
    // private field and given a listener.
    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding. Every clickable
    // view here forwards to the same target.onClick, which gets the clicked view and has to tell
    // the buttons apart from that view alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a click handler are found and cast in one call, and no private copy of them is
    // kept, since there is no listener to detach later.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    // The cancel, logistics, pay, delivery, receipt, evaluation, delete and copy views follow the
    // same steps as the back button: find, cast into the field, keep, then forward clicks to
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logistics, "field 'tvLogistics' and method 'onClick'");
    target.tvLogistics = Utils.castView(view, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvAfterSales is bound without a listener, so this binding sends no clicks from it to
    // onClick.
    target.tvAfterSales = Utils.findRequiredViewAsType(source, R.id.tv_after_sales, "field 'tvAfterSales'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay' and method 'onClick'");
    target.tvGoPay = Utils.castView(view, R.id.tv_go_pay, "field 'tvGoPay'", TextView.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_delivery, "field 'tvGoDelivery' and method 'onClick'");
    target.tvGoDelivery = Utils.castView(view, R.id.tv_go_delivery, "field 'tvGoDelivery'", TextView.class);
    goDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_receipt, "field 'tvGoReceipt' and method 'onClick'");
    target.tvGoReceipt = Utils.castView(view, R.id.tv_go_receipt, "field 'tvGoReceipt'", TextView.class);
    goReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation' and method 'onClick'");
    target.tvEvaluation = Utils.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    evaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // llCanselReason is only bound here; like the other layouts in this constructor it gets no
    // listener.
    target.llCanselReason = Utils.findRequiredViewAsType(source, R.id.ll_cansel_reason, "field 'llCanselReason'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvLookOrder = Utils.findRequiredViewAsType(source, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvPayableName = Utils.findRequiredViewAsType(source, R.id.tv_payable_name, "field 'tvPayableName'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderNotes = Utils.findRequiredViewAsType(source, R.id.tv_order_notes, "field 'tvOrderNotes'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.llPayMoney = Utils.findRequiredViewAsType(source, R.id.ll_pay_money, "field 'llPayMoney'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.tvPayTimes = Utils.findRequiredViewAsType(source, R.id.tv_pay_times, "field 'tvPayTimes'", TextView.class);
    target.llPayTimes = Utils.findRequiredViewAsType(source, R.id.ll_pay_times, "field 'llPayTimes'", LinearLayout.class);
    target.tvCanselReason = Utils.findRequiredViewAsType(source, R.id.tv_cansel_reason, "field 'tvCanselReason'", TextView.class);
    target.tvCanselTimes = Utils.findRequiredViewAsType(source, R.id.tv_cansel_times, "field 'tvCanselTimes'", TextView.class);
    target.tvCountdownTips = Utils.findRequiredViewAsType(source, R.id.tv_countdown_tips, "field 'tvCountdownTips'", TextView.class);
    target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tvShopTitle'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.ivShopMessage = Utils.findRequiredViewAsType(source, R.id.iv_shop_message, "field 'ivShopMessage'", ImageView.class);
    target.ivShopPhone = Utils.findRequiredViewAsType(source, R.id.iv_shop_phone, "field 'ivShopPhone'", ImageView.class);
    target.tvCurIntegral = Utils.findRequiredViewAsType(source, R.id.tv_cur_integral, "field 'tvCurIntegral'", TextView.class);
    target.tvMoneyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_money_integral, "field 'tvMoneyIntegral'", TextView.class);
    target.rlIntegral = Utils.findRequiredViewAsType(source, R.id.rl_integral, "field 'rlIntegral'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvViewReviews, tvSureShip, tvAgreeRefund and tvAgreeRefuse get no listener from this
    // binding, unlike the action text views bound above them.
    target.tvViewReviews = Utils.findRequiredViewAsType(source, R.id.tv_view_reviews, "field 'tvViewReviews'", TextView.class);
    target.tvSureShip = Utils.findRequiredViewAsType(source, R.id.tv_sure_ship, "field 'tvSureShip'", TextView.class);
    target.tvAgreeRefund = Utils.findRequiredViewAsType(source, R.id.tv_agree_refund, "field 'tvAgreeRefund'", TextView.class);
    target.tvAgreeRefuse = Utils.findRequiredViewAsType(source, R.id.tv_agree_refuse, "field 'tvAgreeRefuse'", TextView.class);
    // rlBottom is the last lookup. A missing id anywhere before it stops the constructor, so the
    // private click-view fields may be left unset.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  /**
   * Releases the activity. target is read into a local and cleared before anything else, so a
   * second call hits the null check and throws IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecordDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so the view tree is no
    // longer reachable through the activity's fields.
    target.viewTop = null;
    target.ivBack = null;
    target.rlTop = null;
    target.tvState = null;
    target.ivAddress = null;
    target.tvTag = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rvView = null;
    target.tvMoney = null;
    target.tvAllMoney = null;
    target.tvCancel = null;
    target.tvLogistics = null;
    target.tvAfterSales = null;
    target.tvGoPay = null;
    target.tvGoDelivery = null;
    target.tvGoReceipt = null;
    target.tvEvaluation = null;
    target.llCanselReason = null;
    target.tvDelete = null;
    target.tvLookOrder = null;
    target.tvCountdown = null;
    target.ivIcon = null;
    target.tvPayableName = null;
    target.tvTotalPrice = null;
    target.tvOrderNotes = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvPayMoney = null;
    target.llPayMoney = null;
    target.tvPayType = null;
    target.llPayType = null;
    target.tvPayTimes = null;
    target.llPayTimes = null;
    target.tvCanselReason = null;
    target.tvCanselTimes = null;
    target.tvCountdownTips = null;
    target.tvShopTitle = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.ivShopMessage = null;
    target.ivShopPhone = null;
    target.tvCurIntegral = null;
    target.tvMoneyIntegral = null;
    target.rlIntegral = null;
    target.tvCopy = null;
    target.tvViewReviews = null;
    target.tvSureShip = null;
    target.tvAgreeRefund = null;
    target.tvAgreeRefuse = null;
    target.rlBottom = null;

    // Listeners are removed because each anonymous listener captures target, and a view that kept
    // one would keep the activity reachable. These private fields are assigned only in the
    // constructor, so unbind relies on the constructor having finished.
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    goDeliveryView.setOnClickListener(null);
    goDeliveryView = null;
    goReceiptView.setOnClickListener(null);
    goReceiptView = null;
    evaluationView.setOnClickListener(null);
    evaluationView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
