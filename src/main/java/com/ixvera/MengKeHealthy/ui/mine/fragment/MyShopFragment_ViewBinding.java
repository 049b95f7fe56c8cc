/*
 * Binds the views of a MyShopFragment layout to the fragment's fields and wires their clicks, then
 * undoes all of it in unbind. The constructor looks up each required view under the given source
 * view. The select and delete text views both send clicks through a debouncing listener to the
 * fragment's single onClick, which must tell them apart by view id. Those two views are also kept
 * here so unbind can remove their listeners after nulling the fragment's fields, and unbind may
 * run only once per binding.
 */
package com.ixvera.MengKeHealthy.ui.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyShopFragment_ViewBinding implements Unbinder {
  private MyShopFragment target;

  /**
   * Held only so unbind can detach the click listener from this view.
   */
  private View viewTvSelect;

  private View viewTvDelete;

  public MyShopFragment_ViewBinding(final MyShopFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view has another type, so the layout must contain every id bound here.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    viewTvSelect = view;
    // Debouncing drops a second click that arrives before the first one is handled, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyShopFragment target = this.target;
    // Because target is cleared first, a second unbind call fails fast instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.rvContent = null;
    target.refreshLayout = null;
    target.tvSelect = null;
    target.tvDelete = null;
    target.rlBottom = null;

    viewTvSelect.setOnClickListener(null);
    viewTvSelect = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
