/*
 * Connects HomeReadDownDetailsActivity to the views of its layout and sends their taps to the
 * activity's onClick. The constructor looks up each view in the source tree by id, stores it in a
 * field on the target, and attaches a debounced click listener to five of those views: back, left,
 * center, speed and right. The views that have listeners are also kept in this binding, so that
 * unbind can detach their listeners later. unbind sets every target field and kept view to null,
 * and works only once per binding.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.widget.IndicatorSeekBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeReadDownDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, and a null value here means the bindings are
   * already cleared.
   */
  private HomeReadDownDetailsActivity target;

  /**
   * The ivBackView, ivLeftView, ivCenterView, tvSpeedView and ivRightView fields hold the views
   * that have click listeners, so unbind can remove those listeners.
   */
  private View ivBackView;

  private View ivLeftView;

  private View ivCenterView;

  private View tvSpeedView;

  private View ivRightView;

  /**
   * Uses the window's decor view as the root to search, so any view in the activity's content can
   * be found.
   */
  @UiThread
  public HomeReadDownDetailsActivity_ViewBinding(HomeReadDownDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is a required one, so a missing id or a wrong view type makes the library throw
   * before the activity runs with a null field.
   */
  @UiThread
  public HomeReadDownDetailsActivity_ViewBinding(final HomeReadDownDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // The description string names both the field and the onClick method, so an error message says
    // what needed this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener drops quick repeat taps. It routes to the activity's single onClick,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivAudioBg = Utils.findRequiredViewAsType(source, R.id.iv_audio_bg, "field 'ivAudioBg'", RoundedImageView.class);
    target.musicSeekbar = Utils.findRequiredViewAsType(source, R.id.music_seekbar, "field 'musicSeekbar'", IndicatorSeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_center, "field 'ivCenter' and method 'onClick'");
    target.ivCenter = Utils.castView(view, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    ivCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onClick'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    tvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // iv_right gets a listener but no field on the target, so the only reference to it is
    // ivRightView in this binding.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeReadDownDetailsActivity target = this.target;
    // A second call to unbind fails here and does not run the null assignments again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so that any later call to unbind is rejected by the check
    // above.
    this.target = null;

    target.viewTop = null;
    target.ivBack = null;
    target.rlTop = null;
    target.ivAudioBg = null;
    target.musicSeekbar = null;
    target.tvTime = null;
    target.ivLeft = null;
    target.ivCenter = null;
    target.tvSpeed = null;
    target.tvName = null;

    // The listeners are detached before the references are dropped, so that the views no longer
    // point at the activity through onClick.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivCenterView.setOnClickListener(null);
    ivCenterView = null;
    tvSpeedView.setOnClickListener(null);
    tvSpeedView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
