/*
 * Connects GoodsSpecPopup01's annotated view fields to views found by id under a source view, and
 * clears them again on unbind. The constructor does every lookup at once, each requiring the view
 * to exist with the stated type. It keeps the target so that unbind can null each field, and a
 * second unbind throws because the target reference is already cleared.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class GoodsSpecPopup01_ViewBinding implements Unbinder {
  private GoodsSpecPopup01 target;

  /**
   * Each description string names its field, so a missing or wrongly typed view can be reported
   * against that field.
   */
  public GoodsSpecPopup01_ViewBinding(GoodsSpecPopup01 target, View source) {
    this.target = target;

    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvSelectSpec = Utils.findRequiredViewAsType(source, R.id.tv_select_spec, "field 'tvSelectSpec'", TextView.class);
    target.tvAddCar = Utils.findRequiredViewAsType(source, R.id.tv_add_Car, "field 'tvAddCar'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", EditText.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.rlytNumber = Utils.findRequiredViewAsType(source, R.id.rlyt_number, "field 'rlytNumber'", RelativeLayout.class);
    target.rvSpec = Utils.findRequiredViewAsType(source, R.id.rv_spec, "field 'rvSpec'", RecyclerView.class);
    target.llytPop = Utils.findRequiredViewAsType(source, R.id.llyt_pop, "field 'llytPop'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    GoodsSpecPopup01 target = this.target;
    if (target == null) {
      // Stops a second unbind, since the first one has already dropped the target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropped before the fields are cleared, so this binding keeps no reference to the popup
    // afterward.
    this.target = null;

    target.ivCancel = null;
    target.tvPrice = null;
    target.tvStock = null;
    target.tvSelectSpec = null;
    target.tvAddCar = null;
    target.tvBuy = null;
    target.ivReduce = null;
    target.tvNumber = null;
    target.ivAdd = null;
    target.rlytNumber = null;
    target.rvSpec = null;
    target.llytPop = null;
    target.ivImg = null;
  }
}
