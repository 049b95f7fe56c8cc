/*
 * Binds the tab strip and pager of HomeArticleListActivity by id, throwing if either is missing,
 * and nulls both in unbind, which throws on a second call.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.google.android.material.tabs.TabLayout;

public class HomeArticleListActivity_ViewBinding implements Unbinder {
  private HomeArticleListActivity target;

  public HomeArticleListActivity_ViewBinding(HomeArticleListActivity target) {
    // The decor view is the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public HomeArticleListActivity_ViewBinding(HomeArticleListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeArticleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpFragment = null;
  }
}
