/*
 * Attaches the likes screen's tab layout and view pager to the activity's fields, throwing if
 * either id is missing or of another type, and nulls both on unbind. The one-argument form
 * searches the window's decor view.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.MengKeHealthy.R;

public class Great1Activity_ViewBinding implements Unbinder {

    private Great1Activity target;

    public Great1Activity_ViewBinding(Great1Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Great1Activity_ViewBinding(Great1Activity target, View source) {
        this.target = target;

        target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        Great1Activity target = this.target;
        // A second unbind throws rather than touching an activity whose bindings are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xTablayout = null;
        target.vpContent = null;
    }
}
