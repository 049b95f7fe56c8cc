/*
 * Generated ButterKnife binder for SettingManagePopup. The constructor looks up four required
 * child views in the source view and stores them in the popup's fields. unbind clears those fields
 * again, so the popup no longer holds the views.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class SettingManagePopup_ViewBinding implements Unbinder {
  private SettingManagePopup target;

  public SettingManagePopup_ViewBinding(SettingManagePopup target, View source) {
    this.target = target;

    target.rlvReason = Utils.findRequiredViewAsType(source, R.id.rlv_reason, "field 'rlvReason'", RecyclerView.class);
    target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    SettingManagePopup target = this.target;
    // unbind may run only once. A second call finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvReason = null;
    target.llPop = null;
    target.ivClose = null;
    target.etContent = null;
  }
}
