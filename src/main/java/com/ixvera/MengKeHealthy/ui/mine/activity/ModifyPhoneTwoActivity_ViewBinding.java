/*
 * Attaches ModifyPhoneTwoActivity to its layout: it finds the code button, the confirm button and
 * the two text fields by id, stores them in the activity's fields, and sends clicks on both
 * buttons to the activity's onClick. unbind reverses this and may run only once. The one-argument
 * constructor searches the window's decor view.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class ModifyPhoneTwoActivity_ViewBinding implements Unbinder {
  private ModifyPhoneTwoActivity target;

  /**
   * Kept apart from target.tvGetCode because unbind nulls the target's field before removing this
   * listener.
   */
  private View tvGetCodeView;

  private View tvSureView;

  public ModifyPhoneTwoActivity_ViewBinding(ModifyPhoneTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneTwoActivity_ViewBinding(final ModifyPhoneTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener drops a tap that closely follows another, so one quick double tap
    // sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text fields get no listeners, so unbind only has to null their fields.
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNextNewPwd = Utils.findRequiredViewAsType(source, R.id.et_next_new_pwd, "field 'etNextNewPwd'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyPhoneTwoActivity target = this.target;
    // The target is cleared right after this check, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCode = null;
    target.tvSure = null;
    target.etNewPwd = null;
    target.etNextNewPwd = null;

    // Detaching the listener drops the reference to the activity held by its anonymous class.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
