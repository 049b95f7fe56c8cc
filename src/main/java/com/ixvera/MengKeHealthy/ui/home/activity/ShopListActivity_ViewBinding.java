/*
 * Binds eight fields of ShopListActivity from a root view and forwards clicks on the back icon and
 * the search button to the activity's onClick(View). The two clickable views are also kept here so
 * unbind() can detach their listeners. Any missing view or wrong type throws IllegalStateException
 * during construction.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity target;

  private View view7f0902e4;

  private View view7f09084f;

  public ShopListActivity_ViewBinding(ShopListActivity target) {
    // The decor view is the search root, so the activity's layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
    this.target = target;

    View view;
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    target.llCourseSearch = Utils.findRequiredViewAsType(source, R.id.ll_course_search, "field 'llCourseSearch'", LinearLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    // viewTop is declared as a plain View, so no type check is needed and findRequiredView alone
    // is used.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0902e4 = view;
    // The debouncing listener lets one click through and ignores repeats until it re-enables, so a
    // double tap on back calls finish() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'tvSearchBtn' and method 'onClick'");
    target.tvSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'tvSearchBtn'", TextView.class);
    view7f09084f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Usable once: it clears target first, so a repeat call throws. Both listeners are removed
   * because each one captures the activity.
   */
  @Override
  public void unbind() {
    ShopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released even if a later step throws.
    this.target = null;

    target.tvSearch = null;
    target.llCourseSearch = null;
    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
    target.viewTop = null;
    target.ivBack = null;
    target.tvSearchBtn = null;

    view7f0902e4.setOnClickListener(null);
    view7f0902e4 = null;
    view7f09084f.setOnClickListener(null);
    view7f09084f = null;
  }
}
