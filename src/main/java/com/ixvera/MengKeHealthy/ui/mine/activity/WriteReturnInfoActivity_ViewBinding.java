/*
 * Connects WriteReturnInfoActivity's annotated fields to views in its layout, and sends clicks on
 * the company label and the submit button to the activity's onClick(View). Each view is found by
 * id as a required view, so a missing one fails binding with the field description. unbind()
 * clears every field and both listeners, and it may run only once.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class WriteReturnInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which is how a second call is detected.
   */
  private WriteReturnInfoActivity target;

  /**
   * Kept only so unbind() can remove the listener set on this view.
   */
  private View tvLogicticsCompanyView;

  private View tvSubmitView;

  @UiThread
  public WriteReturnInfoActivity_ViewBinding(WriteReturnInfoActivity target) {
    // Uses the decor view, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteReturnInfoActivity_ViewBinding(final WriteReturnInfoActivity target, View source) {
    this.target = target;

    View view;
    target.rivPic = Utils.findRequiredViewAsType(source, R.id.riv_pic, "field 'rivPic'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    // Both click views pass themselves to the same onClick(View), which picks the action from the
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_logictics_company, "field 'tvLogicticsCompany' and method 'onClick'");
    target.tvLogicticsCompany = Utils.castView(view, R.id.tv_logictics_company, "field 'tvLogicticsCompany'", TextView.class);
    tvLogicticsCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlLogicticsCompanyTitle = Utils.findRequiredViewAsType(source, R.id.rl_logictics_company_title, "field 'rlLogicticsCompanyTitle'", RelativeLayout.class);
    target.tvLogicticsNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_logictics_number_title, "field 'tvLogicticsNumberTitle'", TextView.class);
    target.etLogicticsNumber = Utils.findRequiredViewAsType(source, R.id.et_logictics_number, "field 'etLogicticsNumber'", EditText.class);
    target.rlLogicticsNumber = Utils.findRequiredViewAsType(source, R.id.rl_logictics_number, "field 'rlLogicticsNumber'", RelativeLayout.class);
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    // et_phone is bound as a TextView, and the activity only sets text on it.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The mode buttons and the hint are bound as plain fields; the activity sets their click
    // listeners itself.
    target.tv_on_line = Utils.findRequiredViewAsType(source, R.id.tv_on_line, "field 'tv_on_line'", TextView.class);
    target.tv_Offline = Utils.findRequiredViewAsType(source, R.id.tv_Offline, "field 'tv_Offline'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.ll_wuliu = Utils.findRequiredViewAsType(source, R.id.ll_wuliu, "field 'll_wuliu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteReturnInfoActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views held by the activity.
    target.rivPic = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvPrice = null;
    target.tvSaleNum = null;
    target.tvLogicticsCompany = null;
    target.rlLogicticsCompanyTitle = null;
    target.tvLogicticsNumberTitle = null;
    target.etLogicticsNumber = null;
    target.rlLogicticsNumber = null;
    target.tvPhoneTitle = null;
    target.etPhone = null;
    target.rlPhone = null;
    target.tvSubmit = null;
    target.tv_on_line = null;
    target.tv_Offline = null;
    target.tv_hint = null;
    target.ll_wuliu = null;

    // The listeners are removed and the saved views dropped, so neither keeps a link to the
    // activity.
    tvLogicticsCompanyView.setOnClickListener(null);
    tvLogicticsCompanyView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
