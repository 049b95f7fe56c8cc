/*
 * Hosts two tabbed lists for managing a live stream, one for administrators and one for muted
 * users. initViewsAndEvents reads the anchor id and stream from the intent. initFragment then
 * builds one ManageListFragment per tab name, passing the tab index, anchor id and stream as
 * arguments, and links the pager to the tab bar. Whenever a tab is unselected or a page is
 * selected, setState(false) posts COLLECT_EDIT_STATE with false and sets the right action-bar text
 * to "编辑", which leaves edit mode.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.ui.live.fragment.ManageListFragment;
import com.ixvera.MengKeHealthy.ui.mine.adapter.HomeTabViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 管理列表
 */
public class ManageLiveActivity extends BaseTitleActivity {

    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;


    /**
     * Tab titles; their order sets each fragment's index, 0 for administrators and 1 for muted
     * users.
     */
    private List<String> mTabNames = new ArrayList<>();

    private boolean isShowSelect;// 是否是选中
    /**
     * Page shown first; nothing changes it, so the administrator tab opens.
     */
    private int mIndex = 0;

    private String anchorId;
    private String stream;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_manage;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // Read before initFragment because the fragment arguments copy these values; an absent
        // extra passes null through.
        anchorId = getIntent().getStringExtra("anchor_id");
        stream = getIntent().getStringExtra("stream");
        initFragment();
    }


    /**
     * 初始化Fragment
     */
    private void initFragment() {
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        // Names are appended on every call, so initFragment must run once or the tabs would
        // repeat.
        mTabNames.add("管理员列表");
        mTabNames.add("禁言列表");
        for (int i = 0; i < mTabNames.size(); i++) {
            Bundle bundle = new Bundle();
            // The index travels as a string, for example "0" for the first tab.
            bundle.putString("index", i + "");
            bundle.putString("anchorId", anchorId);
            bundle.putString("stream",stream);
            ManageListFragment manageListFragment = new ManageListFragment();
            manageListFragment.setArguments(bundle);
            fragmentArrayList.add(manageListFragment);
        }
        vpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, fragmentArrayList));
        // Runs after setAdapter so the tab bar builds its tabs from the pager's pages.
        xTablayout.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(mIndex);

        xTablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                // Leaving a tab turns edit mode off.
                setState(false);

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting a page also resets edit mode, so one switch can reach setState through
                // both listeners.
                setState(false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected String getActionBarTitle() {
        return "管理";
    }

    /**
     * isShowSelect records the mode; passing true would post true and show "完成" instead.
     */
    private void setState(boolean isShow) {
        isShowSelect = isShow;
        EventBus.getDefault().post(new EventMessage<>("COLLECT_EDIT_STATE", isShow));
        actionBar.getRightTxt().setText(isShow ? "完成" : "编辑");
    }

}
