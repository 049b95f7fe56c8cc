/*
 * Pages a ViewPager through HomeReadFragment pages, one per article type, paired with the type
 * list by index. The count comes from the fragment list. On instantiation, the fragment super
 * returns is treated as a CourseListFragment and handed the matching type id.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvera.MengKeHealthy.ui.course.bean.ArticleTypeBean;
import com.ixvera.MengKeHealthy.ui.course.fragment.CourseListFragment;
import com.ixvera.MengKeHealthy.ui.home.HomeReadFragment;

import java.util.List;

public class ViewPageAdapter05 extends FragmentPagerAdapter {
    List<HomeReadFragment> fragments;
    List<ArticleTypeBean> articleTypeBeans;

    /**
     * Index i of fragments belongs to index i of articleTypeBeans, so both lists must line up in
     * order and the type list must not be shorter.
     */
    public ViewPageAdapter05(FragmentManager fm, List<HomeReadFragment> fragments, List<ArticleTypeBean> articleTypeBeans) {

        super(fm);
        this.fragments = fragments;
        this.articleTypeBeans = articleTypeBeans;

    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Runs for both newly created and FragmentManager-restored fragments, so the type id is pushed
     * on every instantiation, not only in getItem.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        CourseListFragment fragment = (CourseListFragment) super.instantiateItem(container, position);
        fragment.updateArguments(articleTypeBeans.get(position).getId());
        return fragment;
    }

    /**
     * Delegates to the default, which keeps existing pages in place across notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
