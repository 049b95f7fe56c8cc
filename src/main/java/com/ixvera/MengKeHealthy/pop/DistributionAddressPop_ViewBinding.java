/*
 * Binder that finds the close icon, the list, the next button and the four empty-state views of a
 * DistributionAddressPop, stores them in the popup's fields, and sends clicks on the close icon
 * and the next button to its onClick. All lookups happen in the constructor. unbind nulls every
 * field and both listeners, and can succeed only once.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class DistributionAddressPop_ViewBinding implements Unbinder {
  private DistributionAddressPop target;

  private View imgCloseView;

  private View tvNextView;

  public DistributionAddressPop_ViewBinding(DistributionAddressPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming both the field and the method in its error, when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    // The view is kept in this binder so unbind can remove its click listener.
    imgCloseView = view;
    // The debouncing listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list gets no listener here. The popup attaches its adapter and row-click handling
    // itself.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four empty-state views are bound without listeners, so a tap on the reload button runs
    // no popup method.
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyReloadBtn = Utils.findRequiredViewAsType(source, R.id.empty_reload_btn, "field 'emptyReloadBtn'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DistributionAddressPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the null check instead of nulling the
    // fields again.
    this.target = null;

    target.imgClose = null;
    target.rvView = null;
    target.tvNext = null;
    target.emptyImg = null;
    target.emptyText = null;
    target.emptyReloadBtn = null;
    target.emptyLayout = null;

    // Detaching the listeners removes the last references the views hold to the popup.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
