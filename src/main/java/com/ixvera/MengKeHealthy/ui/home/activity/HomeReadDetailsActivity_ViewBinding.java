/*
 * Connects HomeReadDetailsActivity's view fields to the views in its layout and routes nine
 * clickable views to its single onClick method. Each clickable view is kept in its own field so
 * unbind can detach its listener later. Views that only need a field are looked up and cast once.
 * unbind clears every field and listener and must be called at most once.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.widget.IndicatorSeekBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * HomeReadDetailsActivity 的视图字段与点击事件的绑定；unbind() 解除。
 */
public class HomeReadDetailsActivity_ViewBinding implements Unbinder {
  private HomeReadDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener; target.ivBack points at the same view.
   */
  private View ivBackView;

  private View ivLeftView;

  private View ivCenterView;

  private View ivRightView;

  private View tvListView;

  /**
   * ll_speed, ll_collect, ll_down and ll_share have no target field, so these references are the
   * only handle on them.
   */
  private View llSpeedView;

  private View llCollectView;

  private View llDownView;

  private View llShareView;

  public HomeReadDetailsActivity_ViewBinding(HomeReadDetailsActivity target) {
    // Searches from the decor view, so every required id must be present in the activity's layout
    // or construction throws.
    this(target, target.getWindow().getDecorView());
  }

  public HomeReadDetailsActivity_ViewBinding(final HomeReadDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing; the description string names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // Casts the same view to ImageView for the field, while the untyped reference is kept for
    // unbinding.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters repeated taps in quick succession before handing one on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share onClick, which tells them apart by the id of the view passed
        // in.
        target.onClick(p0);
      }
    });
    target.ivAudioBg = Utils.findRequiredViewAsType(source, R.id.iv_audio_bg, "field 'ivAudioBg'", RoundedImageView.class);
    target.tv_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tv_down'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.musicSeekbar = Utils.findRequiredViewAsType(source, R.id.music_seekbar, "field 'musicSeekbar'", IndicatorSeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llBottomPlay = Utils.findRequiredViewAsType(source, R.id.ll_bottom_play, "field 'llBottomPlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_list, "field 'tv_list' and method 'onClick'");
    target.tv_list = Utils.castView(view, R.id.tv_list, "field 'tv_list'", TextView.class);
    tvListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // viewTop stays a plain View, so no cast is needed.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    // Bound for its click only; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.ll_speed, "method 'onClick'");
    llSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_down, "method 'onClick'");
    llDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeReadDetailsActivity target = this.target;
    // Throws if unbind already ran, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first so the activity stops referencing the views.
    target.ivBack = null;
    target.ivAudioBg = null;
    target.tv_down = null;
    target.tvSpeed = null;
    target.ivLeft = null;
    target.ivCenter = null;
    target.ivRight = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvContent = null;
    target.musicSeekbar = null;
    target.tvTime = null;
    target.llBottomPlay = null;
    target.tv_list = null;
    target.rlTop = null;
    target.viewTop = null;
    target.iv_collection = null;

    // Listeners are removed through the stored references, because four of these views have no
    // activity field to reach them by.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivCenterView.setOnClickListener(null);
    ivCenterView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvListView.setOnClickListener(null);
    tvListView = null;
    llSpeedView.setOnClickListener(null);
    llSpeedView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llDownView.setOnClickListener(null);
    llDownView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}
