/*
 * Looks up the continue and back text views of a CancellationSecondActivity, stores them in its
 * fields and sends their clicks to its single onClick method. unbind later removes the listeners
 * and clears the fields.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class CancellationSecondActivity_ViewBinding implements Unbinder {
  private CancellationSecondActivity target;

  private View view2131299218;

  private View view2131298108;

  /**
   * Searches the whole window decor view, so it must run after the content view is set. Otherwise
   * findRequiredView throws because a required id is missing.
   */
  public CancellationSecondActivity_ViewBinding(CancellationSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancellationSecondActivity_ViewBinding(final CancellationSecondActivity target,
                                                View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message if tv_continue is not found.
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onClick'");
    target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    view2131299218 = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread re-enables it, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, so the activity must tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131298108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancellationSecondActivity target = this.target;
    // unbind can run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContinue = null;
    target.tvBack = null;

    // Removing the listener means the view no longer holds the anonymous listener, which still
    // references the activity.
    view2131299218.setOnClickListener(null);
    view2131299218 = null;
    view2131298108.setOnClickListener(null);
    view2131298108 = null;
  }
}
