/*
 * Looks up three views by id, assigns them to LaboratoryTestActivity's fields, and clears those
 * fields on unbind. Utils.findRequiredViewAsType throws when a view is missing or has another
 * type, and the quoted field text appears in the error message.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.example.framwork.widget.selectgvimage.CustomSelectImageView;

public class LaboratoryTestActivity_ViewBinding implements Unbinder {
  private LaboratoryTestActivity target;

  public LaboratoryTestActivity_ViewBinding(LaboratoryTestActivity target) {
    // With only an activity given, lookups search its window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LaboratoryTestActivity_ViewBinding(LaboratoryTestActivity target, View source) {
    this.target = target;

    target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", CustomSelectImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    LaboratoryTestActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEvaluate = null;
    target.ivSelect = null;
    target.tvSubmit = null;
  }
}
