// Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout): the app uses it as a plain tab
// strip (setupWithViewPager, addOnTabSelectedListener with XTabLayout.OnTabSelectedListener and
// XTabLayout.Tab), which Material's TabLayout does; this class is that TabLayout under the
// library's name. In XML it takes TabLayout's attributes (app:tabIndicatorColor, ...).
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
