/*
 * Looks up the tab bar and the pager of ManageLiveActivity by id and stores them in the activity's
 * fields; unbind nulls both and throws if the bindings were already cleared.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.MengKeHealthy.R;

public class ManageLiveActivity_ViewBinding implements Unbinder {
  private ManageLiveActivity target;

  public ManageLiveActivity_ViewBinding(ManageLiveActivity target) {
    // Searches from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ManageLiveActivity_ViewBinding(ManageLiveActivity target, View source) {
    this.target = target;

    // Required lookups fail with an error naming the field if the id is missing or the view type
    // is wrong.
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ManageLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xTablayout = null;
    target.vpContent = null;
  }
}
