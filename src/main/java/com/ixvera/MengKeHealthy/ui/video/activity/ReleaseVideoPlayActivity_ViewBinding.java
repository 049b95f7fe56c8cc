/*
 * Binds the playback screen's player view and its tv_sure button onto the activity, and sends
 * tv_sure clicks through a debouncing listener to the activity's onClick(View). Binding happens in
 * the constructor; unbind nulls both fields and removes the listener, and may be called only once.
 */
package com.ixvera.MengKeHealthy.ui.video.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class ReleaseVideoPlayActivity_ViewBinding implements Unbinder {
  private ReleaseVideoPlayActivity target;

  /**
   * The tv_sure view, kept so unbind can remove its click listener.
   */
  private View view2131298446;

  public ReleaseVideoPlayActivity_ViewBinding(ReleaseVideoPlayActivity target) {
    // Uses the decor view as search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseVideoPlayActivity_ViewBinding(final ReleaseVideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a SuperPlayerView.
    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", SuperPlayerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131298446 = view;
    // Debouncing drops a second tap that arrives while the first is still pending, so one tap
    // starts one snapshot.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseVideoPlayActivity target = this.target;
    // target being null marks a binding that was already cleared; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superVodPlayerView = null;
    target.tvSure = null;

    // Detaching the listener releases its captured reference to the activity.
    view2131298446.setOnClickListener(null);
    view2131298446 = null;
  }
}
