/*
 * Butter Knife binding for VideoDetailsFullActivity. It finds the required superVodPlayerView in
 * the given root, by default the window's decor view, and assigns it to the activity. unbind
 * clears the field and the target.
 */
package com.ixvera.MengKeHealthy.ui.course.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class VideoDetailsFullActivity_ViewBinding implements Unbinder {
  private VideoDetailsFullActivity target;

  @UiThread
  public VideoDetailsFullActivity_ViewBinding(VideoDetailsFullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsFullActivity_ViewBinding(VideoDetailsFullActivity target, View source) {
    this.target = target;

    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", SuperPlayerView.class);
  }

  @Override
  public void unbind() {
    VideoDetailsFullActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superVodPlayerView = null;
  }
}
