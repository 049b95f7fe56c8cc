/*
 * Connects ShareActivity to its layout. Each annotated field gets its view by id. The five
 * clickable views are back, share code, save image, copy code and submit. Each also gets a
 * debouncing listener that forwards to ShareActivity.onClick and is held here for teardown. unbind
 * may run once: it nulls the eleven activity fields, detaches the five listeners and drops the
 * held views, and a second call throws IllegalStateException.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ShareActivity target;

  private View ivBackView;
  private View ivShareCodeView;
  private View tvSaveImgView;
  private View tvCodeCopyView;
  private View tvSubmitView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // viewTop is a plain View, so it needs no cast.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rivView = Utils.findRequiredViewAsType(source, R.id.riv_view, "field 'rivView'", RoundedImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_code, "field 'ivShareCode' and method 'onClick'");
    target.ivShareCode = Utils.castView(view, R.id.iv_share_code, "field 'ivShareCode'", ImageView.class);
    ivShareCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_img, "field 'tvSaveImg' and method 'onClick'");
    target.tvSaveImg = Utils.castView(view, R.id.tv_save_img, "field 'tvSaveImg'", TextView.class);
    tvSaveImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShowContent = Utils.findRequiredViewAsType(source, R.id.tv_show_content, "field 'tvShowContent'", TextView.class);
    // etCode is cast as TextView to match the activity's declared field type.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_code_copy, "field 'tv_code_copy' and method 'onClick'");
    target.tv_code_copy = Utils.castView(view, R.id.tv_code_copy, "field 'tv_code_copy'", TextView.class);
    tvCodeCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // Reading target into a local first means a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.ivBack = null;
    target.rivView = null;
    target.ivCode = null;
    target.ivShareCode = null;
    target.tvSaveImg = null;
    target.tvShowContent = null;
    target.etCode = null;
    target.tv_code = null;
    target.tv_code_copy = null;
    target.tvSubmit = null;

    // Only the five views that received a listener are detached; the rest had none to remove.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareCodeView.setOnClickListener(null);
    ivShareCodeView = null;
    tvSaveImgView.setOnClickListener(null);
    tvSaveImgView = null;
    tvCodeCopyView.setOnClickListener(null);
    tvCodeCopyView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
