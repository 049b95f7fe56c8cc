/*
 * Shows the user's collected items in three tabs on a ViewPager, with an edit mode toggled from
 * the title bar's right-hand text. setState stores the mode, posts it on the default EventBus as a
 * "COLLECT_EDIT_STATE" message and relabels the button. Leaving a tab, changing page, or receiving
 * a "COLLECT_STATE" event always turns the mode off through setState.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.ui.mine.adapter.HomeTabViewPagerAdapter;
import com.ixvera.MengKeHealthy.ui.mine.fragment.MyArictFragment;
import com.ixvera.MengKeHealthy.ui.mine.fragment.MyCollectFragment;
import com.ixvera.MengKeHealthy.ui.mine.fragment.MyMusicFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCollectActivity extends BaseTitleActivity {

    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Current edit mode; it starts false, matching the initial button label.
     */
    private boolean isShowSelect;
    /**
     * Tab titles, passed to HomeTabViewPagerAdapter together with a fragment list built in the
     * same order.
     */
    private List<String> mTabNames = new ArrayList<>();
    /**
     * Initial page index; nothing here changes it from 0.
     */
    private int mIndex = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_like;
    }

    @Override
    protected String getActionBarTitle() {
        return "我的收藏";
    }


    @Override
    protected void initViewsAndEvents() {
        initTitle();
        initFragment();
    }

    private void initTitle() {
        actionBar.getRightTxt().setText("编辑");
        actionBar.getRightTxt().setTextColor(getResources().getColor(R.color.color_333333));
        actionBar.getRightTxt().setVisibility(View.VISIBLE);
        actionBar.getRightTxt().setOnClickListener(view -> {
            // The assignment inside the argument flips the field first; setState then stores and
            // broadcasts it. For example, false becomes true and the label switches to the finish
            // text.
            setState(isShowSelect = !isShowSelect);
        });
    }

    private void initFragment() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        mTabNames.add("课程");
        mTabNames.add("文章");
        mTabNames.add("音频");
        // Each fragment receives its position as a string under "index", for example "1" for the
        // second tab.
        for (int i = 0; i < mTabNames.size(); i++) {
            if (i == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("index", i + "");
                MyCollectFragment fragment = new MyCollectFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (i == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("index", i + "");
                MyArictFragment fragment = new MyArictFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (i == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("index", i + "");
                MyMusicFragment fragment = new MyMusicFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        // The tab layout is set up after the adapter is attached, so it can build its tabs from
        // that adapter.
        vpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, fragments));
        xTablayout.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(mIndex);

        // A tab switch fires both this listener and onPageSelected, so false may be posted twice;
        // both posts carry the same value.
        xTablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                setState(false);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setState(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 4 is more than the three pages, so once created none of them is destroyed for
        // being off-screen.
        vpContent.setOffscreenPageLimit(4);
    }

    /**
     * Without a threadMode argument, EventBus runs this on the posting thread; only the
     * "COLLECT_STATE" type is handled and others are ignored.
     */
    @Subscribe()
    public void onEventMainThread(EventMessage msg) {
        switch (msg.getType()) {
            case "COLLECT_STATE":
                setState(false);
                break;
        }
    }


    private void setState(boolean isShowSelect) {
        this.isShowSelect = isShowSelect;
        // The mode is broadcast as well as stored, so anything subscribed to "COLLECT_EDIT_STATE"
        // can follow it.
        EventBus.getDefault().post(new EventMessage("COLLECT_EDIT_STATE",this.isShowSelect));
        // The label always reflects the stored mode, so the next tap toggles from what the user
        // sees.
        actionBar.getRightTxt().setText(isShowSelect?"完成":"编辑");
    }

    @Override
    protected void getIntentData(Intent intent) {
    }
}
