/*
 * Binds the course details views to fields of a CourseDetailsActivity and sends clicks on five of
 * them to its onClick method. The two-argument constructor finds every view under a root view and
 * stores each on the activity. It also keeps its own references to the five clickable views, so
 * unbind can still clear their listeners after it has nulled the activity's fields. unbind undoes
 * all of this and may be called only once per instance; a second call throws.
 */
package com.ixvera.MengKeHealthy.ui.course.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.widget.DrawableTextView;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null target means the bindings have already been
   * cleared.
   */
  private CourseDetailsActivity target;
  
  /**
   * The five View fields here keep the clickable views apart from the activity's fields, so unbind
   * can detach their listeners after the activity's copies are nulled.
   */
  private View viewTvShare;
  
  private View viewTvZan;
  
  private View viewTvCollect;
  
  private View viewTvVideoDown;
  
  private View viewRlBack;
  
  /**
   * Searches from the window's decor view, so every id must be present in the activity's current
   * content; call this only after the layout has been set.
   */
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  /**
   * Each required lookup throws IllegalStateException naming the field when the id is missing or
   * the view is not of the expected class, so a layout change that drops or retypes one of these
   * views fails here instead of later with a null.
   */
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    this.viewTvShare = view;
    // The debouncing listener suppresses rapid repeat clicks and then passes on the clicked view,
    // so one onClick serves all five sources and must tell them apart by id.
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
    // Views from here on get no click handling; viewTop is bound as a plain View, so no type check
    // can fail for it.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.rvViewVideo = Utils.findRequiredViewAsType(source, R.id.rv_view_video, "field 'rvViewVideo'", RecyclerView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
    target.llLists = Utils.findRequiredViewAsType(source, R.id.ll_lists, "field 'llLists'", LinearLayout.class);
    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", SuperPlayerView.class);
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
    // Copying target to a local and clearing the field first means a second call sees null and
    // throws, so callers must unbind exactly once.
    CourseDetailsActivity courseDetailsActivity = this.target;
    if (courseDetailsActivity == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    courseDetailsActivity.tvShare = null;
    courseDetailsActivity.tvZan = null;
    courseDetailsActivity.tvCollect = null;
    courseDetailsActivity.tvVideoDown = null;
    courseDetailsActivity.rvView = null;
    courseDetailsActivity.rvViewVideo = null;
    courseDetailsActivity.tvPlayTime = null;
    courseDetailsActivity.llLists = null;
    courseDetailsActivity.superVodPlayerView = null;
    courseDetailsActivity.dtvView = null;
    courseDetailsActivity.rlBack = null;
    courseDetailsActivity.centerTitle = null;
    courseDetailsActivity.llBottom = null;
    courseDetailsActivity.llytTitle = null;
    courseDetailsActivity.viewTop = null;
    // Listeners are removed through this object's own references because the activity's fields are
    // already null; clearing them also drops the anonymous listeners' hold on the activity.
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
