/*
 * Looks up the fragment's view fields in the inflated layout and sends clicks on the search and
 * create icons to its onClick. unbind reverses this by clearing the fields and removing the
 * listeners.
 */
package com.ixvera.MengKeHealthy.ui.video;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.google.android.material.tabs.TabLayout;

public class HomeVideoFragment_ViewBinding implements Unbinder {
  private HomeVideoFragment target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View ivSearchClickView;

  private View ivCreateVideoClickView;

  public HomeVideoFragment_ViewBinding(final HomeVideoFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view has the wrong
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchClickView = view;
    // A debouncing listener ignores a second click that arrives before the first one's click
    // handling has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_video, "field 'ivCreateVideo' and method 'onClick'");
    target.ivCreateVideo = Utils.castView(view, R.id.iv_create_video, "field 'ivCreateVideo'", ImageView.class);
    ivCreateVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeVideoFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpFragment = null;
    target.viewTop = null;
    target.ivSearch = null;
    target.ivCreateVideo = null;

    // Removing the listeners stops the views from holding a reference to the fragment.
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
    ivCreateVideoClickView.setOnClickListener(null);
    ivCreateVideoClickView = null;
  }
}
