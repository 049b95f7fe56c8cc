/*
 * Looks up the old, new and confirmation password fields and the confirm button, and stores them
 * in a ChangePwdTwoActivity. No click handling is wired here, because the activity attaches its
 * own listener.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class ChangePwdTwoActivity_ViewBinding implements Unbinder {
  private ChangePwdTwoActivity target;

  /**
   * Searches the window decor view, so the layout must be set before this runs.
   */
  public ChangePwdTwoActivity_ViewBinding(ChangePwdTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdTwoActivity_ViewBinding(ChangePwdTwoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an EditText.
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNextNewPwd = Utils.findRequiredViewAsType(source, R.id.et_next_new_pwd, "field 'etNextNewPwd'", EditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePwdTwoActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNextNewPwd = null;
    target.tvSure = null;
  }
}
