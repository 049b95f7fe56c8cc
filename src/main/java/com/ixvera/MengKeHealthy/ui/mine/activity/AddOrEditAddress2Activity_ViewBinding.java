/*
 * Binds the address activity's views. The constructor finds each view by id under the source view,
 * casts it and stores it in the activity's field. Six clickable views get a
 * DebouncingOnClickListener that forwards to onViewClicked, and those six views are kept so unbind
 * can detach them. unbind nulls every bound field and listener, and a second call throws
 * IllegalStateException.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class AddOrEditAddress2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; it serves as the guard against unbinding twice.
   */
  private AddOrEditAddress2Activity target;

  /**
   * These view references exist only so unbind can remove their click listeners.
   */
  private View tvMaleView;

  private View tvFemaleView;

  private View llAddressView;

  private View swViewView;

  private View tvSubmitView;

  private View tvSelectPhoneView;

  public AddOrEditAddress2Activity_ViewBinding(AddOrEditAddress2Activity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddOrEditAddress2Activity_ViewBinding(final AddOrEditAddress2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.ivAddTag = Utils.findRequiredViewAsType(source, R.id.iv_add_tag, "field 'ivAddTag'", ImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    // The lookup and the cast are separate here because the same view is also stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onViewClicked'");
    target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    tvMaleView = view;
    // The debouncing listener ignores repeat clicks that arrive before its re-enable runs, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onViewClicked'");
    target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    tvFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtAddressDetail = Utils.findRequiredViewAsType(source, R.id.edt_address_detail, "field 'edtAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sw_view, "field 'swView' and method 'onViewClicked'");
    target.swView = Utils.castView(view, R.id.sw_view, "field 'swView'", ImageView.class);
    swViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_phone, "field 'tvSelectPhone' and method 'onViewClicked'");
    target.tvSelectPhone = Utils.castView(view, R.id.tv_select_phone, "field 'tvSelectPhone'", TextView.class);
    tvSelectPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddOrEditAddress2Activity target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddTag = null;
    target.edtName = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.edtPhone = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.edtAddressDetail = null;
    target.swView = null;
    target.tvSubmit = null;
    target.rvList = null;
    target.tvSelectPhone = null;
    target.ivAddress = null;

    // Removing the listeners drops their hold on target, the activity.
    tvMaleView.setOnClickListener(null);
    tvMaleView = null;
    tvFemaleView.setOnClickListener(null);
    tvFemaleView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    swViewView.setOnClickListener(null);
    swViewView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvSelectPhoneView.setOnClickListener(null);
    tvSelectPhoneView = null;
  }
}
