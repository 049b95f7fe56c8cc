/*
 * Attaches the views of a HelpArticleActivity layout to the activity's fields and sends taps on
 * four views to its onClick method, and unbind reverses both. The constructor looks up each view
 * under a root view, casts it to the field's type and stores it on the target. Views that get a
 * click handler are also kept in this object's own fields so unbind can detach their listeners
 * later. unbind can succeed only once, because it clears the target reference first and a second
 * call then throws.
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
import com.ixvera.MengKeHealthy.widget.TopProgressWebView;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class HelpArticleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it as its already-cleared check.
   */
  private HelpArticleActivity target;

  /**
   * These four views carry listeners that capture the target, and they are kept only so unbind can
   * remove those listeners.
   */
  private View view7f090574;

  private View view7f09074a;

  private View view7f0903a5;

  private View view7f0903e8;

  public HelpArticleActivity_ViewBinding(HelpArticleActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public HelpArticleActivity_ViewBinding(final HelpArticleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is absent or the view has
    // another type, so a layout missing any of these ids cannot be bound.
    target.tpView = Utils.findRequiredViewAsType(source, R.id.tp_view, "field 'tpView'", TopProgressWebView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // This view is both a field and a click target, so it is found untyped once and then cast, and
    // the field and the listener share the same object.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f090574 = view;
    // The debouncing listener drops a tap that arrives before an earlier tap has been handled, so
    // onClick is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.ool_sha, "field 'iv_share'", ImageView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", ImageView.class);
    target.imh_back = Utils.findRequiredViewAsType(source, R.id.imh_back, "field 'imh_back'", TextView.class);
    target.thumb_size = Utils.findRequiredViewAsType(source, R.id.thumb_size, "field 'thumb_size'", TextView.class);
    target.collect_size = Utils.findRequiredViewAsType(source, R.id.collect_size, "field 'collect_size'", TextView.class);
    target.ivHomeKefu = Utils.findRequiredViewAsType(source, R.id.iv_home_kefu, "field 'ivHomeKefu'", ImageView.class);
    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", SuperPlayerView.class);
    // Bound only for clicks with no matching field on the target, so this object holds the only
    // reference used to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    view7f09074a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
    view7f0903a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_thumb, "method 'onClick'");
    view7f0903e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HelpArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call hits the check above instead of nulling
    // fields again.
    this.target = null;

    target.tpView = null;
    target.centerTitle = null;
    target.imgBack = null;
    target.rlBack = null;
    target.rightTitle = null;
    target.viewLine = null;
    target.llytTitle = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ll_video = null;
    target.iv_share = null;
    target.viewTop = null;
    target.iv_collection = null;
    target.iv_thumb = null;
    target.imh_back = null;
    target.thumb_size = null;
    target.collect_size = null;
    target.ivHomeKefu = null;
    target.superVodPlayerView = null;

    // Removing each listener stops the views from keeping the activity reachable through the
    // anonymous classes.
    view7f090574.setOnClickListener(null);
    view7f090574 = null;
    view7f09074a.setOnClickListener(null);
    view7f09074a = null;
    view7f0903a5.setOnClickListener(null);
    view7f0903a5 = null;
    view7f0903e8.setOnClickListener(null);
    view7f0903e8 = null;
  }
}
