/*
 * Attaches CalculatorActivity's views to its fields and sends taps on four of them to the
 * activity's onClick. The constructor resolves every id against one root view. Views that take
 * clicks also get a private reference and a debouncing listener. unbind() nulls all twelve
 * activity fields, then detaches the four listeners through the saved references. It throws if
 * called again after that.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixvera.MengKeHealthy.R;

/**
 * CalculatorActivity 的视图字段与点击事件的绑定；unbind() 解除。
 */
public class CalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind() sets it to null and checks for null to refuse a second call.
   */
  private CalculatorActivity target;

  /**
   * Saved clickable views (standard row, two sex options, submit). The activity's own fields are
   * already null when unbind() removes these listeners, which is why they are kept.
   */
  private View llStandardView;

  private View tvSexNanView;

  private View tvSexNvView;

  private View tvSubmitView;

  /**
   * Looks up views under the window's decor view, which only contains them once the activity's
   * layout is set.
   */
  public CalculatorActivity_ViewBinding(CalculatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalculatorActivity_ViewBinding(final CalculatorActivity target, View source) {
    this.target = target;

    View view;
    // The standard row is bound as a LinearLayout and still clickable. Its taps go to the same
    // onClick as the buttons.
    view = Utils.findRequiredView(source, R.id.ll_standard, "field 'llStandard' and method 'onClick'");
    target.llStandard = Utils.castView(view, R.id.ll_standard, "field 'llStandard'", LinearLayout.class);
    llStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five text views only receive references and get no click handling here.
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    target.tvLean = Utils.findRequiredViewAsType(source, R.id.tv_lean, "field 'tvLean'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    target.tvOverweight = Utils.findRequiredViewAsType(source, R.id.tv_overweight, "field 'tvOverweight'", TextView.class);
    target.tvObesity = Utils.findRequiredViewAsType(source, R.id.tv_obesity, "field 'tvObesity'", TextView.class);
    // The two sex options share onClick. The handler must branch on the view id to know which was
    // tapped.
    view = Utils.findRequiredView(source, R.id.tv_sex_nan, "field 'tvSexNan' and method 'onClick'");
    target.tvSexNan = Utils.castView(view, R.id.tv_sex_nan, "field 'tvSexNan'", TextView.class);
    tvSexNanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex_nv, "field 'tvSexNv' and method 'onClick'");
    target.tvSexNv = Utils.castView(view, R.id.tv_sex_nv, "field 'tvSexNv'", TextView.class);
    tvSexNvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvHeight and tvWeight are bound as EditText despite their prefix. The cast fails at bind
    // time if the layout uses a plain TextView.
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", EditText.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", EditText.class);
    // Submit is wired like the other clickable views: find, cast, remember, then attach a
    // debounced listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last required lookup. A missing id here still aborts the whole constructor with
    // an IllegalStateException.
    target.tvStateContent = Utils.findRequiredViewAsType(source, R.id.tv_state_content, "field 'tvStateContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CalculatorActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStandard = null;
    target.tvStandard = null;
    target.tvLean = null;
    target.tvNormal = null;
    target.tvOverweight = null;
    target.tvObesity = null;
    target.tvSexNan = null;
    target.tvSexNv = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvSubmit = null;
    target.tvStateContent = null;

    // These listeners are removed through the saved views, not the activity fields, which were
    // nulled above.
    llStandardView.setOnClickListener(null);
    llStandardView = null;
    tvSexNanView.setOnClickListener(null);
    tvSexNanView = null;
    tvSexNvView.setOnClickListener(null);
    tvSexNvView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
