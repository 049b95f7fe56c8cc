/*
 * Wires a ShopSharePop to its inflated layout: the constructor looks up seven views by id, stores
 * each into the matching field of the popup and routes every click to the popup's single onClick
 * method. It also keeps its own reference to each view so that unbind can later remove the
 * listeners and clear both sets of references. Construct it after the layout exists and call
 * unbind once when the popup is done.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixvera.MengKeHealthy.R;

/**
 * ShopSharePop 的视图字段与点击事件的绑定；unbind() 解除。
 */
public class ShopSharePop_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private ShopSharePop target;

  /**
   * Kept apart from the target's fields so unbind can still clear the listener after it has nulled
   * the target's field.
   */
  private View ivCloseView;

  private View tvShareWxView;

  private View tvShareCircleView;

  private View tvShareQqView;

  private View tvShareWbView;

  private View tvShareCopyView;

  private View tvSaveView;

  public ShopSharePop_ViewBinding(final ShopSharePop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the field and method in the
    // message; castView throws if the view is not of the stated class.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // next main-thread pass; all seven views share the target's onClick, which receives the
    // clicked view.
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
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "field 'tvShareQq' and method 'onClick'");
    target.tvShareQq = Utils.castView(view, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    tvShareQqView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_share_copy, "field 'tvShareCopy' and method 'onClick'");
    target.tvShareCopy = Utils.castView(view, R.id.tv_share_copy, "field 'tvShareCopy'", TextView.class);
    tvShareCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopSharePop target = this.target;
    // A second unbind call fails here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvShareWx = null;
    target.tvShareCircle = null;
    target.tvShareQq = null;
    target.tvShareWb = null;
    target.tvShareCopy = null;
    target.tvSave = null;

    // Removing the listeners drops the anonymous classes that still hold the target, so the views
    // no longer keep the popup reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvShareWxView.setOnClickListener(null);
    tvShareWxView = null;
    tvShareCircleView.setOnClickListener(null);
    tvShareCircleView = null;
    tvShareQqView.setOnClickListener(null);
    tvShareQqView = null;
    tvShareWbView.setOnClickListener(null);
    tvShareWbView = null;
    tvShareCopyView.setOnClickListener(null);
    tvShareCopyView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
