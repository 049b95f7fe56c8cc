/*
 * Attaches the views of an OrderManageActivity layout to that activity's fields and later clears
 * them. The one-argument constructor searches the activity's whole window, and the two-argument
 * constructor looks up each view id under a given root and casts it to the field's type. The
 * unbind method nulls every bound field and can run only once per binding.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.google.android.material.tabs.TabLayout;

public class OrderManageActivity_ViewBinding implements Unbinder {
    private OrderManageActivity target;

    public OrderManageActivity_ViewBinding(OrderManageActivity target) {
        // Using the decor view as the root lets the lookups reach every view in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public OrderManageActivity_ViewBinding(OrderManageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name goes into that error message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.llShowTime = Utils.findRequiredViewAsType(source, R.id.ll_show_time, "field 'llShowTime'", LinearLayout.class);
        target.tv_system_number = Utils.findRequiredViewAsType(source, R.id.tv_system_number, "field 'tv_system_number'", TextView.class);
        target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        target.tv_hudong_number = Utils.findRequiredViewAsType(source, R.id.tv_hudong_number, "field 'tv_hudong_number'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderManageActivity target = this.target;
        // A second call to unbind fails here because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vpFragment = null;
        target.tvTime = null;
        target.ivClose = null;
        target.llShowTime = null;
        target.tv_system_number = null;
        target.tv_order_number = null;
        target.tv_hudong_number = null;
    }
}
