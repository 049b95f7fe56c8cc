/*
 * Builds a two-tab screen whose tabs and ViewPager pages stay in step in both directions.
 * initTabLayout creates one custom tab view per entry of tabNames, and one QuestionnaireFragment
 * per tab that gets its index as a string argument. It also adds listeners that restyle a tab and
 * move the pager on selection, and that select the matching tab when a page is swiped to. tabNames
 * must be set before initTabLayout runs, as initViewsAndEvents does.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.ViewPageFragmentAdapter;
import com.ixvera.MengKeHealthy.ui.mine.fragment.QuestionnaireFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireActivity extends BaseTitleActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    private List<BaseFragment> lazyBaseFragments = new ArrayList<>();
    private ViewPageFragmentAdapter viewPageAdapter;
    /**
     * Tab titles. Their count fixes both the number of tabs and the number of fragments.
     */
    private String[] tabNames;

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_questionnaire;
    }

    @Override
    protected String getActionBarTitle() {
        return "问卷调查中心";
    }

    @Override
    protected void initViewsAndEvents() {
        tabNames = new String[]{"未填写", "已填写"};
        initTabLayout();
    }

    private void initTabLayout() {
        // Starts from an empty tab strip before adding the tabs.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_tab_layout, null);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
            TextView tvName = view.findViewById(R.id.tv_tab_name);
            tvName.setText(tabNames[i]);
            // The first tab is styled as selected by hand, with its indicator shown and the theme
            // color. This is needed because the selection listener is not attached yet when the
            // tabs are added.
            if (i == 0) {
                view.findViewById(R.id.iv_tab_name).setVisibility(View.VISIBLE);
                tvName.setTextSize(14);
                tvName.setTextColor(getResources().getColor(R.color.colorTheme));
            } else {
                view.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                tvName.setTextSize(14);
                tvName.setTextColor(getResources().getColor(R.color.color_333333));
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // The text size is 14 in both states, so only the indicator and the color change.
                view.findViewById(R.id.iv_tab_name).setVisibility(View.VISIBLE);
                TextView tvName = view.findViewById(R.id.tv_tab_name);
                tvName.setTextSize(14);
                tvName.setTextColor(getResources().getColor(R.color.colorTheme));
                vpFragment.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                view.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                TextView tvName = view.findViewById(R.id.tv_tab_name);
                tvName.setTextSize(14);
                tvName.setTextColor(getResources().getColor(R.color.color_333333));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        for (int i = 0; i < tabNames.length; i++) {
            // Fragment i gets the argument "0" for the first tab and "1" for the second.
            QuestionnaireFragment fragment = QuestionnaireFragment.newInstance(i + "");
            lazyBaseFragments.add(fragment);
        }

        viewPageAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), lazyBaseFragments);
        vpFragment.setAdapter(viewPageAdapter);
        // If tab 0 is already selected, this call goes to onTabReselected, not onTabSelected. That
        // is why the first tab's look was set by hand above.
        tabLayout.getTabAt(0).select();
        vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab for a swiped page triggers onTabSelected. That sets the pager
                // to the page it already shows, so the two listeners do not call each other in a
                // loop.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
