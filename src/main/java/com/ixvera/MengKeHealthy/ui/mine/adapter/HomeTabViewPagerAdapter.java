/*
 * Serves a fixed list of fragments as pages and gives each page the title at the same index, for
 * use as its tab label.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的页面适配器：标题与页面按下标对应，供 XTabLayout.setupWithViewPager 显示
 */
public class HomeTabViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Both lists are stored as passed, not copied. titles needs at least as many entries as
     * fragments, because getCount follows fragments while getPageTitle indexes titles with the
     * same position.
     */
    private final List<String> titles;
    private final List<Fragment> fragments;

    public HomeTabViewPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
