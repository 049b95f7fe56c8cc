/*
 * Binding class that ButterKnife.bind(this, getContentView()) looks up for LiveCloseInfoPop. It
 * copies six views out of the content view into the popup's package-private fields and can later
 * null them out again.
 */
package com.ixvera.MengKeHealthy.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;

public class LiveCloseInfoPop_ViewBinding implements Unbinder {
  private LiveCloseInfoPop target;

  public LiveCloseInfoPop_ViewBinding(LiveCloseInfoPop target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so the
    // layout must contain all six ids with these view types.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'tvPersonCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tvZanCount = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tvZanCount'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveCloseInfoPop target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.ivClose = null;
    target.tvTime = null;
    target.tvPersonCount = null;
    target.tvFansCount = null;
    target.tvZanCount = null;
    target.tvSure = null;
  }
}
