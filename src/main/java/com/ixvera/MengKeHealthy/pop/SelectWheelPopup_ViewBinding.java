/*
 * Connects the title and wheel fields of SelectWheelPopup, and routes taps on the cancel and
 * confirm views to its onViewClicked. The click listeners are debouncing wrappers. The two clicked
 * views are kept in fields so that unbind can remove their listeners. unbind clears the bound
 * fields and the listeners, and throws IllegalStateException if it is called a second time.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.contrarywind.view.WheelView;

public class SelectWheelPopup_ViewBinding implements Unbinder {
  private SelectWheelPopup target;

  private View view7f090734;

  private View view7f090753;

  public SelectWheelPopup_ViewBinding(SelectWheelPopup target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
    // The message names the method, and it is reported if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f090734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view7f090753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectWheelPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wheelView = null;

    // Removing the listeners means a later tap can no longer call back into the popup.
    view7f090734.setOnClickListener(null);
    view7f090734 = null;
    view7f090753.setOnClickListener(null);
    view7f090753 = null;
  }
}
