/*
 * Connects the tab bar, pager and search box fields of SearchListActivity to views in its layout.
 * Clicks on the back icon and the search button are sent to its onClick. Those two clickable views
 * are found by id but not stored on the activity; they are kept here only so unbind can remove
 * their listeners. unbind nulls the three activity fields and can run once.
 */
package com.ixvera.MengKeHealthy.ui.course.activity;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.google.android.material.tabs.TabLayout;

public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  private View ivBackView;

  private View tvCourseSearchView;

  /**
   * Looks views up under the window's decor view, so the layout must already be set.
   */
  public SearchListActivity_ViewBinding(SearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchListActivity_ViewBinding(final SearchListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    target.etCourseSearch = Utils.findRequiredViewAsType(source, R.id.et_course_search, "field 'etCourseSearch'", EditText.class);
    View view;
    // Only the listener needs this view, so it is not cast or assigned to the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_search, "method 'onClick'");
    tvCourseSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchListActivity target = this.target;
    // Fails on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpFragment = null;
    target.etCourseSearch = null;

    // Removes the debounced listeners so the views stop referring to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCourseSearchView.setOnClickListener(null);
    tvCourseSearchView = null;
  }
}
