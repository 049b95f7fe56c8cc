/*
 * Binder that finds each annotated view of a CourseCollectionPop in its content view, stores it in
 * the popup's fields, and routes clicks on the close icon and the download link to the popup's
 * onClick. The constructor performs every lookup at once. unbind reverses that work and can run
 * only once: a second call finds target already null and throws.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class CourseCollectionPop_ViewBinding implements Unbinder {
  private CourseCollectionPop target;

  private View ivCloseView;

  private View tvDownLookView;

  public CourseCollectionPop_ViewBinding(CourseCollectionPop target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes the lookup fail, and the quoted field name
    // appears in the error.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The view is kept in this binder so unbind can remove its listener later.
    ivCloseView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_down_look, "field 'tvDownLook' and method 'onClick'");
    target.tvDownLook = Utils.castView(view, R.id.tv_down_look, "field 'tvDownLook'", TextView.class);
    tvDownLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseCollectionPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeat unbind trips the null check above.
    this.target = null;

    target.rvView = null;
    target.ivClose = null;
    target.tvCount = null;
    target.tvDownLook = null;

    // Removing the listeners stops the views from keeping a reference to the popup through the
    // anonymous classes.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvDownLookView.setOnClickListener(null);
    tvDownLookView = null;
  }
}
