/*
 * Shows a points-detail screen with three tabs whose pages are RecordListFragment instances, plus
 * a date-range filter picked from a calendar popup. initViewsAndEvents sets up the title bar first
 * and then the pager. A chosen range, or its clearing, is posted on the default EventBus as an
 * INTEGRAL_TIME_SELECT message carrying start and end strings. The activity does not hand the
 * range to the fragments directly.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.pop.CalendarPop;
import com.ixvera.MengKeHealthy.ui.mine.fragment.RecordListFragment;
import com.example.framwork.utils.DateUtil;
import com.example.framwork.widget.tablayout.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分明细
 */
public class RecordListActivity extends BaseTitleActivity {

    @BindView(R.id.tb_layout)
    SlidingTabLayout tbLayout;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_show_time)
    LinearLayout llShowTime;
    /**
     * Tab titles; their length also sets the number of pages.
     */
    private String[] mTitles;
    /**
     * Current filter bounds as formatted date strings; an empty string means that bound is unset.
     */
    private String start_data ="";
    private String end_data = "";

    @Override
    protected String getActionBarTitle() {
        return "积分明细";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_money_list;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitle();
        initAdapter();
    }

    private void initAdapter() {

        // The array index is the page position. For example, position 1 shows 收入记录 and gets
        // RecordListFragment.getInstance(1).
        mTitles = new String[]{"全部", "收入记录", "支出记录"};

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is moved to the
        // resumed state and the others stay started.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return RecordListFragment.getInstance(position);
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        vpView.setAdapter(fragmentPagerAdapter);
        // Attached after setAdapter, so the tab strip can read the adapter's page count and
        // titles.
        tbLayout.setViewPager(vpView);
        tbLayout.setCurrentTab(0);
    }

    private void initTitle() {
        actionBar.setRightRes(R.mipmap.ic_calendar);
        // Each tap on the calendar icon creates a new CalendarPop, centered on the window, with
        // its own range listener.
        actionBar.getRightRes().setOnClickListener(view -> {
            CalendarPop pop = new CalendarPop(mActivity);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
            // start is always formatted, while end is formatted only when it is non-null. The
            // label adds 至 and the end date only when end is non-empty, so a range with both ends
            // reads 筛选区间：start至end. The bar is then shown and both strings are posted.
            pop.setOnCalendarRangeSelectListener((start, end) -> {
                start_data = DateUtil.stampToDate(start);
                if (end!=null){
                    end_data = DateUtil.stampToDate(end);
                }
                tvTime.setText("筛选区间："+start_data + (TextUtils.isEmpty(end) ? "":"至"+end_data));
                llShowTime.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new EventMessage<>("INTEGRAL_TIME_SELECT",start_data,end_data));
            });
        });

        // Clearing resets both bounds to empty strings, resets the label, posts the empty pair as
        // the no-filter message and hides the bar.
        ivClose.setOnClickListener(view -> {
            start_data ="";
            end_data = "";
            tvTime.setText("筛选区间：");
            EventBus.getDefault().post(new EventMessage<>("INTEGRAL_TIME_SELECT",start_data,end_data));
            llShowTime.setVisibility(View.GONE);
        });
    }

}
