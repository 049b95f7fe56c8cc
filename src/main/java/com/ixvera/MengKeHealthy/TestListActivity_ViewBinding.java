/*
 * Binds TestListActivity's view fields to the matching views in its layout, and later clears them.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor does the lookups against any given root view and keeps the activity so that unbind
 * can reach it. unbind must run after construction and only once: it nulls each bound field, and a
 * second call throws IllegalStateException.
 */
package com.ixvera.MengKeHealthy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TestListActivity_ViewBinding implements Unbinder {
  private TestListActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs, or the required lookups below fail.
   */
  public TestListActivity_ViewBinding(TestListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestListActivity_ViewBinding(TestListActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. Because the
    // binding is required, Butter Knife throws if the id is absent or the view has another type,
    // and the quoted field name appears in that error message.
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    // The field on the left must exist in TestListActivity and the id must exist in the inflated
    // layout; the names differ in style (videoView1 comes from video_view1, while ll_all keeps its
    // form).
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.rivHeader1 = Utils.findRequiredViewAsType(source, R.id.riv_header1, "field 'rivHeader1'", RoundedImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", AppCompatTextView.class);
    target.ivVoice1 = Utils.findRequiredViewAsType(source, R.id.iv_voice1, "field 'ivVoice1'", ImageView.class);
    target.ivRefuse1 = Utils.findRequiredViewAsType(source, R.id.iv_refuse1, "field 'ivRefuse1'", ImageView.class);
    target.rlContent1 = Utils.findRequiredViewAsType(source, R.id.rl_content1, "field 'rlContent1'", RelativeLayout.class);
    target.videoView1 = Utils.findRequiredViewAsType(source, R.id.video_view1, "field 'videoView1'", TXCloudVideoView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.rivHeader2 = Utils.findRequiredViewAsType(source, R.id.riv_header2, "field 'rivHeader2'", RoundedImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", AppCompatTextView.class);
    target.ivVoice2 = Utils.findRequiredViewAsType(source, R.id.iv_voice2, "field 'ivVoice2'", ImageView.class);
    target.ivRefuse2 = Utils.findRequiredViewAsType(source, R.id.iv_refuse2, "field 'ivRefuse2'", ImageView.class);
    target.rlContent2 = Utils.findRequiredViewAsType(source, R.id.rl_content2, "field 'rlContent2'", RelativeLayout.class);
    target.videoView2 = Utils.findRequiredViewAsType(source, R.id.video_view2, "field 'videoView2'", TXCloudVideoView.class);
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'rivHeader'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.ivRefuse = Utils.findRequiredViewAsType(source, R.id.iv_refuse, "field 'ivRefuse'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.videoView3 = Utils.findRequiredViewAsType(source, R.id.video_view3, "field 'videoView3'", TXCloudVideoView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the nulling below still reaches the
    // activity.
    TestListActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails at once instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference first, so this binder no longer keeps the activity alive even if the
    // binder itself is still held.
    this.target = null;

    // Nulls each field set in the constructor so the activity holds no views after unbind; any
    // field added to the constructor needs a matching line here.
    target.ll_all = null;
    target.videoView = null;
    target.rivHeader1 = null;
    target.tvName1 = null;
    target.ivVoice1 = null;
    target.ivRefuse1 = null;
    target.rlContent1 = null;
    target.videoView1 = null;
    target.llView = null;
    target.rivHeader2 = null;
    target.tvName2 = null;
    target.ivVoice2 = null;
    target.ivRefuse2 = null;
    target.rlContent2 = null;
    target.videoView2 = null;
    target.rivHeader = null;
    target.tvName = null;
    target.ivVoice = null;
    target.ivRefuse = null;
    target.rlContent = null;
    target.videoView3 = null;
  }
}
