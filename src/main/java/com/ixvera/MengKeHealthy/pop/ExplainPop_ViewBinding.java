/*
 * Binder that finds the close icon and the content text of an ExplainPop, stores them in its
 * fields, and sends close-icon clicks to its onClick. unbind clears both fields and the listener,
 * and throws on a second call.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class ExplainPop_ViewBinding implements Unbinder {
  private ExplainPop target;

  private View imgCloseView;

  public ExplainPop_ViewBinding(ExplainPop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    // The view is kept in this binder so unbind can detach its listener.
    imgCloseView = view;
    // The debouncing listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ExplainPop target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.tvContent = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
