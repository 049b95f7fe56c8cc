/*
 * Binds HomeLiveDetailActivity's views by resource id and sends clicks on the reserve button to
 * the activity's onClick. unbind later undoes both steps.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class HomeLiveDetailActivity_ViewBinding implements Unbinder {
  private HomeLiveDetailActivity target;

  private View tvReserveView;

  public HomeLiveDetailActivity_ViewBinding(HomeLiveDetailActivity target) {
    // Uses the activity window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HomeLiveDetailActivity_ViewBinding(final HomeLiveDetailActivity target, View source) {
    this.target = target;

    target.ivVideoHead = Utils.findRequiredViewAsType(source, R.id.iv_video_head, "field 'ivVideoHead'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The reserve view is kept in its own field so unbind can detach its click listener.
    // findRequiredView fails with the given description if the id is missing.
    View view = Utils.findRequiredView(source, R.id.tv_reserve, "field 'tvReserve' and method 'onClick'");
    target.tvReserve = Utils.castView(view, R.id.tv_reserve, "field 'tvReserve'", TextView.class);
    tvReserveView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes right after another, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeLiveDetailActivity target = this.target;
    // A second unbind throws here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoHead = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvReserve = null;
    target.tvContent = null;

    // Removes the click listener so the view no longer refers to this binding or its activity.
    tvReserveView.setOnClickListener(null);
    tvReserveView = null;
  }
}
