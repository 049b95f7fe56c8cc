/*
 * Shows article categories as tabs over a ViewPager, with one HomeArticleListFragment per
 * category. initViewsAndEvents reads the wanted category_id from the intent and calls articleType
 * to fetch the category list; only a successful, non-empty reply leads to initTabLayout. That
 * method builds custom tab views, the fragments and the adapter, then moves to the tab whose id
 * matches. After that, tab and page stay in step both ways: selecting a tab moves the pager and
 * restyles the tab, and selecting a page selects its tab.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.ui.course.bean.ArticleTypeBean;
import com.ixvera.MengKeHealthy.ui.mine.adapter.ViewPageAdapter04;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表页
 */
public class HomeArticleListActivity extends BaseTitleActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;


    /**
     * Index i of this list, of articleTypeBeans and of the tabs all stand for the same category.
     */
    private List<HomeArticleListFragment> lazyBaseFragments = new ArrayList<>();
    private List<ArticleTypeBean> articleTypeBeans;

    private String mCurCid = ""; // 选中的分类 ID
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_article_list;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // A missing extra gives 0, so mCurCid becomes "0" and selects a tab only if some category
        // has id 0.
        mCurCid = String.valueOf(getIntent().getIntExtra("category_id",0));
        articleType();
    }

    /**
     * 获取文章tab
     */
    private void articleType() {
        // Tabs are built only after the category list arrives. An empty list builds nothing, and a
        // failed request shows its message.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5f4a1ca007cd7")).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The parsed list is stored in the field because initTabLayout and its listeners
                // read it by index later.
                articleTypeBeans = JSONUtils.jsonString2Beans(data, ArticleTypeBean.class);
                if (articleTypeBeans.size() != 0) {
                    initTabLayout();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Every tab uses text size 14, so selected and unselected tabs differ only in the indicator
     * image's visibility and the text color.
     */
    private void initTabLayout() {
        tabLayout.removeAllTabs();
        for (int i = 0; i < articleTypeBeans.size(); i++) {

            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_tab_layout, null);
            tab.setCustomView(view);
            // TabLayout selects the first tab added, but the selection listener is attached only
            // after this loop, so the i == 0 branch styles that tab by hand.
            tabLayout.addTab(tab);
            ((TextView) view.findViewById(R.id.tv_tab_name)).setText(articleTypeBeans.get(i).getName());
            //选中
            if (i == 0) {
                view.findViewById(R.id.iv_tab_name).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14.0F);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.colorTheme));
            } else {
                view.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14.0F);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_333333));
            }
        }

        // 添加TabLayout的点击事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView is non-null here because the loop above gave every tab a custom
                // view.
                View view = tab.getCustomView();
                view.findViewById(R.id.iv_tab_name).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14.0F);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.colorTheme));
                vpFragment.setCurrentItem(tab.getPosition());//更新Vierpager的页面为Tab对应的页面
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                view.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14.0F);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_333333));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        for (int i = 0; i < articleTypeBeans.size(); i++) {
            //新建fragment添加给viewpager
            HomeArticleListFragment instance = HomeArticleListFragment.newInstance(articleTypeBeans.get(i).getId() + "");
            lazyBaseFragments.add(instance);
        }

        ViewPageAdapter04 adapter = new ViewPageAdapter04(getSupportFragmentManager(), lazyBaseFragments, articleTypeBeans);
        vpFragment.setAdapter(adapter);
        Log.e("Network request", "initTabLayout: " + mCurCid);
        // Example: intent id 7 and category ids [3, 7, 9] match at i = 1; the strip scrolls and
        // the pager moves to page 1 at once, and tab 1 is selected 500 ms later. The loop does not
        // stop at a match, so with duplicate ids each match schedules a select and the last one
        // wins.
        if (!TextUtils.isEmpty(mCurCid)) {
            for (int i = 0; i < articleTypeBeans.size(); i++) {
                if (mCurCid.equals(articleTypeBeans.get(i).getId() + "")) {
                    Log.e("Network request", "initTabLayout12345-->: " + mCurCid);
                    // Copied into a local that never changes so the delayed lambda can read the
                    // loop index.
                    int newPos = i;
                    tabLayout.postDelayed(()->{
                        // Selecting the tab fires the listener above, which applies the selected
                        // style and sets the pager page again.
                        tabLayout.getTabAt(newPos).select();
                    },500);
                    tabLayout.setScrollPosition(i,0F,true);
                    vpFragment.setCurrentItem(i);
                }
            }
        } else {
            mCurCid = "";
            // Selects the first tab; an empty list cannot reach this point because articleType
            // only calls this method for a non-empty list.
            tabLayout.getTabAt(0).select();
        }
        // Added after the initial setCurrentItem, so only later page changes reach this listener;
        // each one selects the matching tab.
        vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected String getActionBarTitle() {
        // Fixed title for the category screen.
        return "文章分类";
    }
}
