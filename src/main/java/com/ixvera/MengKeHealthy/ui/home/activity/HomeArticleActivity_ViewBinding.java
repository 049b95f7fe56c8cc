/*
 * Binds the article screen's views into fields of a HomeArticleActivity, routes clicks on four
 * views to its single onClick, and undoes both in unbind. The constructors look each view up by id
 * under a root view and throw if a view is missing or has the wrong type, so the layout must hold
 * every id listed. The four clickable views are also kept in this object's own fields, because
 * unbind needs them to detach their listeners after the activity's fields are cleared. unbind may
 * run only once; a second call throws because target is already null.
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

public class HomeArticleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that it
   * already ran.
   */
  private HomeArticleActivity target;

  /**
   * Holds the rl_back view so unbind can remove its click listener; the other three View fields do
   * the same for tv_comment, ll_collection and ll_thumb.
   */
  private View view7f090574;

  private View view7f09074a;

  private View view7f0903a5;

  private View view7f0903e8;

  public HomeArticleActivity_ViewBinding(HomeArticleActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HomeArticleActivity_ViewBinding(final HomeArticleActivity target, View source) {
    this.target = target;

    View view;
    target.tpView = Utils.findRequiredViewAsType(source, R.id.tp_view, "field 'tpView'", TopProgressWebView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // rl_back is both a field and a click target, so it is found once as a plain View and then
    // cast; the same instance goes into rlBack and view7f090574.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f090574 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llytTitle = Utils.findRequiredViewAsType(source, R.id.llyt_title, "field 'llytTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    // The field iv_share is filled from the id ool_sha; renaming either the field or the layout id
    // means changing this line.
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.ool_sha, "field 'iv_share'", ImageView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", ImageView.class);
    target.imh_back = Utils.findRequiredViewAsType(source, R.id.imh_back, "field 'imh_back'", TextView.class);
    target.thumb_size = Utils.findRequiredViewAsType(source, R.id.thumb_size, "field 'thumb_size'", TextView.class);
    target.collect_size = Utils.findRequiredViewAsType(source, R.id.collect_size, "field 'collect_size'", TextView.class);
    target.ivHomeKefu = Utils.findRequiredViewAsType(source, R.id.iv_home_kefu, "field 'ivHomeKefu'", ImageView.class);
    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", SuperPlayerView.class);
    // tv_comment, ll_collection and ll_thumb get click handlers but no fields, and all four
    // handlers call the same onClick, which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    view7f09074a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
    view7f0903a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_thumb, "method 'onClick'");
    view7f0903e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeArticleActivity target = this.target;
    // A second unbind fails here instead of nulling fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Each listener captures target, so clearing it drops the view's reference to the activity.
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
