/*
 * Binds the activity's five view fields to views found by id under a root view, by default the
 * window's decor view, and sets them back to null on unbind.
 */
package com.ixvera.MengKeHealthy.ui.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoDetails1Activity_ViewBinding implements Unbinder {
  private VideoDetails1Activity target;

  public VideoDetails1Activity_ViewBinding(VideoDetails1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetails1Activity_ViewBinding(VideoDetails1Activity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when its view is missing or of the wrong
    // type.
    target.vpVideo = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'vpVideo'", ViewPager2.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoDetails1Activity target = this.target;
    // Unbinding works only once: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpVideo = null;
    target.emptyLayout = null;
    target.slView = null;
    target.viewTop = null;
    target.ivBack = null;
  }
}
