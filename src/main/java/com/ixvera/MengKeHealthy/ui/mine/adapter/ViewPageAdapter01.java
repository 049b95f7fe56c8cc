/*
 * Maps each index to the OrderListFragment at that position in the list it was given. The page
 * count equals the list's size.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvera.MengKeHealthy.ui.mine.fragment.OrderListFragment;

import java.util.List;

/**
 * 页面来自现成的 OrderListFragment 列表；标签由页面自己的 TabLayout 手动创建，这里不提供标题
 */
public class ViewPageAdapter01 extends FragmentPagerAdapter {
    /**
     * Kept by reference, so changes to the caller's list change what getItem and getCount return.
     */
    List<OrderListFragment> fragments;

    public ViewPageAdapter01(FragmentManager fm, List<OrderListFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
