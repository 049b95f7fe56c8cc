/*
 * Connects the fields of CourseSearchActivity to views in its layout and sends clicks on the back,
 * search and delete views to the activity's single onClick. The constructor looks each view up by
 * id under a source view and stores it on the target. It also keeps the three clickable views in
 * private fields, and unbind later uses them to detach their listeners. unbind clears every field
 * it set and can succeed only once per instance.
 */
package com.ixvera.MengKeHealthy.ui.course.activity;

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

public class CourseSearchActivity_ViewBinding implements Unbinder {
  private CourseSearchActivity target;

  private View ivBackView;

  private View tvCourseSearchView;

  private View ivDeleteView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public CourseSearchActivity_ViewBinding(CourseSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseSearchActivity_ViewBinding(final CourseSearchActivity target, View source) {
    this.target = target;

    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    View view;
    // The description string only shows up in the exception that Butter Knife throws when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener, so a rapid second tap is dropped instead of reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCourseSearch = Utils.findRequiredViewAsType(source, R.id.et_course_search, "field 'etCourseSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_course_search, "field 'tvCourseSearch' and method 'onClick'");
    target.tvCourseSearch = Utils.castView(view, R.id.tv_course_search, "field 'tvCourseSearch'", TextView.class);
    tvCourseSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a click handler are assigned directly by type, and none of them is kept
    // here for unbind.
    target.rvRecordView = Utils.findRequiredViewAsType(source, R.id.rv_record_view, "field 'rvRecordView'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseSearchActivity target = this.target;
    // Nulling target first makes any later unbind fail fast instead of touching views a second
    // time.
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

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCourseSearchView.setOnClickListener(null);
    tvCourseSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
