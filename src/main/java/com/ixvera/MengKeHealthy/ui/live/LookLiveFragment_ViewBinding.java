/*
 * Wires the views of a live-viewing fragment's layout into that fragment's fields and sends clicks
 * on fifteen of those views to the fragment's single onClick method. The constructor finds each
 * view by resource id under the given root view, checks it against the field's declared type and
 * assigns it. For each clickable view it also keeps a private reference and attaches a debouncing
 * listener. unbind reverses this: it nulls every fragment field, then detaches and drops each
 * listener. Each instance can be unbound once; a second call throws.
 */
package com.ixvera.MengKeHealthy.ui.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.king.view.flutteringlayout.view.HeartHonorLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Holds the bound fragment and the clickable views between construction and unbind, so the
 * listeners it attached can be removed later.
 */
public class LookLiveFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value here to detect that it has
   * already run.
   */
  private LookLiveFragment target;

  /**
   * These references exist only so unbind can remove the click listener from the same view it was
   * set on. They are typed as View because setOnClickListener is the only call made on them.
   */
  private View civUserPhotoViewRef;
  private View ivCloseViewRef;
  private View tvCountViewRef;
  private View ivMaiViewRef;
  private View ivGiftViewRef;
  private View ivMoreViewRef;
  private View llGiftViewRef;
  private View llMoreLiveViewRef;
  private View tvFollowViewRef;
  private View rlLiveContentViewRef;
  private View ivClearWindowViewRef;
  private View ivLiveBackViewRef;
  private View ivRefuse1ViewRef;
  private View ivMicOpenViewRef;
  private View ivSwitchViewRef;

  /**
   * Every lookup is required: Utils throws IllegalStateException, naming the quoted field, if an
   * id is absent from source or the view has the wrong class. A layout missing any of these ids
   * therefore fails here, not later with a null field.
   */
  public LookLiveFragment_ViewBinding(LookLiveFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view, between its lookup, cast, saved
    // reference and listener.
    View view;
    // The four video views are looked up one by one, so all four ids must exist in the layout even
    // when fewer streams are shown.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.videoView1 = Utils.findRequiredViewAsType(source, R.id.video_view1, "field 'videoView1'", TXCloudVideoView.class);
    target.videoView2 = Utils.findRequiredViewAsType(source, R.id.video_view2, "field 'videoView2'", TXCloudVideoView.class);
    target.videoView3 = Utils.findRequiredViewAsType(source, R.id.video_view3, "field 'videoView3'", TXCloudVideoView.class);
    // Bound as a plain View with no cast, so any view class in the layout is accepted for this id.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.rivView = Utils.findRequiredViewAsType(source, R.id.riv_view, "field 'rivView'", RoundedImageView.class);
    // A clickable view is bound in two steps: find it untyped, then cast it. The same View object
    // can then be stored both in the fragment field and in the private reference without a second
    // lookup.
    view = Utils.findRequiredView(source, R.id.civ_user_photo, "field 'civUserPhoto' and method 'onClick'");
    target.civUserPhoto = Utils.castView(view, R.id.civ_user_photo, "field 'civUserPhoto'", RoundedImageView.class);
    // Saved before the listener is attached. unbind calls setOnClickListener(null) on this exact
    // reference.
    civUserPhotoViewRef = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding one.
    // This keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same fragment method with the clicked view. The fragment must
        // tell the views apart itself, for example by v.getId().
        target.onClick(v);
      }
    });
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    target.llytUserInfo = Utils.findRequiredViewAsType(source, R.id.llyt_user_info, "field 'llytUserInfo'", LinearLayout.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlvUserPhoto = Utils.findRequiredViewAsType(source, R.id.rlv_user_photo, "field 'rlvUserPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onClick'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    tvCountViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llytUserList = Utils.findRequiredViewAsType(source, R.id.llyt_user_list, "field 'llytUserList'", RelativeLayout.class);
    target.rlytTop = Utils.findRequiredViewAsType(source, R.id.rlyt_top, "field 'rlytTop'", RelativeLayout.class);
    target.rlvChatInfo = Utils.findRequiredViewAsType(source, R.id.rlv_chat_info, "field 'rlvChatInfo'", RecyclerView.class);
    // The snake_case field name is matched exactly by the quoted name used in error messages;
    // renaming the fragment field means changing both.
    target.rlv_top_chat_info = Utils.findRequiredViewAsType(source, R.id.rlv_top_chat_info, "field 'rlv_top_chat_info'", RecyclerView.class);
    target.edtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'edtInputContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_mai, "field 'ivMai' and method 'onClick'");
    target.ivMai = Utils.castView(view, R.id.iv_mai, "field 'ivMai'", ImageView.class);
    ivMaiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onClick'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    ivGiftViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view gets no click listener, so taps on it are not routed to onClick, unlike the user
    // photo view above.
    target.rivBottomHead = Utils.findRequiredViewAsType(source, R.id.riv_bottom_head, "field 'rivBottomHead'", RoundedImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tvGiftCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gift, "field 'llGift' and method 'onClick'");
    target.llGift = Utils.castView(view, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
    llGiftViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_live, "field 'llMoreLive' and method 'onClick'");
    target.llMoreLive = Utils.castView(view, R.id.ll_more_live, "field 'llMoreLive'", LinearLayout.class);
    llMoreLiveViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Binds a layout with no click handling; a tap here reaches onClick only if a clickable
    // ancestor such as rlLiveContent takes it.
    target.llTopShow = Utils.findRequiredViewAsType(source, R.id.ll_top_show, "field 'llTopShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Despite its prefix, this id is bound as a RecyclerView; the layout must declare that class
    // or the cast check throws.
    target.rlMai = Utils.findRequiredViewAsType(source, R.id.rl_mai, "field 'rlMai'", RecyclerView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    // A container, not a button, receives a click listener here. Taps on its area that no
    // clickable child consumes go to onClick with this container as v.
    view = Utils.findRequiredView(source, R.id.rl_live_content, "field 'rlLiveContent' and method 'onClick'");
    target.rlLiveContent = Utils.castView(view, R.id.rl_live_content, "field 'rlLiveContent'", RelativeLayout.class);
    rlLiveContentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_window, "field 'ivClearWindow' and method 'onClick'");
    target.ivClearWindow = Utils.castView(view, R.id.iv_clear_window, "field 'ivClearWindow'", ImageView.class);
    ivClearWindowViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as SVGAImageView, so the layout element for this id must be that class or a subclass.
    target.sivView = Utils.findRequiredViewAsType(source, R.id.siv_view, "field 'sivView'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_back, "field 'ivLiveBack' and method 'onClick'");
    target.ivLiveBack = Utils.castView(view, R.id.iv_live_back, "field 'ivLiveBack'", ImageView.class);
    ivLiveBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.rlShowLive = Utils.findRequiredViewAsType(source, R.id.rl_show_live, "field 'rlShowLive'", RelativeLayout.class);
    target.ivShowBg = Utils.findRequiredViewAsType(source, R.id.iv_show_bg, "field 'ivShowBg'", ImageView.class);
    // The layout must declare HeartHonorLayout for this id; a plain ViewGroup fails the type
    // check.
    target.flutteringLayout = Utils.findRequiredViewAsType(source, R.id.flutteringLayout, "field 'flutteringLayout'", HeartHonorLayout.class);
    target.rivHeader1 = Utils.findRequiredViewAsType(source, R.id.riv_header1, "field 'rivHeader1'", RoundedImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", AppCompatTextView.class);
    target.ivVoice1 = Utils.findRequiredViewAsType(source, R.id.iv_voice1, "field 'ivVoice1'", ImageView.class);
    // Only the first of the three numbered slots has a clickable refuse view; slots two and three
    // bind header, name and voice views only.
    view = Utils.findRequiredView(source, R.id.iv_refuse1, "field 'ivRefuse1' and method 'onClick'");
    target.ivRefuse1 = Utils.castView(view, R.id.iv_refuse1, "field 'ivRefuse1'", ImageView.class);
    ivRefuse1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'view1'", RelativeLayout.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    // Like viewTop, these two are bound untyped, so their layout elements may be of any View
    // class.
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.alive_view_top = Utils.findRequiredView(source, R.id.alive_view_top, "field 'alive_view_top'");
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.rivHeader2 = Utils.findRequiredViewAsType(source, R.id.riv_header2, "field 'rivHeader2'", RoundedImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", AppCompatTextView.class);
    target.ivVoice2 = Utils.findRequiredViewAsType(source, R.id.iv_voice2, "field 'ivVoice2'", ImageView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view_2, "field 'view2'", RelativeLayout.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view_3, "field 'view3'", RelativeLayout.class);
    target.llInfo1 = Utils.findRequiredViewAsType(source, R.id.ll_info_1, "field 'llInfo1'", LinearLayout.class);
    target.llInfo2 = Utils.findRequiredViewAsType(source, R.id.ll_info_2, "field 'llInfo2'", LinearLayout.class);
    target.rivHeader3 = Utils.findRequiredViewAsType(source, R.id.riv_header3, "field 'rivHeader3'", RoundedImageView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", AppCompatTextView.class);
    target.ivVoice3 = Utils.findRequiredViewAsType(source, R.id.iv_voice3, "field 'ivVoice3'", ImageView.class);
    // The quoted names here use the snake_case field names, so an error message shows iv_mic_open
    // rather than a camelCase name.
    view = Utils.findRequiredView(source, R.id.iv_mic_open, "field 'iv_mic_open' and method 'onClick'");
    target.iv_mic_open = Utils.castView(view, R.id.iv_mic_open, "field 'iv_mic_open'", ImageView.class);
    ivMicOpenViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llInfo3 = Utils.findRequiredViewAsType(source, R.id.ll_info_3, "field 'llInfo3'", LinearLayout.class);
    // The last binding. If any earlier lookup throws, the constructor exits early, and views bound
    // before the failure keep their listeners.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onClick'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    ivSwitchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the fragment's view fields and this object's listener references. After this, the views
   * and listeners no longer hold onto each other through this binding.
   */
  @Override
  public void unbind() {
    LookLiveFragment target = this.target;
    // Guards against a second unbind. Without it, the listener references below would already be
    // null and the calls would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset, so a repeated call fails at the check above rather than
    // partway through.
    this.target = null;

    // Every field assigned in the constructor is reset here. A view added to the constructor needs
    // a matching line here, or the fragment keeps a reference to it after unbind.
    target.videoView = null;
    target.videoView1 = null;
    target.videoView2 = null;
    target.videoView3 = null;
    target.viewTop = null;
    target.rivView = null;
    target.civUserPhoto = null;
    target.tvUserNickname = null;
    target.tvOtherInfo = null;
    target.llytUserInfo = null;
    target.rlInfo = null;
    target.ivClose = null;
    target.rlvUserPhoto = null;
    target.tvCount = null;
    target.llytUserList = null;
    target.rlytTop = null;
    target.rlvChatInfo = null;
    target.rlv_top_chat_info = null;
    target.edtInputContent = null;
    target.ivMai = null;
    target.ivGift = null;
    target.ivMore = null;
    target.rivBottomHead = null;
    target.llBottom = null;
    target.tvGiftCount = null;
    target.llGift = null;
    target.llMoreLive = null;
    target.llTopShow = null;
    target.tvFollow = null;
    target.rlMai = null;
    target.tvUserId = null;
    target.rlLiveContent = null;
    target.ivClearWindow = null;
    target.sivView = null;
    target.ivLiveBack = null;
    target.llLive = null;
    target.tvLiveName = null;
    target.rlShowLive = null;
    target.ivShowBg = null;
    target.flutteringLayout = null;
    target.rivHeader1 = null;
    target.tvName1 = null;
    target.ivVoice1 = null;
    target.ivRefuse1 = null;
    target.view1 = null;
    target.ll_left = null;
    target.view_bottom = null;
    target.alive_view_top = null;
    target.llView = null;
    target.rivHeader2 = null;
    target.tvName2 = null;
    target.ivVoice2 = null;
    target.llAll = null;
    target.view2 = null;
    target.view3 = null;
    target.llInfo1 = null;
    target.llInfo2 = null;
    target.rivHeader3 = null;
    target.tvName3 = null;
    target.ivVoice3 = null;
    target.iv_mic_open = null;
    target.llInfo3 = null;
    target.iv_switch = null;

    // Each anonymous listener captured the constructor's target parameter, not this.target.
    // Nulling this.target alone would leave the fragment reachable from the views, so each
    // listener is removed as well.
    civUserPhotoViewRef.setOnClickListener(null);
    civUserPhotoViewRef = null;
    ivCloseViewRef.setOnClickListener(null);
    ivCloseViewRef = null;
    tvCountViewRef.setOnClickListener(null);
    tvCountViewRef = null;
    ivMaiViewRef.setOnClickListener(null);
    ivMaiViewRef = null;
    ivGiftViewRef.setOnClickListener(null);
    ivGiftViewRef = null;
    ivMoreViewRef.setOnClickListener(null);
    ivMoreViewRef = null;
    llGiftViewRef.setOnClickListener(null);
    llGiftViewRef = null;
    llMoreLiveViewRef.setOnClickListener(null);
    llMoreLiveViewRef = null;
    tvFollowViewRef.setOnClickListener(null);
    tvFollowViewRef = null;
    rlLiveContentViewRef.setOnClickListener(null);
    rlLiveContentViewRef = null;
    ivClearWindowViewRef.setOnClickListener(null);
    ivClearWindowViewRef = null;
    ivLiveBackViewRef.setOnClickListener(null);
    ivLiveBackViewRef = null;
    ivRefuse1ViewRef.setOnClickListener(null);
    ivRefuse1ViewRef = null;
    ivMicOpenViewRef.setOnClickListener(null);
    ivMicOpenViewRef = null;
    // The last of the fifteen click listeners. The list must match the clickable views bound in
    // the constructor one for one, or a listener stays attached.
    ivSwitchViewRef.setOnClickListener(null);
    ivSwitchViewRef = null;
  }
}
