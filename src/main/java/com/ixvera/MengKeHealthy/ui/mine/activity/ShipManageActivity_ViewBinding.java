/*
 * Connects ShipManageActivity's @BindView fields and its @OnClick handler to the views in the
 * given root. The constructor looks up each view id, casts it to the field's declared type and
 * stores it on the target. The six clickable views also get a DebouncingOnClickListener that
 * forwards to target.onClick, and are held in private fields so unbind can detach them. unbind
 * clears all of it, and a second call throws.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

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

public class ShipManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ShipManageActivity target;

  /**
   * References kept only so unbind can remove their click listeners after the target's own fields
   * are cleared.
   */
  private View ivBackView;
  private View tvCopyAddressView;
  private View tvOrderShopOneView;
  private View tvOrderShopTwoView;
  private View rlLogicticsCompanyTitleView;
  private View tvOrderReceiptView;

  /**
   * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
   * layout.
   */
  public ShipManageActivity_ViewBinding(ShipManageActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public ShipManageActivity_ViewBinding(final ShipManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // layout change that drops a bound id fails at bind time.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // One lookup serves both the field and the click handler, hence the combined description text.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeat taps arriving in quick succession before forwarding to
    // target.onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tvMiddleTitle'", TextView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.tvBackAddress = Utils.findRequiredViewAsType(source, R.id.tv_back_address, "field 'tvBackAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_address, "field 'tvCopyAddress' and method 'onClick'");
    target.tvCopyAddress = Utils.castView(view, R.id.tv_copy_address, "field 'tvCopyAddress'", TextView.class);
    tvCopyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_shop_one, "field 'tvOrderShopOne' and method 'onClick'");
    target.tvOrderShopOne = Utils.castView(view, R.id.tv_order_shop_one, "field 'tvOrderShopOne'", TextView.class);
    tvOrderShopOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_shop_two, "field 'tvOrderShopTwo' and method 'onClick'");
    target.tvOrderShopTwo = Utils.castView(view, R.id.tv_order_shop_two, "field 'tvOrderShopTwo'", TextView.class);
    tvOrderShopTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvLogicticsCompany is bound here and later receives the company name in the activity's
    // onActivityResult.
    target.tvLogicticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logictics_company, "field 'tvLogicticsCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_logictics_company_title, "field 'rlLogicticsCompanyTitle' and method 'onClick'");
    target.rlLogicticsCompanyTitle = Utils.castView(view, R.id.rl_logictics_company_title, "field 'rlLogicticsCompanyTitle'", RelativeLayout.class);
    rlLogicticsCompanyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLogicticsNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_logictics_number_title, "field 'tvLogicticsNumberTitle'", TextView.class);
    target.etLogicticsNumber = Utils.findRequiredViewAsType(source, R.id.et_logictics_number, "field 'etLogicticsNumber'", EditText.class);
    target.rlLogicticsNumber = Utils.findRequiredViewAsType(source, R.id.rl_logictics_number, "field 'rlLogicticsNumber'", RelativeLayout.class);
    target.llOrderShopOne = Utils.findRequiredViewAsType(source, R.id.ll_order_shop_one, "field 'llOrderShopOne'", LinearLayout.class);
    target.tvNoShopTwo = Utils.findRequiredViewAsType(source, R.id.tv_no_shop_two, "field 'tvNoShopTwo'", TextView.class);
    target.llLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_receipt, "field 'tvOrderReceipt' and method 'onClick'");
    target.tvOrderReceipt = Utils.castView(view, R.id.tv_order_receipt, "field 'tvOrderReceipt'", TextView.class);
    tvOrderReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShipManageActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared so the binding cannot be
    // reused.
    this.target = null;

    target.viewTop = null;
    target.ivBack = null;
    target.rlTop = null;
    target.tvMiddleTitle = null;
    target.tvNameTitle = null;
    target.tvName = null;
    target.tvPhoneTitle = null;
    target.tvPhone = null;
    target.tvAddressTitle = null;
    target.tvBackAddress = null;
    target.tvCopyAddress = null;
    target.rvView = null;
    target.tvOrderShopOne = null;
    target.tvOrderShopTwo = null;
    target.tvLogicticsCompany = null;
    target.rlLogicticsCompanyTitle = null;
    target.tvLogicticsNumberTitle = null;
    target.etLogicticsNumber = null;
    target.rlLogicticsNumber = null;
    target.llOrderShopOne = null;
    target.tvNoShopTwo = null;
    target.llLogistics = null;
    target.tvOrderReceipt = null;

    // Listeners are removed so the views no longer call into the activity, then the references are
    // dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCopyAddressView.setOnClickListener(null);
    tvCopyAddressView = null;
    tvOrderShopOneView.setOnClickListener(null);
    tvOrderShopOneView = null;
    tvOrderShopTwoView.setOnClickListener(null);
    tvOrderShopTwoView = null;
    rlLogicticsCompanyTitleView.setOnClickListener(null);
    rlLogicticsCompanyTitleView = null;
    tvOrderReceiptView.setOnClickListener(null);
    tvOrderReceiptView = null;
  }
}
