/*
 * Connects AgentSettledActivity's annotated fields to views found in a root view and sends clicks
 * on six of those views to its onClick. The constructor looks up and casts each view, storing the
 * clickable ones in private fields so unbind can later remove their listeners and release every
 * reference.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AgentSettledActivity_ViewBinding implements Unbinder {
  private AgentSettledActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener; the target fields alone
   * would be cleared first.
   */
  private View view7f0903df;

  private View view7f090397;

  private View view7f0902ea;

  private View view7f0902e9;

  private View view7f0902eb;

  private View view7f090721;

  public AgentSettledActivity_ViewBinding(AgentSettledActivity target) {
    // With only an activity, the lookup starts from its window's decor view, which covers the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public AgentSettledActivity_ViewBinding(final AgentSettledActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has a different type, so a layout
    // change fails at binding, not at first use.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.rivShopImg = Utils.findRequiredViewAsType(source, R.id.riv_shop_img, "field 'rivShopImg'", RoundedImageView.class);
    // The description names both the field and the click method, so a missing view's error message
    // points at both.
    view = Utils.findRequiredView(source, R.id.ll_shop_img, "field 'llShopImg' and method 'onClick'");
    target.llShopImg = Utils.castView(view, R.id.ll_shop_img, "field 'llShopImg'", LinearLayout.class);
    view7f0903df = view;
    // DebouncingOnClickListener filters quick repeated clicks, so a double tap on submit does not
    // start the upload chain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view7f090397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'ivCardFront' and method 'onClick'");
    target.ivCardFront = Utils.castView(view, R.id.iv_card_front, "field 'ivCardFront'", ImageView.class);
    view7f0902ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_fan, "field 'ivCardFan' and method 'onClick'");
    target.ivCardFan = Utils.castView(view, R.id.iv_card_fan, "field 'ivCardFan'", ImageView.class);
    view7f0902e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_shop, "field 'ivCardShop' and method 'onClick'");
    target.ivCardShop = Utils.castView(view, R.id.iv_card_shop, "field 'ivCardShop'", ImageView.class);
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_refund, "field 'tvApplyRefund' and method 'onClick'");
    target.tvApplyRefund = Utils.castView(view, R.id.tv_apply_refund, "field 'tvApplyRefund'", TextView.class);
    view7f090721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentSettledActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etCode = null;
    target.etShopName = null;
    target.rivShopImg = null;
    target.llShopImg = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.etAddress = null;
    target.ivCardFront = null;
    target.ivCardFan = null;
    target.ivCardShop = null;
    target.tvApplyRefund = null;

    // Listeners are removed before the fields are cleared, so the views keep no reference back to
    // the activity.
    view7f0903df.setOnClickListener(null);
    view7f0903df = null;
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f090721.setOnClickListener(null);
    view7f090721 = null;
  }
}
