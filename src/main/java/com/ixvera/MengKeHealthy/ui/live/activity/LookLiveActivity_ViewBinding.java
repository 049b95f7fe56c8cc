/*
 * Binds LookLiveActivity's pager and refresh layout by id from a source view, with no click
 * handlers. unbind nulls both fields and throws if it runs a second time.
 */
package com.ixvera.MengKeHealthy.ui.live.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.widget.VerticalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookLiveActivity_ViewBinding implements Unbinder {
    private LookLiveActivity target;

    public LookLiveActivity_ViewBinding(LookLiveActivity target) {
        // For an activity, the window's decor view serves as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public LookLiveActivity_ViewBinding(LookLiveActivity target, View source) {
        this.target = target;

        target.vvpContent = Utils.findRequiredViewAsType(source, R.id.vvp_content, "field 'vvpContent'", VerticalViewPager.class);
        target.stlLayout = Utils.findRequiredViewAsType(source, R.id.stl_layout, "field 'stlLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LookLiveActivity target = this.target;
        // A null target means the bindings were already cleared, so a second call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.vvpContent = null;
        target.stlLayout = null;
    }
}
