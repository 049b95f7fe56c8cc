/*
 * Binds MessageVideoActivity's five annotated views to their layout ids and clears them again on
 * unbind.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageVideoActivity_ViewBinding implements Unbinder {
  private MessageVideoActivity target;

  public MessageVideoActivity_ViewBinding(MessageVideoActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public MessageVideoActivity_ViewBinding(MessageVideoActivity target, View source) {
    this.target = target;

    // Each typed lookup fails at once if the id is missing or the view has another type; the
    // string names the field in that error.
    target.vpVideo = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'vpVideo'", ViewPager2.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", SmartRefreshLayout.class);
    // viewTop is a plain View, so it is found without a type check.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageVideoActivity target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views.
    target.vpVideo = null;
    target.emptyLayout = null;
    target.slView = null;
    target.viewTop = null;
    target.ivBack = null;
  }
}
