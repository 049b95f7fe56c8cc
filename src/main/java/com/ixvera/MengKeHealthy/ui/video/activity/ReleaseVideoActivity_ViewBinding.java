/*
 * Looks up the release screen's views under a root view and stores them in the activity's fields,
 * and routes clicks on eight of those views to the activity's single onClick(View) method. The
 * constructor does all the binding, so the layout must already be inflated when it runs. unbind
 * reverses it: it nulls the activity's fields and removes every click listener this class set. The
 * activity reference doubles as the "still bound" flag, so unbind may run only once. Each
 * clickable view is also kept in a field here so unbind can reach it, including ll_address, which
 * has no activity field.
 */
package com.ixvera.MengKeHealthy.ui.video.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView;

public class ReleaseVideoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null means the bindings were already cleared.
   */
  private ReleaseVideoActivity target;

  /**
   * Each view-holding field below is the view whose click listener this binding installed, kept so
   * unbind can call setOnClickListener(null) on it.
   */
  private View view2131298450;

  private View view2131298455;

  private View view2131298446;

  private View view2131296748;

  private View view2131297225;

  private View view2131296766;

  private View view2131297099;

  private View view2131296791;

  public ReleaseVideoActivity_ViewBinding(ReleaseVideoActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseVideoActivity_ViewBinding(final ReleaseVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw when the id is absent from the layout, and
    // castView throws when the view is not of the stated class; the quoted text names the field in
    // that error message.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onClick'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    view2131298450 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick(View); the activity tells the sources apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    target.edtAddressDetail = Utils.findRequiredViewAsType(source, R.id.edt_address_detail, "field 'edtAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onClick'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    view2131298455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131298446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onClick'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, with no click handling here.
    target.ivSelectImage = Utils.findRequiredViewAsType(source, R.id.iv_select_image, "field 'ivSelectImage'", CustomSelectImageView.class);
    view = Utils.findRequiredView(source, R.id.del_pic, "field 'delPic' and method 'onClick'");
    target.delPic = Utils.castView(view, R.id.del_pic, "field 'delPic'", ImageView.class);
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_img, "field 'iv_video_img' and method 'onClick'");
    target.iv_video_img = Utils.castView(view, R.id.iv_video_img, "field 'iv_video_img'", ImageView.class);
    view2131296766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_is_samle_city, "field 'tv_is_samle_city' and method 'onClick'");
    target.tv_is_samle_city = Utils.castView(view, R.id.tv_is_samle_city, "field 'tv_is_samle_city'", TextView.class);
    view2131297099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAddress and rvView are also plain field bindings with no listener.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    // ll_address is bound only for its click; the view is stored here so unbind can still detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseVideoActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException, so the
    // activity must not touch its views after unbinding.
    target.tvType = null;
    target.rlType = null;
    target.edtAddressDetail = null;
    target.tvOpen = null;
    target.tvSure = null;
    target.ivVideo = null;
    target.ivSelectImage = null;
    target.delPic = null;
    target.iv_video_img = null;
    target.tv_is_samle_city = null;
    target.tvAddress = null;
    target.rvView = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    view2131298450.setOnClickListener(null);
    view2131298450 = null;
    view2131298455.setOnClickListener(null);
    view2131298455 = null;
    view2131298446.setOnClickListener(null);
    view2131298446 = null;
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
  }
}
