/*
 * Connects OrderManageRefundDetailsActivity's view fields to its layout and sends clicks on seven
 * views to the activity's shared onClick. The constructor resolves every id under one root view,
 * checks its type and writes it into the activity. For the seven clickable ids, it also keeps the
 * view and attaches a debounced listener. unbind() nulls every activity field it set, then removes
 * and forgets the seven listeners, and a second call throws. The two agree/refuse ids, bound as
 * plain fields in the order-details binding, are clickable here.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.wight.NineGridTestLayout;

/**
 * OrderManageRefundDetailsActivity 的视图字段与点击事件的绑定；unbind() 解除。
 */
public class OrderManageRefundDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind. unbind reads it to detect a repeated
   * call.
   */
  private OrderManageRefundDetailsActivity target;

  /**
   * This field and the six kept views after it hold the clickable views, so unbind can detach
   * exactly the listeners set here.
   */
  private View ivBackView;

  private View tvViewReviewsView;

  private View tvLogisticsView;

  private View tvSureShipView;

  private View tvCopyView;

  private View tvAgreeRefundView;

  private View tvAgreeRefuseView;

  /**
   * Searches the whole window through its decor view. Every id below must be present in it, or
   * construction throws on the first missing one.
   */
  public OrderManageRefundDetailsActivity_ViewBinding(OrderManageRefundDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The final parameter lets each anonymous listener call the activity directly. The listeners do
   * not go through this.target, which unbind later clears.
   */
  public OrderManageRefundDetailsActivity_ViewBinding(final OrderManageRefundDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in the order written, and the first absent or wrongly typed id throws
    // IllegalStateException. Fields bound before that point are left set on the activity.
    target.ngvView = Utils.findRequiredViewAsType(source, R.id.ngv_view, "field 'ngvView'", NineGridTestLayout.class);
    // The description string names both the field and onClick, and it appears in the exception
    // message when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All debounced listeners share one enabled flag, reset by a task posted to the view. A second
    // click on any of them before that task runs is dropped, so a quick double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One onClick serves all seven clickable views, which it must tell apart by id.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // No type argument is given, so any View class is accepted for view_top.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_reviews, "field 'tvViewReviews' and method 'onClick'");
    target.tvViewReviews = Utils.castView(view, R.id.tv_view_reviews, "field 'tvViewReviews'", TextView.class);
    tvViewReviewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayableName = Utils.findRequiredViewAsType(source, R.id.tv_payable_name, "field 'tvPayableName'", TextView.class);
    target.llPayMoney = Utils.findRequiredViewAsType(source, R.id.ll_pay_money, "field 'llPayMoney'", LinearLayout.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.llPayTimes = Utils.findRequiredViewAsType(source, R.id.ll_pay_times, "field 'llPayTimes'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayTimes = Utils.findRequiredViewAsType(source, R.id.tv_pay_times, "field 'tvPayTimes'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvGoPay = Utils.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'tvGoPay'", TextView.class);
    // Same find, cast, keep and listen sequence as iv_back, here for the logistics view.
    view = Utils.findRequiredView(source, R.id.tv_logistics, "field 'tvLogistics' and method 'onClick'");
    target.tvLogistics = Utils.castView(view, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    tvLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    target.tvGoReceipt = Utils.findRequiredViewAsType(source, R.id.tv_go_receipt, "field 'tvGoReceipt'", TextView.class);
    target.tvGoDelivery = Utils.findRequiredViewAsType(source, R.id.tv_go_delivery, "field 'tvGoDelivery'", TextView.class);
    target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    target.tvAfterSales = Utils.findRequiredViewAsType(source, R.id.tv_after_sales, "field 'tvAfterSales'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure_ship, "field 'tvSureShip' and method 'onClick'");
    target.tvSureShip = Utils.castView(view, R.id.tv_sure_ship, "field 'tvSureShip'", TextView.class);
    tvSureShipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The view at riv_img must be a RoundedImageView instance, or the type check throws.
    target.rivImg = Utils.findRequiredViewAsType(source, R.id.riv_img, "field 'rivImg'", RoundedImageView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    // tvName and tvPhone take the back_name and back_phone ids rather than ids matching their
    // field names.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_back_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // tvShopName is bound to the plain tv_name id. Renaming that id in the layout would break this
    // field, not a field called tvName.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvShopName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderNotes = Utils.findRequiredViewAsType(source, R.id.tv_order_notes, "field 'tvOrderNotes'", TextView.class);
    target.tvLookOrder = Utils.findRequiredViewAsType(source, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
    target.llManageAddress = Utils.findRequiredViewAsType(source, R.id.ll_manage_address, "field 'llManageAddress'", LinearLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // Unlike the order-details binding, agree-refund is clickable here and forwards to onClick
    // through the shared debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_agree_refund, "field 'tvAgreeRefund' and method 'onClick'");
    target.tvAgreeRefund = Utils.castView(view, R.id.tv_agree_refund, "field 'tvAgreeRefund'", TextView.class);
    tvAgreeRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Agree-refuse is handled the same way, so onClick must also recognise this id.
    view = Utils.findRequiredView(source, R.id.tv_agree_refuse, "field 'tvAgreeRefuse' and method 'onClick'");
    target.tvAgreeRefuse = Utils.castView(view, R.id.tv_agree_refuse, "field 'tvAgreeRefuse'", TextView.class);
    tvAgreeRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvRefundReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason_title, "field 'tvRefundReasonTitle'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvServiceTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_type_title, "field 'tvServiceTypeTitle'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvApplyTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_apply_time_title, "field 'tvApplyTimeTitle'", TextView.class);
    target.tvApplyIllustrate = Utils.findRequiredViewAsType(source, R.id.tv_apply_illustrate, "field 'tvApplyIllustrate'", TextView.class);
    target.tvRefundPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_pic_title, "field 'tvRefundPicTitle'", TextView.class);
    // Last lookup. If construction gets this far, every required view exists with the expected
    // type.
    target.llReject = Utils.findRequiredViewAsType(source, R.id.ll_reject, "field 'llReject'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderManageRefundDetailsActivity target = this.target;
    // Throws on a repeated unbind rather than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    // Every field the constructor assigned is nulled here, so the activity stops holding its
    // views. Code running after unbind must not read them.
    target.ngvView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.viewTop = null;
    target.rlTop = null;
    target.tvState = null;
    target.tvViewReviews = null;
    target.tvPayMoney = null;
    target.tvMoney = null;
    target.tvPayableName = null;
    target.llPayMoney = null;
    target.llPayType = null;
    target.llPayTimes = null;
    target.llBottom = null;
    target.tvPayType = null;
    target.tvPayTimes = null;
    target.tvCancel = null;
    target.tvGoPay = null;
    target.tvLogistics = null;
    target.tvReject = null;
    target.tvGoReceipt = null;
    target.tvGoDelivery = null;
    target.tvEvaluation = null;
    target.tvAfterSales = null;
    target.tvSureShip = null;
    target.rlBottom = null;
    target.rivImg = null;
    target.ivAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvShopName = null;
    target.tvTag = null;
    target.tvPrice = null;
    target.tvSize = null;
    target.tvTotalPrice = null;
    target.tvOrderNumber = null;
    target.tvCopy = null;
    target.tvOrderTime = null;
    target.tvOrderNotes = null;
    target.tvLookOrder = null;
    target.llManageAddress = null;
    target.tvDelete = null;
    target.tvAgreeRefund = null;
    target.tvAgreeRefuse = null;
    target.tvAllMoney = null;
    target.tvRefundReasonTitle = null;
    target.tvRefundReason = null;
    target.tvServiceTypeTitle = null;
    target.tvServiceType = null;
    target.tvApplyTimeTitle = null;
    target.tvApplyIllustrate = null;
    target.tvRefundPicTitle = null;
    target.llReject = null;

    // Each kept view has its listener detached, since that listener holds the activity, and then
    // the kept reference is cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvViewReviewsView.setOnClickListener(null);
    tvViewReviewsView = null;
    tvLogisticsView.setOnClickListener(null);
    tvLogisticsView = null;
    tvSureShipView.setOnClickListener(null);
    tvSureShipView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvAgreeRefundView.setOnClickListener(null);
    tvAgreeRefundView = null;
    tvAgreeRefuseView.setOnClickListener(null);
    tvAgreeRefuseView = null;
  }
}
