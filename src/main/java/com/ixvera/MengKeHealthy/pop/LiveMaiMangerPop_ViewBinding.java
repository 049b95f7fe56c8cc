/*
 * ButterKnife binding for LiveMaiMangerPop. It fills recy_list and ivClose from the popup's
 * content view, throwing if either id is missing or has the wrong type. unbind nulls both fields
 * and refuses to run a second time.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class LiveMaiMangerPop_ViewBinding implements Unbinder {
  private LiveMaiMangerPop target;

  public LiveMaiMangerPop_ViewBinding(LiveMaiMangerPop target, View source) {
    this.target = target;

    target.recy_list = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recy_list'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveMaiMangerPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.recy_list = null;
    target.ivClose = null;
  }
}
