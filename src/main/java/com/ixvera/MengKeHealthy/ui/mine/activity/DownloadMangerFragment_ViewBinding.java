/*
 * Binds the download fragment's views by id and routes clicks on the select and delete buttons to
 * its onClick method. The click listeners are DebouncingOnClickListener instances. The two
 * clickable views are kept so that unbind can detach their listeners. unbind then nulls all bound
 * fields and throws if it is called a second time.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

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

public class DownloadMangerFragment_ViewBinding implements Unbinder {
  private DownloadMangerFragment target;

  /**
   * Held only so unbind can remove the listener; tv_select is also assigned to the fragment's
   * tvSelect field.
   */
  private View viewTvSelect;

  /**
   * tv_delete is not stored on the fragment; this reference alone lets unbind detach its listener.
   */
  private View viewTvDelete;

  public DownloadMangerFragment_ViewBinding(final DownloadMangerFragment target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    viewTvSelect = view;
    // Both buttons forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadMangerFragment target = this.target;
    // A second unbind finds target already null and throws, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.rvContent = null;
    target.refreshLayout = null;
    target.tvSelect = null;
    target.rlBottom = null;

    // Detaching the listeners stops clicks from reaching the fragment after its fields have been
    // nulled.
    viewTvSelect.setOnClickListener(null);
    viewTvSelect = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
