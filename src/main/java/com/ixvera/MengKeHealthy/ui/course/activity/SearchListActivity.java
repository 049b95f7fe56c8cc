/*
 * Shows search results for one query across tabbed pages: course, video, read, follow and
 * home-article fragments in a ViewPager. The launching intent gives the starting tab index
 * ("type") and the initial query ("content"), and each fragment is created with that query. A new
 * search starts from the keyboard's search action or the search button. The query is trimmed,
 * rejected with a toast if empty, saved to search history, then pushed to every fragment through
 * refreshData. Tab and page selection are kept in step by listeners in both directions.
 */
package com.ixvera.MengKeHealthy.ui.course.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.ui.course.fragment.FollowFragment;
import com.ixvera.MengKeHealthy.ui.course.fragment.ReadFragment;
import com.ixvera.MengKeHealthy.ui.course.fragment.SearchCourseFragment;
import com.ixvera.MengKeHealthy.ui.course.fragment.VideoSearchFragment;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeArticleSearchListFragment;
import com.ixvera.MengKeHealthy.ui.mine.adapter.ViewPageFragmentAdapter;
import com.ixvera.MengKeHealthy.utils.HomeSearchHistoryUtis;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends BaseActivity {

    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    @BindView(R.id.et_course_search)
    EditText etCourseSearch;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Page order in this list is the pager order, and tab i selects page i.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private int type;
    private String content;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void getIntentData(Intent intent) {
        // type becomes the index of the tab selected at start; content pre-fills the search box
        // and seeds each fragment.
        type = intent.getIntExtra("type", -1);
        content = intent.getStringExtra("content");
    }


    @Override
    protected void initViewsAndEvents() {
        // Runs before the search box is filled, so the fragments are built from the intent's
        // content, not from any later edit.
        initTabLayout();
        etCourseSearch.setText(content);
        // The listener returns false in every case, so the editor's own action handling still
        // runs.
        etCourseSearch.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH){
                String trim = etCourseSearch.getText().toString().trim();
                // The empty check, the history entry and the search all use the trimmed text.
                if (TextUtils.isEmpty(trim)){
                    toast("请输入搜索内容");
                    return false;
                }
                content = etCourseSearch.getText().toString().trim();
                HomeSearchHistoryUtis.saveSearchHistory(trim);
                refreshData(content);

            }

            return false;
        });
    }

    private void initTabLayout() {
        // One custom tab view per string in the array; the tab whose index equals type starts
        // highlighted and the others start plain.
        String[] tabs = getResources().getStringArray(R.array.tab_search);
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_tab_layout, null);
            tab.setCustomView(inflate);
            tabLayout.addTab(tab);
            ((TextView) inflate.findViewById(R.id.tv_tab_name)).setText(tabs[i]);
            if (type == i){
                inflate.findViewById(R.id.iv_tab_name).setVisibility(View.VISIBLE);
                ((TextView) inflate.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) inflate.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.colorTheme));
            } else {
                inflate.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                ((TextView) inflate.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) inflate.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_333333));
            }
        }
        // Selecting a tab restyles it and moves the pager; unselecting only restyles the tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                customView.findViewById(R.id.iv_tab_name).setVisibility(View.VISIBLE);
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.colorTheme));
                vpFragment.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                customView.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_333333));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Fragment references are kept so refreshData can reach each one without going through the
        // adapter.
        courseListFragment = SearchCourseFragment.newInstance(content);
        fragments.add(courseListFragment);
        orderListFragment = VideoSearchFragment.newInstance(content);
        fragments.add(orderListFragment);

        readFragment = ReadFragment.newInstance(content);
        fragments.add(readFragment);

        followFragment = FollowFragment.newInstance(content);
        fragments.add(followFragment);

        homeArticleListFragment = HomeArticleSearchListFragment.newInstance(content);
        fragments.add(homeArticleListFragment);

        ViewPageFragmentAdapter adapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), fragments);
        vpFragment.setAdapter(adapter);
        // A limit of 6 is more than the four neighbours that five pages can have, so no page is
        // torn down while swiping and all of them get refreshed.
        vpFragment.setOffscreenPageLimit(6);

        // Done after the tab listener is added so the selection also moves the pager; e.g. type 2
        // selects the third tab and shows ReadFragment. For type 0, the first tab is usually
        // already selected, so this counts as a reselect, and the pager is already on page 0.
        tabLayout.getTabAt(type).select();
        vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swiping selects the matching tab, whose listener calls setCurrentItem with the
                // page already showing, so the two listeners do not loop.
                tabLayout.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private SearchCourseFragment courseListFragment;
    private VideoSearchFragment orderListFragment;
    private ReadFragment readFragment;
    private FollowFragment followFragment;
    public HomeArticleSearchListFragment homeArticleListFragment;

    /**
     * Handles the search button with the same checks as the keyboard action.
     */
    @OnClick({R.id.iv_back, R.id.tv_course_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_course_search:
                String trim = etCourseSearch.getText().toString().trim();
                if (TextUtils.isEmpty(trim)){
                    toast("请输入搜索内容");
                    return;
                }
                content = etCourseSearch.getText().toString().trim();
                HomeSearchHistoryUtis.saveSearchHistory(trim);
                refreshData(content);
                break;
        }
    }

    /**
     * Each fragment is checked for null because the references are only set in initTabLayout.
     */
    public void refreshData(String content) {
        if (courseListFragment != null) {
            courseListFragment.refreshData(content);
        }

        if (orderListFragment != null) {
            orderListFragment.refreshData(content);
        }

        if (readFragment != null) {
            readFragment.refreshData(content);
        }

        if (followFragment != null) {
            followFragment.refreshData(content);
        }

        if (homeArticleListFragment != null) {
            homeArticleListFragment.refreshData(content);
        }
    }
}
