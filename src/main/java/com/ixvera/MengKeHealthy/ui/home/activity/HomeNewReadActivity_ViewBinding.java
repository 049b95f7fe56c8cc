/*
 * Binds HomeNewReadActivity's tab layout, pager, category button and divider by resource id, and
 * sends clicks on the category button to the activity's no-argument onClick. unbind clears those
 * fields and the listener.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.google.android.material.tabs.TabLayout;

public class HomeNewReadActivity_ViewBinding implements Unbinder {
  private HomeNewReadActivity target;

  private View tvMangerView;

  public HomeNewReadActivity_ViewBinding(HomeNewReadActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HomeNewReadActivity_ViewBinding(final HomeNewReadActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    // The button view is kept in its own field so unbind can remove its listener later. A missing
    // id fails with the given description.
    View view = Utils.findRequiredView(source, R.id.tv_manger, "field 'tvManger' and method 'onClick'");
    target.tvManger = Utils.castView(view, R.id.tv_manger, "field 'tvManger'", ImageView.class);
    tvMangerView = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a
    // double tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Bound as a plain View because the activity only uses it as the popup's anchor.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    HomeNewReadActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpFragment = null;
    target.tvManger = null;
    target.view = null;

    // Detaches the listener so the button no longer refers to the activity through this binding.
    tvMangerView.setOnClickListener(null);
    tvMangerView = null;
  }
}
