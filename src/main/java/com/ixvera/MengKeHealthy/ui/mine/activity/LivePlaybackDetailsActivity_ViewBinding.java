/*
 * Looks up the twelve views of LivePlaybackDetailsActivity by id and stores them in its fields,
 * and unbind sets the same twelve fields back to null. Every lookup throws when its id is absent,
 * and the typed lookups also throw when the view has another class. The quoted field text names
 * the field in that error message. The single-argument constructor searches the window decor view.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class LivePlaybackDetailsActivity_ViewBinding implements Unbinder {
  private LivePlaybackDetailsActivity target;

  public LivePlaybackDetailsActivity_ViewBinding(LivePlaybackDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivePlaybackDetailsActivity_ViewBinding(LivePlaybackDetailsActivity target, View source) {
    this.target = target;

    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", SuperPlayerView.class);
    // viewTop is a plain View, so the untyped lookup is enough and no type check is made.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.civUserPhoto = Utils.findRequiredViewAsType(source, R.id.civ_user_photo, "field 'civUserPhoto'", RoundedImageView.class);
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    target.llytUserInfo = Utils.findRequiredViewAsType(source, R.id.llyt_user_info, "field 'llytUserInfo'", LinearLayout.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Looked up as LinearLayout to match the field type, so the layout must declare that class for
    // this id.
    target.rlytTop = Utils.findRequiredViewAsType(source, R.id.rlyt_top, "field 'rlytTop'", LinearLayout.class);
    target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
  }

  @Override
  public void unbind() {
    LivePlaybackDetailsActivity target = this.target;
    // The target is cleared before the fields, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the view references after unbind. The player itself is not reset here;
    // onDestroy does that.
    target.superVodPlayerView = null;
    target.viewTop = null;
    target.civUserPhoto = null;
    target.tvUserNickname = null;
    target.llytUserInfo = null;
    target.tvFollow = null;
    target.rlInfo = null;
    target.ivClose = null;
    target.rlytTop = null;
    target.tvOtherInfo = null;
    target.llTip = null;
    target.tvUserId = null;
  }
}
