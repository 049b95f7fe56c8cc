/*
 * Pages a ViewPager through home article list fragments, one per article type, paired with the
 * type list by index. When a page is instantiated, its fragment receives the matching type id as a
 * string. The page count follows the fragment list alone.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvera.MengKeHealthy.ui.course.bean.ArticleTypeBean;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeArticleListFragment;

import java.util.List;

public class ViewPageAdapter04 extends FragmentPagerAdapter {
    List<HomeArticleListFragment> fragments;
    List<ArticleTypeBean> articleTypeBeans;

    /**
     * articleTypeBeans is indexed by the same positions as fragments, so it needs at least
     * fragments.size() entries.
     */
    public ViewPageAdapter04(FragmentManager fm, List<HomeArticleListFragment> fragments, List<ArticleTypeBean> articleTypeBeans) {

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
     * This also runs for fragments the FragmentManager restores rather than creates. The id is
     * concatenated onto an empty string because this fragment takes it as text.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        HomeArticleListFragment fragment = (HomeArticleListFragment) super.instantiateItem(container, position);
        fragment.updateArguments("" + articleTypeBeans.get(position).getId());
        return fragment;
    }

    /**
     * Keeps the default answer that no page changes position after a data refresh.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
