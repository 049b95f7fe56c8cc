/*
 * Fetches the article categories, then builds one tab and one HomeReadFragment for each category,
 * keeping the same index in the tab, the fragment list and the category list. Tab selection and
 * pager swipes drive each other. Each selection refreshes that page's fragment with its category
 * id and records the id in mCurCid. A category popup shares that same field: it opens with the
 * current id marked, and a choice in it selects the matching tab and page.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.pop.MusicClassifyPop;
import com.ixvera.MengKeHealthy.ui.course.bean.ArticleTypeBean;
import com.ixvera.MengKeHealthy.ui.home.HomeReadFragment;
import com.ixvera.MengKeHealthy.ui.mine.adapter.ViewPageAdapter05;
import com.ixvera.MengKeHealthy.utils.ViewUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-读/听
 */
public class HomeNewReadActivity extends BaseTitleActivity {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    @BindView(R.id.tv_manger)
    ImageView tvManger;
    @BindView(R.id.view)
    View view;
    /**
     * Fragments in category order. Index i serves articleTypeBeans.get(i) and tab i.
     */
    private List<HomeReadFragment> lazyBaseFragments = new ArrayList<>();
    /**
     * Id of the current category as a string. It stays empty until the tabs are built, and it is
     * used to restore a selection and to mark the current entry in the popup.
     */
    private String mCurCid="";
    /**
     * Null until the category request succeeds.
     */
    public List<ArticleTypeBean> articleTypeBeans;
    public HomeReadFragment homereadF;
    /**
     * Screen height in pixels, used to size the category popup.
     */
    public int heightPixels;
    @Override
    protected String getActionBarTitle() {
        return "读/听";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_new_read;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The request is asynchronous, so tabs and pages are built later in its success callback,
        // not here.
        articleType();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        heightPixels = dm.heightPixels;
    }

