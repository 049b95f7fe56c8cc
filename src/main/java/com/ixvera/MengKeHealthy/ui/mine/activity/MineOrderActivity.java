/*
 * Shows the order list screen: a tab strip with seven order-status tabs above a pager that holds
 * one order-list fragment per tab. initViewsAndEvents fills the tab names and then builds the
 * tabs, listener, fragments and adapter in one pass. The first tab shown comes from the "pos"
 * extra read in getIntentData. Tab selection and page swipes drive each other: selecting a tab
 * moves the pager and asks that tab's fragment to refresh, and swiping selects the matching tab.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.ViewPageAdapter01;
import com.ixvera.MengKeHealthy.ui.mine.fragment.OrderListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MineOrderActivity extends BaseTitleActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;

    /**
     * Seven labels whose order fixes each tab index, which is also the index of the fragment and
     * the status string given to that fragment.
     */
    private String[] tabNames;
    private ViewPageAdapter01 viewPageAdapter;
    /**
     * Index of the tab to open first, read from the "pos" extra and 0 when the extra is absent.
     */
    private int pos;
    /**
     * Holds only the last fragment made in the loop below; the adapter and listener use
     * lazyBaseFragments instead.
     */
    private OrderListFragment orderListFragment;
    /**
     * Fragments in tab order, so position i holds the fragment created with the string "i".
     */
    private List<OrderListFragment> lazyBaseFragments = new ArrayList<>();

    @Override
    protected void getIntentData(Intent intent) {
        pos = intent.getIntExtra("pos",0);
    }

    @Override
    protected void initViewsAndEvents() {
        tabNames = new String[]{"全部","待付款","待发货","待收货","待评价","已完成","退货/售后"};
        initTabLayout();
    }

    private void initTabLayout() {
        // Clears existing tabs first so that a repeated call rebuilds the strip instead of
        // appending a second set.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabNames.length; i++) {
            final TabLayout.Tab tab = tabLayout.newTab();
            // Each tab gets its own inflated view, and all later styling goes through that view's
            // text and indicator image.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_tab_layout, null);
            tab.setCustomView(view);
            tabLayout.addTab(tab);

            ((TextView) view.findViewById(R.id.tv_tab_name)).setText(tabNames[i]);
            // Tab 0 starts styled as selected because TabLayout selects the first tab added, and
            // the listener is not attached yet to style it.
            if (i == 0) {
                view.findViewById(R.id.iv_tab_name).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(16);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.colorTheme));
            } else {
                view.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_333333));
            }
        }
        // The styling here must match the two branches above, so a tab looks the same whether it
        // was styled at build time or on selection.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                view.findViewById(R.id.iv_tab_name).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(16);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.colorTheme));
                vpFragment.setCurrentItem(tab.getPosition());
                // Asks the fragment to reload, passing the tab index as a string (tab 3 passes
                // "3"). This indexes lazyBaseFragments, so the fragments must exist before any tab
                // is selected.
                lazyBaseFragments.get(tab.getPosition()).onRefreshOrderList(""+(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                view.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_333333));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Built after the listener is attached but before the select() calls below, because
        // onTabSelected reads this list.
        for (int i = 0; i < tabNames.length; i++) {
            orderListFragment = OrderListFragment.newInstance(""+i);
            lazyBaseFragments.add(orderListFragment);
        }

        viewPageAdapter = new ViewPageAdapter01(getSupportFragmentManager(),lazyBaseFragments);
        vpFragment.setAdapter(viewPageAdapter);
        // Maps pos to a tab: 0 goes to the first tab, 5 goes to index 6 (退货/售后), and any other
        // value selects the same index, so it must lie between 1 and 6. When pos is 0 the first
        // tab is already selected, so select() counts as a reselect and no refresh call is made
        // here.
        if (pos == 0){
            tabLayout.getTabAt(0).select();
        }else if (pos == 5){
            tabLayout.getTabAt(6).select();
        }else {
            tabLayout.getTabAt(pos).select();
        }
        // Registered after the first selection. A swipe selects the matching tab, which runs
        // onTabSelected, and its setCurrentItem then targets the page already shown.
        vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                tabLayout.getTabAt(position).select();

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onEventMainThread(String event) {
        // Hands every event to the base class; this screen handles none itself.
        super.onEventMainThread(event);
    }

    @Override
    protected String getActionBarTitle() {
        return "我的订单";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected boolean isUseEventBus() {
        // Returning true tells the base class that this screen uses EventBus.
        return true;
    }
}
