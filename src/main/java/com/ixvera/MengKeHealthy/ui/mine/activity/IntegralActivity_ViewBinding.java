/*
 * Connects IntegralActivity's view fields to its layout and routes five of those views' clicks to
 * the activity's onClick; unbind undoes both. Views are found under the decor view or a given
 * root, and a missing id or wrong view type throws at once. The five clickable views are also kept
 * in this object's own fields, because unbind must remove their listeners after the activity's
 * fields are cleared. unbind works once; calling it again throws.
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
import com.ixvera.MengKeHealthy.widget.AutoPollRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
   */
  private IntegralActivity target;

  /**
   * This and the four view fields below are kept only so unbind can detach each clickable view's
   * listener.
   */
  private View ivBackClick;

  private View tvExchangeRecordClick;

  private View tvDetailedMoneyClick;

  private View tvRuleClick;

  private View tvDetailedSignClick;

  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is found first as a plain View, then cast for
    // the field, stored for unbind and given its listener.
    View view;
    // viewTop is declared as a plain View, so no cast is needed.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. Every one of
    // these five listeners passes the view to the same onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange_record, "field 'tvExchangeRecord' and method 'onClick'");
    target.tvExchangeRecord = Utils.castView(view, R.id.tv_exchange_record, "field 'tvExchangeRecord'", TextView.class);
    tvExchangeRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detailed_money, "field 'tvDetailedMoney' and method 'onClick'");
    target.tvDetailedMoney = Utils.castView(view, R.id.tv_detailed_money, "field 'tvDetailedMoney'", TextView.class);
    tvDetailedMoneyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The view under rlv_home_top must be an AutoPollRecyclerView, not a plain RecyclerView, or
    // the lookup throws.
    target.rlvHomeTop = Utils.findRequiredViewAsType(source, R.id.rlv_home_top, "field 'rlvHomeTop'", AutoPollRecyclerView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyReloadBtn = Utils.findRequiredViewAsType(source, R.id.empty_reload_btn, "field 'emptyReloadBtn'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    target.llAuto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'llAuto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detailed_sign, "field 'tvDetailedSign' and method 'onClick'");
    target.tvDetailedSign = Utils.castView(view, R.id.tv_detailed_sign, "field 'tvDetailedSign'", TextView.class);
    tvDetailedSignClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing again.
    this.target = null;

    // After these assignments, activity code that touches any of these views fails with a
    // NullPointerException.
    target.viewTop = null;
    target.ivBack = null;
    target.rlTop = null;
    target.tvExchangeRecord = null;
    target.tvDetailedMoney = null;
    target.rlvHomeTop = null;
    target.rvView = null;
    target.emptyImg = null;
    target.emptyText = null;
    target.emptyReloadBtn = null;
    target.emptyLayout = null;
    target.slView = null;
    target.llAuto = null;
    target.tvRule = null;
    target.tvScore = null;
    target.tvDetailedSign = null;
    target.llNoData = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvExchangeRecordClick.setOnClickListener(null);
    tvExchangeRecordClick = null;
    tvDetailedMoneyClick.setOnClickListener(null);
    tvDetailedMoneyClick = null;
    tvRuleClick.setOnClickListener(null);
    tvRuleClick = null;
    tvDetailedSignClick.setOnClickListener(null);
    tvDetailedSignClick = null;
  }
}
