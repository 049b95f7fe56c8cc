/*
 * Fills the search activity's view fields by id from a root view and routes clicks on the back,
 * search and delete views to its single onClick, which switches on the view id. The three
 * clickable views are kept in fields so that unbind can detach their listeners. unbind then clears
 * every bound field, and it may run only once per binding.
 */
package com.ixvera.MengKeHealthy.ui.video.activity;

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

public class VideoSearchActivity_ViewBinding implements Unbinder {
  private VideoSearchActivity target;

  private View view7f0902e4;

  private View view7f09075d;

  private View view7f0902fa;

  public VideoSearchActivity_ViewBinding(VideoSearchActivity target) {
    // Uses the activity's window decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  public VideoSearchActivity_ViewBinding(final VideoSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is not found in the root, and castView throws when
    // the view is not of the expected type.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove this view's click listener.
    view7f0902e4 = view;
    // The debouncing listener drops a click arriving right after another one, then passes the view
    // to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etCourseSearch = Utils.findRequiredViewAsType(source, R.id.et_course_search, "field 'etCourseSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_course_search, "field 'tvCourseSearch' and method 'onClick'");
    target.tvCourseSearch = Utils.castView(view, R.id.tv_course_search, "field 'tvCourseSearch'", TextView.class);
    view7f09075d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view7f0902fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvRecordView = Utils.findRequiredViewAsType(source, R.id.rv_record_view, "field 'rvRecordView'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoSearchActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.ivBack = null;
    target.etCourseSearch = null;
    target.tvCourseSearch = null;
    target.ivDelete = null;
    target.rvRecordView = null;
    target.llHistory = null;
    target.rvView = null;
    target.emptyLayout = null;
    target.slView = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view7f0902e4.setOnClickListener(null);
    view7f0902e4 = null;
    view7f09075d.setOnClickListener(null);
    view7f09075d = null;
    view7f0902fa.setOnClickListener(null);
    view7f0902fa = null;
  }
}
