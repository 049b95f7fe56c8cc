/*
 * Pages a ViewPager through course list fragments, one per article type. The fragment list and the
 * article type list are paired by index. Each time the pager instantiates a page, that page's
 * fragment is handed the id of the matching type.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvera.MengKeHealthy.ui.course.bean.ArticleTypeBean;
import com.ixvera.MengKeHealthy.ui.course.fragment.CourseListFragment;

import java.util.List;

public class ViewPageAdapter03 extends FragmentPagerAdapter {
    List<CourseListFragment> fragments;
    List<ArticleTypeBean> articleTypeBeans;

    /**
     * articleTypeBeans must have at least as many entries as fragments, because the page count
     * comes only from fragments.
     */
    public ViewPageAdapter03(FragmentManager fm, List<CourseListFragment> fragments, List<ArticleTypeBean> articleTypeBeans) {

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
     * super.instantiateItem can return a fragment the FragmentManager already holds instead of
     * calling getItem, so the id is pushed here to reach both new and restored pages.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        CourseListFragment fragment = (CourseListFragment) super.instantiateItem(container, position);
        fragment.updateArguments(articleTypeBeans.get(position).getId());
        return fragment;
    }

    /**
     * Delegates to the default, which reports every page as unchanged, so notifyDataSetChanged
     * does not recreate existing pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
