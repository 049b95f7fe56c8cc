/*
 * Shows six order-status tabs, each backed by its own RecordFragment page in a ViewPager, and
 * keeps the tab styling and the current page in step. initTabLayout builds the custom tab views,
 * registers the selection listener, creates one fragment per tab name, attaches the adapter and
 * selects tab 0. Selecting a tab restyles it, moves the pager and asks that tab's fragment to
 * refresh with the tab's index as a string. Swiping the pager selects the matching tab, which runs
 * the same path.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.ViewPageAdapter;
import com.ixvera.MengKeHealthy.ui.mine.fragment.RecordFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录
 */
public class ExchangeRecordActivity extends BaseTitleActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    private ViewPageAdapter viewPageAdapter;
    /**
     * Holds only the last fragment created in the loop; the list below is what the listener uses.
     */
    private RecordFragment orderListFragment;
    private String[] tabNames;
    /**
     * One fragment per tab, in tab order. The selection listener indexes it by tab position, so
     * its size must match tabNames.
     */
    private List<RecordFragment> lazyBaseFragments = new ArrayList<>();

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {

        // Tab order fixes each fragment's argument: the tab at index 0 is passed "0", and so on up
        // to "5".
        tabNames = new String[]{"全部", "待付款", "待发货", "待收货", "已完成", "已取消"};
        initTabLayout();
    }

    private void initTabLayout() {
        tabLayout.removeAllTabs();
        //根据类型添加tab标签
        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_tab_layout, null);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
            ((TextView) view.findViewById(R.id.tv_tab_name)).setText(tabNames[i]);
            // The first tab is styled as selected here (indicator visible, 16sp, theme colour)
            // because it becomes current when added, before the listener exists. The other tabs
            // start unselected at 14sp.
            if (i == 0) {
                view.findViewById(R.id.iv_tab_name).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(16);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.colorTheme));
            } else {
                view.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_333333));
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabItem) {
                View view = tabItem.getCustomView();
                view.findViewById(R.id.iv_tab_name).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(16);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.colorTheme));
                vpFragment.setCurrentItem(tabItem.getPosition());
                // For example, selecting tab 2 shows page 2 and calls onRefreshOrderList("2") on
                // the third fragment.
                lazyBaseFragments.get(tabItem.getPosition()).onRefreshOrderList(tabItem.getPosition()+"");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabItem) {
                View view = tabItem.getCustomView();
                view.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_333333));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tabItem) {
            }
        });
        for (int i = 0; i < tabNames.length; i++) {
            // Each fragment gets its tab index as a string; for example, the fourth tab's fragment
            // is created with "3".
            orderListFragment = RecordFragment.newInstance(i+"");
            lazyBaseFragments.add(orderListFragment);
        }
        viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), lazyBaseFragments);
        vpFragment.setAdapter(viewPageAdapter);
        vpFragment.setCurrentItem(0);
        // Tab 0 is already current from when it was first added, so this select reports a
        // reselection, which the listener ignores.
        tabLayout.getTabAt(0).select();
        vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab row in step with swipes. Selecting a tab that is already current
                // only fires the empty reselect callback, so pager and tabs do not loop.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected String getActionBarTitle() {
        return "兑换记录";
    }

    @Override
    public void onEventMainThread( String messageEvent) {
        super.onEventMainThread(messageEvent);
    }
}
