/*
 * Hosts a full-screen vertical pager of live content for one live id, read from the liveinfoId
 * extra. On start it posts a MusicPauseBean and a CloseVideoEvent on EventBus, keeps the screen
 * on, and finishes at once when the id is empty. The refresh layout gets a header and footer, but
 * refresh and load-more are both turned off, and its callbacks only end the animation after a
 * delay.
 */
package com.ixvera.MengKeHealthy.ui.live.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.MusicPauseBean;
import com.ixvera.MengKeHealthy.ui.live.adapter.VerticalViewPagerAdapter;
import com.ixvera.MengKeHealthy.ui.live.bean.CloseVideoEvent;
import com.ixvera.MengKeHealthy.widget.VerticalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

public class LookLiveActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.stl_layout)
    SmartRefreshLayout stlLayout;
    @BindView(R.id.vvp_content)
    VerticalViewPager vvpContent;
    private VerticalViewPagerAdapter pagerAdapter;

    private String mLiveUserId;//直播Id

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_look_live;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initViewsAndEvents() {
        //关闭音乐
        EventBus.getDefault().post(new MusicPauseBean(0));
        EventBus.getDefault().post(new CloseVideoEvent());
        initData();
    }

    /**
     * Left empty without calling super, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void initData() {
        // Keeps the display awake while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mLiveUserId = getIntent().getStringExtra("liveinfoId");
        // Without an id there is nothing to show, so the activity closes before any layout setup.
        if (TextUtils.isEmpty(mLiveUserId)) {
            finish();
            return;
        }
        // Both gestures are off, yet the listener below is still attached.
        stlLayout.setEnableLoadMore(false);
        stlLayout.setEnableRefresh(false);
        // 设置主题颜色
        stlLayout.setPrimaryColorsId(R.color.transparent, R.color.white);
        // 使用经典样式的Header和Footer
        stlLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        stlLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        stlLayout.setOnRefreshLoadMoreListener(this);
        initLiveUserId(mLiveUserId);
    }

    private void initViewPager(final int position) {
        pagerAdapter = new VerticalViewPagerAdapter(getSupportFragmentManager());
        // The adapter receives the live id before being attached to the pager.
        pagerAdapter.setUserId(mLiveUserId);
        vvpContent.setVertical(true);
        vvpContent.setAdapter(pagerAdapter);
        vvpContent.setCurrentItem(position);
        // Once the pager has processed its layout, getItem is called again for the same position.
        vvpContent.post(new Runnable() {
            @Override
            public void run() {
                pagerAdapter.getItem(position);
            }
        });
    }

    void initLiveUserId(String id) {
        // Checked again here, although initData already finishes on an empty id.
        if (!TextUtils.isEmpty(id)) {
            initViewPager(0);
            stlLayout.setEnableLoadMore(false);

        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Ends the load-more animation after 2000 ms without loading anything.
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the refresh animation after 2000 ms without reloading anything.
        refreshLayout.finishRefresh(2000);
    }

    @Override
    protected void getIntentData(Intent intent) {

    }
}
