/*
 * Shows two tabs of liked content in a swipeable pager. Tab names and fragments are added in
 * matching order, so the first name goes with the video fragment and the second with the course
 * fragment. The tab layout is linked to the pager and opens on mIndex, which stays 0.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.HomeTabViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Great1Activity extends BaseTitleActivity {
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private boolean                isShowSelect;
    /**
     * Kept as a field that initFragment appends to. It expects the list to be empty on the single
     * call made from initViewsAndEvents.
     */
    private List<String> mTabNames = new ArrayList<>();
    private int mIndex = 0;

    @Override
    protected String getActionBarTitle() {
        return "点赞";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_great1;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        initFragment();
    }

    private void initFragment() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        mTabNames.add("学友分享");
        mTabNames.add("系列课程");

        fragmentList.add(new GreatVideoFragment());
        fragmentList.add(new GreatCourseFragment());

        // Names and fragments reach the adapter in matching order, two of each.
        HomeTabViewPagerAdapter mPagerAdapter = new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, fragmentList);
        vpContent.setAdapter(mPagerAdapter);
        xTablayout.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(mIndex);

    }
}
