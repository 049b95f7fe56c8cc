/*
 * Pages a fixed list of prebuilt views. Each page's key object is the view itself, so
 * instantiateItem adds the view at that index, destroyItem removes it, and isViewFromObject
 * matches by identity.
 */
package com.ixvera.MengKeHealthy.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GiftViewPagerAdapter extends PagerAdapter {
    // 界面列表
    private List<View> mViewList;
    private Context mContext;

    public GiftViewPagerAdapter(List<View> viewList, Context context) {
        mViewList = viewList;
        mContext = context;
    }

    /**
     * 用来判断是否由对象生成界面(相同返回true否则false)
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default reports every page as unchanged, so a refresh does not re-create pages that
        // are already attached.
        return super.getItemPosition(object);
    }

    /**
     * 从ViewPager中删除集合中对应索引的View对象
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    /**
     * 返回该对象的位置，就是key value中的key，这里同时使用View作为key和value
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        // A null list is treated as having no pages.
        if (mViewList == null) {
            return 0;
        }
        return mViewList.size();
    }
}