    //初始化tablayout
    private void initTabLayout() {
        // Clears any tabs from the layout before one tab is added per category.
        tabLayout.removeAllTabs();
        for (int i = 0; i < articleTypeBeans.size(); i++) {
            //创建选项卡Tab
            TabLayout.Tab tab = tabLayout.newTab();
            //R.layout.item_tab_layout为自定义TabItem对应的布局
            View tabView = LayoutInflater.from(mActivity).inflate(R.layout.item_tab_layout, null);
            tab.setCustomView(tabView);
            //将Tab添加至TabLayout中
            tabLayout.addTab(tab);
            ((TextView) tabView.findViewById(R.id.tv_tab_name)).setText(articleTypeBeans.get(i).getName());
            // Tab 0 starts in the selected style: its indicator is visible and its text uses the
            // theme colour. The other tabs hide the indicator with INVISIBLE, so they keep their
            // space, and use grey text. All tabs use size 14.
            if (i == 0) {
                View ivtabView = tabView.findViewById(R.id.iv_tab_name);
                ivtabView.setVisibility(View.VISIBLE);
                ((TextView) tabView.findViewById(R.id.tv_tab_name)).setTextSize(14f);
                ((TextView) tabView.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.colorTheme));

            } else {
                View ivtabView = tabView.findViewById(R.id.iv_tab_name);
                ivtabView.setVisibility(View.INVISIBLE);
                ((TextView) tabView.findViewById(R.id.tv_tab_name)).setTextSize(14f);
                ((TextView) tabView.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_333333));
            }
        }

        // This listener is added only after all tabs exist, so the initial style set above is not
        // sent through it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabSelectedView = tab.getCustomView();
                View ivtabView = tabSelectedView.findViewById(R.id.iv_tab_name);
                ivtabView.setVisibility(View.VISIBLE);
                ((TextView) tabSelectedView.findViewById(R.id.tv_tab_name)).setTextSize(14f);
                ((TextView) tabSelectedView.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.colorTheme));
                // Moving the pager fires onPageSelected, which selects this tab again. Selecting a
                // tab that is already selected only reaches onTabReselected, which is empty, so
                // the two listeners do not loop.
                vpFragment.setCurrentItem(tab.getPosition());


                // Reloads the selected page's fragment with that page's category id. For example,
                // tab 2 with id 7 refreshes fragment 2 with "7".
                lazyBaseFragments.get(tab.getPosition()).onRefreshOrderList(""+articleTypeBeans.get(tab.getPosition()).getId());
                mCurCid=String.valueOf(articleTypeBeans.get(tab.getPosition()).getId());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabUnSelectedView = tab.getCustomView();
                View ivtabView = tabUnSelectedView.findViewById(R.id.iv_tab_name);
                ivtabView.setVisibility(View.INVISIBLE);
                ((TextView) tabUnSelectedView.findViewById(R.id.tv_tab_name)).setTextSize(14f);
                ((TextView) tabUnSelectedView.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_333333));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Each fragment is created with its category id as a string. homereadF is left holding the
        // last one.
        for (int i = 0; i < articleTypeBeans.size(); i++) {
            homereadF = HomeReadFragment.newInstance(articleTypeBeans.get(i).getId()+ "");
            lazyBaseFragments.add(homereadF);
        }

        ViewPageAdapter05 adapter = new ViewPageAdapter05(getSupportFragmentManager(), lazyBaseFragments, articleTypeBeans);
        vpFragment.setAdapter(adapter);

        // On the first build mCurCid is empty, so the else branch makes the first category
        // current. The matching branch moves the scroll position and the page at once, and selects
        // the tab 500 ms later.
        if(!TextUtils.isEmpty(mCurCid)){
            for (int i = 0; i < articleTypeBeans.size(); i++) {
                if (mCurCid.equals(""+articleTypeBeans.get(i).getId())) {
                    Log.e("Network request", "initTabLayout12345-->: "+mCurCid);
                    int finalI = i;
                    tabLayout.postDelayed(() -> {
                        tabLayout.getTabAt(finalI).select();
                    }, 500);
                    tabLayout.setScrollPosition(i,0f,true);//滑动到指定位置
                    vpFragment.setCurrentItem(i);
                }
            }
        }else { mCurCid=String.valueOf(articleTypeBeans.get(0).getId());
            tabLayout.getTabAt(0).select(); }



        // With a limit equal to the number of categories, the pager keeps every fragment alive.
        // For example, 5 categories give a limit of 5, so no page is destroyed when the user
        // swipes away.
        vpFragment.setOffscreenPageLimit(articleTypeBeans.size());
        vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates mCurCid and selects the matching tab. That fires onTabSelected,
                // which refreshes the fragment.
                mCurCid=String.valueOf(articleTypeBeans.get(position).getId());
                TabLayout.Tab tabAt = tabLayout.getTabAt(position);
                tabAt.select();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }




    private void articleType() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/634dfec8452b4"))
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String t, String msg) {
                // An empty category list leaves the tabs and pager unbuilt. Failures are shown as a toast.
                articleTypeBeans = JSONUtils.jsonString2Beans(t, ArticleTypeBean.class);
                if(articleTypeBeans.size()!=0) {
                    initTabLayout();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) builds HomeNewReadActivity_ViewBinding, which looks the views up
        // in the window's decor view. The layout's views must therefore already be in the window
        // when this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_manger})
    public void onClick() {
        // The popup's height is the screen height minus the measured action bar height. For
        // example, 2000 px minus 150 px gives 1850 px.
        MusicClassifyPop  mDoorPop = new MusicClassifyPop(this,articleTypeBeans,heightPixels- ViewUtils.getViewMeasuredHeight(actionBar));
        mDoorPop.setID(mCurCid);
        mDoorPop.setOnClickListener(new MusicClassifyPop.OnClickListener() {
            @Override
            public void sub(String id) {
                // Finds the chosen id among the categories and moves the tab scroll, the page and
                // (after 500 ms) the tab selection to it. An id that matches no category changes
                // nothing.
                for (int i = 0; i < articleTypeBeans.size(); i++) {
                    if (id.equals(""+articleTypeBeans.get(i).getId())) {
                        mCurCid=id;
                        Log.e("Network request", "initTabLayout12345-->: "+mCurCid);
                        int finalI = i;
                        tabLayout.postDelayed(() -> {
                            tabLayout.getTabAt(finalI).select();
                        }, 500);
                        tabLayout.setScrollPosition(i,0f,true);//滑动到指定位置
                        vpFragment.setCurrentItem(i);
                    }
                }
            }
        });
        // The popup is anchored to the bound divider view.
        mDoorPop.showPopup(view);

    }
}
