/*
 * Connects an AfterSaleServiceDetailActivity to its layout. The constructor looks up each view by
 * id under a source view, checks its type, stores it in the matching field of the activity, and
 * attaches a debounced click listener to eight of them that forwards to the activity's onClick.
 * Those eight views are also kept in this object, so unbind can later remove their listeners.
 * unbind clears every field it set on the activity, detaches the listeners, and refuses to run
 * twice. Any layout change that drops or renames one of these ids makes construction fail with an
 * exception.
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
 * AfterSaleServiceDetailActivity 的视图字段与点击事件的绑定；unbind() 解除。
 */
public class AfterSaleServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private AfterSaleServiceDetailActivity target;

  /**
   * The eight View fields hold the click-bound views, so unbind can detach their listeners after
   * the activity's own fields have been cleared.
   */
  private View tvCopyRefundnumView;

  private View tvCopyAddressView;

  private View tvDeleteOrderView;

  private View tvReturnInfoView;

  private View tvAmendTheApplicationView;

  private View tvAgainApplyView;

  private View tvCancelApplyView;

  private View tvLogisticsView;

  /**
   * Binds against the activity's whole window through its decor view, so every id below must be
   * present in the activity's content.
   */
  public AfterSaleServiceDetailActivity_ViewBinding(AfterSaleServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds each view by id under source, assigns it to the matching field and hooks up the click
   * handlers. If any id is missing or has the wrong type, an exception is thrown before the
   * constructor returns, leaving the activity partly bound.
   */
  public AfterSaleServiceDetailActivity_ViewBinding(final AfterSaleServiceDetailActivity target, View source) {
    this.target = target;

    // view is reused as a scratch slot for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is not found under source or
    // the view is of another class; the quoted description names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.tvRefundNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_num_title, "field 'tvRefundNumTitle'", TextView.class);
    target.tvApplyTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_apply_time_title, "field 'tvApplyTimeTitle'", TextView.class);
    target.tvRefundReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason_title, "field 'tvRefundReasonTitle'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvServiceTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_type_title, "field 'tvServiceTypeTitle'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // RoundedImageView comes from a library, and its type is checked like any other.
    target.rivPic = Utils.findRequiredViewAsType(source, R.id.riv_pic, "field 'rivPic'", RoundedImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // Views that get a click listener are first looked up untyped, so the same View can be cast
    // for the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_copy_refundnum, "field 'tvCopyRefundnum' and method 'onClick'");
    // castView checks the type as a separate step; a wrong class throws with the field name in the
    // message.
    target.tvCopyRefundnum = Utils.castView(view, R.id.tv_copy_refundnum, "field 'tvCopyRefundnum'", TextView.class);
    // Kept so unbind can remove this listener even after the field is cleared.
    tvCopyRefundnumView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // step has run on the main thread, and that gate is shared across all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share target.onClick, which must tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    target.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tvRefundNum'", TextView.class);
    // A picture grid view from a library, bound without a listener.
    target.ngvView = Utils.findRequiredViewAsType(source, R.id.ngv_view, "field 'ngvView'", NineGridTestLayout.class);
    target.rlShipmentNumber = Utils.findRequiredViewAsType(source, R.id.rl_shipment_number, "field 'rlShipmentNumber'", RelativeLayout.class);
    target.tvShipmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_shipment_number, "field 'tvShipmentNumber'", TextView.class);
    target.tvShipmentNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_shipment_number_title, "field 'tvShipmentNumberTitle'", TextView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Follows the same look-up, cast, store and listen steps as the refund-number copy button.
    view = Utils.findRequiredView(source, R.id.tv_copy_address, "field 'tvCopyAddress' and method 'onClick'");
    target.tvCopyAddress = Utils.castView(view, R.id.tv_copy_address, "field 'tvCopyAddress'", TextView.class);
    tvCopyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvRemarkContent = Utils.findRequiredViewAsType(source, R.id.tv_remark_content, "field 'tvRemarkContent'", TextView.class);
    target.tvRefundPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_pic_title, "field 'tvRefundPicTitle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    // The remaining clickable views repeat those four steps. Adding a new one means adding a View
    // field, these steps, and the matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.tv_delete_order, "field 'tvDeleteOrder' and method 'onClick'");
    target.tvDeleteOrder = Utils.castView(view, R.id.tv_delete_order, "field 'tvDeleteOrder'", TextView.class);
    tvDeleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_info, "field 'tvReturnInfo' and method 'onClick'");
    target.tvReturnInfo = Utils.castView(view, R.id.tv_return_info, "field 'tvReturnInfo'", TextView.class);
    tvReturnInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amend_the_application, "field 'tvAmendTheApplication' and method 'onClick'");
    target.tvAmendTheApplication = Utils.castView(view, R.id.tv_amend_the_application, "field 'tvAmendTheApplication'", TextView.class);
    tvAmendTheApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again_apply, "field 'tvAgainApply' and method 'onClick'");
    target.tvAgainApply = Utils.castView(view, R.id.tv_again_apply, "field 'tvAgainApply'", TextView.class);
    tvAgainApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_apply, "field 'tvCancelApply' and method 'onClick'");
    target.tvCancelApply = Utils.castView(view, R.id.tv_cancel_apply, "field 'tvCancelApply'", TextView.class);
    tvCancelApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logistics, "field 'tvLogistics' and method 'onClick'");
    target.tvLogistics = Utils.castView(view, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    tvLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Four numbered sets of progress image, top label and point container are bound as plain
    // fields without listeners.
    target.ivProgress1 = Utils.findRequiredViewAsType(source, R.id.iv_progress1, "field 'ivProgress1'", ImageView.class);
    target.tvTop1 = Utils.findRequiredViewAsType(source, R.id.tv_top_1, "field 'tvTop1'", TextView.class);
    target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top_2, "field 'tvTop2'", TextView.class);
    target.tvTop3 = Utils.findRequiredViewAsType(source, R.id.tv_top_3, "field 'tvTop3'", TextView.class);
    target.tvTop4 = Utils.findRequiredViewAsType(source, R.id.tv_top_4, "field 'tvTop4'", TextView.class);
    target.ivProgress2 = Utils.findRequiredViewAsType(source, R.id.iv_progress2, "field 'ivProgress2'", ImageView.class);
    target.ivProgress3 = Utils.findRequiredViewAsType(source, R.id.iv_progress3, "field 'ivProgress3'", ImageView.class);
    target.ivProgress4 = Utils.findRequiredViewAsType(source, R.id.iv_progress4, "field 'ivProgress4'", ImageView.class);
    target.rlPoint1 = Utils.findRequiredViewAsType(source, R.id.rl_point1, "field 'rlPoint1'", RelativeLayout.class);
    target.rlPoint2 = Utils.findRequiredViewAsType(source, R.id.rl_point2, "field 'rlPoint2'", RelativeLayout.class);
    target.rlPoint3 = Utils.findRequiredViewAsType(source, R.id.rl_point3, "field 'rlPoint3'", RelativeLayout.class);
    target.rlPoint4 = Utils.findRequiredViewAsType(source, R.id.rl_point4, "field 'rlPoint4'", RelativeLayout.class);
    // The refund account, amount and time labels are bound here as well; this class fills none of
    // them.
    target.llMerchantRefunded = Utils.findRequiredViewAsType(source, R.id.ll_merchant_refunded, "field 'llMerchantRefunded'", LinearLayout.class);
    target.tvProgressReturn = Utils.findRequiredViewAsType(source, R.id.tv_progress_return, "field 'tvProgressReturn'", TextView.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    target.tvRefundAccount = Utils.findRequiredViewAsType(source, R.id.tv_refund_account, "field 'tvRefundAccount'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
    target.llProgressPoints = Utils.findRequiredViewAsType(source, R.id.ll_progress_points, "field 'llProgressPoints'", LinearLayout.class);
    target.llProgressText = Utils.findRequiredViewAsType(source, R.id.ll_progress_text, "field 'llProgressText'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local first, so the field can be cleared before the rest of the work.
    AfterSaleServiceDetailActivity target = this.target;
    // A second unbind fails fast instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even an unbind that stops partway counts as done.
    this.target = null;

    // Every bound field is nulled, so the activity no longer refers to the view tree; code that
    // runs after unbind must not read these fields.
    target.tvTitle = null;
    target.tvMiddleTitle = null;
    target.tvRefundNumTitle = null;
    target.tvApplyTimeTitle = null;
    target.tvRefundReasonTitle = null;
    target.tvSaleNum = null;
    target.tvApplyTime = null;
    target.tvRefundReason = null;
    target.tvPrice = null;
    target.tvServiceType = null;
    target.tvServiceTypeTitle = null;
    target.llBottom = null;
    target.rivPic = null;
    target.tvDes = null;
    target.tvCopyRefundnum = null;
    target.tvRefundNum = null;
    target.ngvView = null;
    target.rlShipmentNumber = null;
    target.tvShipmentNumber = null;
    target.tvShipmentNumberTitle = null;
    target.tvAddressTitle = null;
    target.tvAddress = null;
    target.tvCopyAddress = null;
    target.tvNameTitle = null;
    target.tvName = null;
    target.tvPhoneTitle = null;
    target.tvPhone = null;
    target.tvRemark = null;
    target.tvRemarkContent = null;
    target.tvRefundPicTitle = null;
    target.llTop = null;
    target.rlRemark = null;
    target.tvDeleteOrder = null;
    target.tvReturnInfo = null;
    target.tvAmendTheApplication = null;
    target.tvAgainApply = null;
    target.tvCancelApply = null;
    target.tvLogistics = null;
    target.ivProgress1 = null;
    target.tvTop1 = null;
    target.tvTop2 = null;
    target.tvTop3 = null;
    target.tvTop4 = null;
    target.ivProgress2 = null;
    target.ivProgress3 = null;
    target.ivProgress4 = null;
    target.rlPoint1 = null;
    target.rlPoint2 = null;
    target.rlPoint3 = null;
    target.rlPoint4 = null;
    target.llMerchantRefunded = null;
    target.tvProgressReturn = null;
    target.llMiddle = null;
    target.tvRefundAccount = null;
    target.tvRefundAmount = null;
    target.tvRefundTime = null;
    target.llProgressPoints = null;
    target.llProgressText = null;

    // Listeners are removed through the stored View references because the activity's fields are
    // already null. Each listener captures target, so leaving one attached would keep the activity
    // reachable from its view.
    tvCopyRefundnumView.setOnClickListener(null);
    tvCopyRefundnumView = null;
    tvCopyAddressView.setOnClickListener(null);
    tvCopyAddressView = null;
    tvDeleteOrderView.setOnClickListener(null);
    tvDeleteOrderView = null;
    tvReturnInfoView.setOnClickListener(null);
    tvReturnInfoView = null;
    tvAmendTheApplicationView.setOnClickListener(null);
    tvAmendTheApplicationView = null;
    tvAgainApplyView.setOnClickListener(null);
    tvAgainApplyView = null;
    tvCancelApplyView.setOnClickListener(null);
    tvCancelApplyView = null;
    tvLogisticsView.setOnClickListener(null);
    // The last stored view is released; after this the binding holds no references.
    tvLogisticsView = null;
  }
}
