/*
 * Binds DownLoadVideoActivity's three view fields: the constructor finds each view by id under a
 * root view and stores it on the activity, and unbind clears those fields again.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class DownLoadVideoActivity_ViewBinding implements Unbinder {
  private DownLoadVideoActivity target;

  @UiThread
  public DownLoadVideoActivity_ViewBinding(DownLoadVideoActivity target) {
    // The one-argument form uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadVideoActivity_ViewBinding(DownLoadVideoActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw IllegalStateException, naming the field, when the id is
    // missing from the layout.
    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", SuperPlayerView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownLoadVideoActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superVodPlayerView = null;
    target.viewTop = null;
    target.ivBack = null;
  }
}
