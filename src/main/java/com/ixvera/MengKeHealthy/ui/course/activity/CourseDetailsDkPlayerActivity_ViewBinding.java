/*
 * Connects the course details layout to a CourseDetailsDkPlayerActivity by filling fifteen view
 * fields. Clicks on the share, zan, collect, video-down and back views go to the activity's
 * onClick, and unbind reverses everything. Ids and field names match the CourseDetailsActivity
 * binding, except that superVodPlayerView is checked only as a FrameLayout. Construct before use
 * and unbind only once.
 */
package com.ixvera.MengKeHealthy.ui.course.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.widget.DrawableTextView;

public class CourseDetailsDkPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a repeated call.
   */
  private CourseDetailsDkPlayerActivity target;
  
  /**
   * These references let unbind reach the five clickable views after the activity's own fields
   * have been nulled.
   */
  private View viewTvShare;
  
  private View viewTvZan;
  
  private View viewTvCollect;
  
  private View viewTvVideoDown;
  
  private View viewRlBack;
  
  /**
   * Uses the decor view as the search root, so the layout must already be set on the activity.
   */
  public CourseDetailsDkPlayerActivity_ViewBinding(CourseDetailsDkPlayerActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  /**
   * Any missing id, or a view of the wrong class, throws IllegalStateException with the quoted
   * field description, so a layout mismatch fails at bind time.
   */
  public CourseDetailsDkPlayerActivity_ViewBinding(final CourseDetailsDkPlayerActivity target, View source) {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    this.viewTvShare = view;
    // Clicks pass through a debouncing listener that suppresses quick repeats, and the clicked
    // view is forwarded so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onClick'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    this.viewTvZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    this.viewTvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_video_down, "field 'tvVideoDown' and method 'onClick'");
    target.tvVideoDown = Utils.castView(view, R.id.tv_video_down, "field 'tvVideoDown'", TextView.class);
    this.viewTvVideoDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.rvViewVideo = Utils.findRequiredViewAsType(source, R.id.rv_view_video, "field 'rvViewVideo'", RecyclerView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
    target.llLists = Utils.findRequiredViewAsType(source, R.id.ll_lists, "field 'llLists'", LinearLayout.class);
    // Only FrameLayout is checked here, so any FrameLayout or subclass under this id is accepted
    // and the activity sees the field as a plain container.
    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", FrameLayout.class);
    target.dtvView = Utils.findRequiredViewAsType(source, R.id.dtv_view, "field 'dtvView'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    this.viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
  }
  
  @Override
  public void unbind() {
    // Reading and clearing target before anything else makes a second unbind throw instead of
    // clearing twice.
    CourseDetailsDkPlayerActivity courseDetailsDkPlayerActivity = this.target;
    if (courseDetailsDkPlayerActivity == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    courseDetailsDkPlayerActivity.tvShare = null;
    courseDetailsDkPlayerActivity.tvZan = null;
    courseDetailsDkPlayerActivity.tvCollect = null;
    courseDetailsDkPlayerActivity.tvVideoDown = null;
    courseDetailsDkPlayerActivity.rvView = null;
    courseDetailsDkPlayerActivity.rvViewVideo = null;
    courseDetailsDkPlayerActivity.tvPlayTime = null;
    courseDetailsDkPlayerActivity.llLists = null;
    courseDetailsDkPlayerActivity.superVodPlayerView = null;
    courseDetailsDkPlayerActivity.dtvView = null;
    courseDetailsDkPlayerActivity.rlBack = null;
    courseDetailsDkPlayerActivity.centerTitle = null;
    courseDetailsDkPlayerActivity.llBottom = null;
    courseDetailsDkPlayerActivity.llytTitle = null;
    courseDetailsDkPlayerActivity.viewTop = null;
    // Listener removal uses this object's stored views because the activity's fields were nulled
    // above; this also releases the listeners' reference to the activity.
    this.viewTvShare.setOnClickListener(null);
    this.viewTvShare = null;
    this.viewTvZan.setOnClickListener(null);
    this.viewTvZan = null;
    this.viewTvCollect.setOnClickListener(null);
    this.viewTvCollect = null;
    this.viewTvVideoDown.setOnClickListener(null);
    this.viewTvVideoDown = null;
    this.viewRlBack.setOnClickListener(null);
    this.viewRlBack = null;
  }
}
