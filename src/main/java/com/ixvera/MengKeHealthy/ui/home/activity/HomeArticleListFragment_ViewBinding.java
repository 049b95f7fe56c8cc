/*
 * Binds the list, empty view and refresh layout of HomeArticleListFragment by id from its inflated
 * root, throwing if any is missing, and nulls them in unbind, which throws if called twice.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeArticleListFragment_ViewBinding implements Unbinder {
  private HomeArticleListFragment target;

  /**
   * There is no one-argument form: the caller passes the fragment's inflated root, so binding must
   * come after inflation.
   */
  public HomeArticleListFragment_ViewBinding(HomeArticleListFragment target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeArticleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;
  }
}
