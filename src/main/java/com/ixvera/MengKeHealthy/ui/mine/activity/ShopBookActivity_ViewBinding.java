/*
 * Assigns ShopBookActivity's two @BindView fields from the given root view and clears them again
 * in unbind, which may be called only once.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

/**
 * 功能描述：代理商证书预览
 */
public class ShopBookActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind so that a second call can be detected.
   */
  private ShopBookActivity target;

  public ShopBookActivity_ViewBinding(ShopBookActivity activity) {
    // Uses the window's decor view as the lookup root.
    this(activity, activity.getWindow().getDecorView());
  }

  public ShopBookActivity_ViewBinding(ShopBookActivity target, View source) {
    this.target = target;

    // Throws with the given description if either id is missing or its view has a different type.
    target.ivShowImg = Utils.findRequiredViewAsType(source, R.id.iv_show_img, "field 'ivShowImg'", ImageView.class);
    target.tvSaveImg = Utils.findRequiredViewAsType(source, R.id.tv_save_img, "field 'tvSaveImg'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopBookActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShowImg = null;
    target.tvSaveImg = null;

  }
}
