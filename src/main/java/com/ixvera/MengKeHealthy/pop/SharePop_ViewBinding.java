/*
 * Generated ButterKnife binder for SharePop. The constructor finds each required view in the
 * source view and casts it into the matching popup field. For the close icon and the five share
 * buttons it also attaches a debouncing click listener that forwards the clicked view to
 * SharePop.onClick. Those clicked views are kept in private fields so unbind can detach their
 * listeners. unbind nulls the popup's fields, then removes the listeners and drops the stored
 * views.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class SharePop_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as cleared.
   */
  private SharePop target;

  private View ivCloseView;
  private View tvShareWxView;
  private View tvShareCircleView;
  private View tvShareWbView;
  private View tvShareQqView;
  private View tvShareCopyView;

  public SharePop_ViewBinding(final SharePop target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the id is absent from the layout. The description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "field 'tvShareWx' and method 'onClick'");
    target.tvShareWx = Utils.castView(view, R.id.tv_share_wx, "field 'tvShareWx'", TextView.class);
    tvShareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_circle, "field 'tvShareCircle' and method 'onClick'");
    target.tvShareCircle = Utils.castView(view, R.id.tv_share_circle, "field 'tvShareCircle'", TextView.class);
    tvShareCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wb, "field 'tvShareWb' and method 'onClick'");
    target.tvShareWb = Utils.castView(view, R.id.tv_share_wb, "field 'tvShareWb'", TextView.class);
    tvShareWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "field 'tvShareQq' and method 'onClick'");
    target.tvShareQq = Utils.castView(view, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    tvShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_copy, "field 'tvShareCopy' and method 'onClick'");
    target.tvShareCopy = Utils.castView(view, R.id.tv_share_copy, "field 'tvShareCopy'", TextView.class);
    tvShareCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSave and llBottom only get their fields set, with no listener, because SharePop's @OnClick
    // list leaves them out.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SharePop target = this.target;
    // Same one-shot rule: a second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvShareWx = null;
    target.tvShareCircle = null;
    target.tvShareWb = null;
    target.tvShareQq = null;
    target.tvShareCopy = null;
    target.tvSave = null;
    target.llBottom = null;

    // Listeners are removed after the fields are nulled. Each stored view is then dropped so the
    // binder holds no views.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvShareWxView.setOnClickListener(null);
    tvShareWxView = null;
    tvShareCircleView.setOnClickListener(null);
    tvShareCircleView = null;
    tvShareWbView.setOnClickListener(null);
    tvShareWbView = null;
    tvShareQqView.setOnClickListener(null);
    tvShareQqView = null;
    tvShareCopyView.setOnClickListener(null);
    tvShareCopyView = null;
  }
}
