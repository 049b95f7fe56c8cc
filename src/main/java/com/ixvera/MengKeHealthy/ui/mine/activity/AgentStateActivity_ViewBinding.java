/*
 * Attaches AgentStateActivity's views to its fields and routes four of them to its onClick method.
 * The constructor looks up every view by id from one root view and stores it in the activity's
 * fields. For the clickable views it also keeps a private reference and installs a debouncing
 * listener. unbind() runs the other way: it empties the activity's fields and then takes the
 * listeners off the stored views. It must run at most once per binding.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixvera.MengKeHealthy.R;

/**
 * AgentStateActivity 的视图字段与点击事件的绑定；unbind() 解除。
 */
public class AgentStateActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind() sets it to null, and a second unbind() call detects
   * that null.
   */
  private AgentStateActivity target;

  /**
   * Each clickable view is also kept here, so unbind() can remove its listener after the
   * activity's own field has been nulled.
   */
  private View tvServiceView;

  private View tvApplyView;

  private View tvTryView;

  private View tvGiveUpView;

  /**
   * The window's decor view is the lookup root, so this constructor only works after the activity
   * has set its content view.
   */
  public AgentStateActivity_ViewBinding(AgentStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentStateActivity_ViewBinding(final AgentStateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException quoting the field description if the id is
    // missing or the view has the wrong type, so a mismatched layout fails at bind time.
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // Clickable views follow one pattern: find the view, cast it into the field, remember it, then
    // attach a DebouncingOnClickListener. All four views call the same target.onClick, which has
    // to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.llFailContent = Utils.findRequiredViewAsType(source, R.id.ll_fail_content, "field 'llFailContent'", LinearLayout.class);
    target.ivShowBg = Utils.findRequiredViewAsType(source, R.id.iv_show_bg, "field 'ivShowBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_try, "field 'tvTry' and method 'onClick'");
    target.tvTry = Utils.castView(view, R.id.tv_try, "field 'tvTry'", TextView.class);
    tvTryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_up, "field 'tvGiveUp' and method 'onClick'");
    target.tvGiveUp = Utils.castView(view, R.id.tv_give_up, "field 'tvGiveUp'", TextView.class);
    tvGiveUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentStateActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivState = null;
    target.tvState = null;
    target.tvService = null;
    target.tvApply = null;
    target.llFail = null;
    target.tvReason = null;
    target.llFailContent = null;
    target.ivShowBg = null;
    target.tvTry = null;
    target.tvGiveUp = null;

    // These use the remembered views, because the activity's fields were cleared just above.
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    tvTryView.setOnClickListener(null);
    tvTryView = null;
    tvGiveUpView.setOnClickListener(null);
    tvGiveUpView = null;
  }
}
