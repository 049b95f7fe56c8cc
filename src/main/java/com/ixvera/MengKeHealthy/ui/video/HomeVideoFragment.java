/*
 * Shows a video feed split into three category tabs, each backed by its own list page in a
 * ViewPager, with a search icon and a create-video icon above it. Setup sizes a top spacer to the
 * status bar height and then builds the category list, which depends on whether location
 * permission is held, on the user's answer to a prompt, and on a stored flag. Each path ends in
 * initTabLayout, which creates the tabs and pages and keeps tab and page selection in sync in both
 * directions. The create icon requires a login and shows an intro popup until a stored flag
 * records that it was confirmed. Two static helpers read the last known device location and
 * reverse-geocode it to a city name.
 */
package com.ixvera.MengKeHealthy.ui.video;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AccountManger;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.pop.ReleasePopup;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseSearchActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.ViewPageFragmentAdapter;
import com.ixvera.MengKeHealthy.ui.video.activity.ReleaseVideoActivity;
import com.ixvera.MengKeHealthy.ui.video.bean.HomeVideoBean;
import com.ixvera.MengKeHealthy.ui.video.bean.RecoveryTypeBean;
import com.ixvera.MengKeHealthy.ui.video.fragment.VideoListFragment;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.example.framwork.permission.PermissionToolUtils;
import com.example.framwork.utils.SPUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.widget.popup.DefaultPop;
import com.google.android.material.tabs.TabLayout;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class HomeVideoFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_fragment)
    public ViewPager vpFragment;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_create_video)
    ImageView ivCreateVideo;

    /**
     * City label for the second tab, taken from the stored user profile; empty when no user is
     * logged in.
     */
    public String address = "";
    private ReleasePopup releasePopup;
    /**
     * Pages for the ViewPager; the list index equals the tab position, which onTabReselected
     * relies on when it casts by position.
     */
    private List<BaseFragment> lazyBaseFragments = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_video;
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // Making the spacer as tall as the status bar keeps the tab row from sitting under it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // Tabs may be built right away or only after the permission popup is answered, so the tab
        // row can stay empty until then.
        getAnswerList();
        initPop();
    }

    /**
     * Returns null when neither location permission is granted. Otherwise it takes the most
     * accurate fix among enabled providers and falls back to a coarse, low-power best provider; it
     * can still return null if no provider has a cached fix.
     */
    public static Location getLastKnownLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;

        // 检查权限
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 如果没有权限，则返回null
            return null;
        }

        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // getAccuracy is a radius in metres, so smaller is better: a 20 m fix replaces a 500 m
            // one, but not the other way round.
            if (location == null || l.getAccuracy() < location.getAccuracy()) {
                location = l;
            }
        }

        // 尝试使用Criteria来寻找位置提供者
        if (location == null) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);

            // With enabledOnly set to true this can return null when no provider matches, hence
            // the emptiness check.
            String bestProvider = locationManager.getBestProvider(criteria, true);
            if (!TextUtils.isEmpty(bestProvider)) {
                location = locationManager.getLastKnownLocation(bestProvider);
            }
        }

        return location;
    }
    /**
     * Returns "" for a null location. Otherwise it returns the locality of the first geocoder
     * result; any exception leaves "", and Address.getLocality may yield null when the address has
     * none.
     */
    public static String getAddress(Location location, Context activity) {
        String city = "";
        if (location!=null){
            Geocoder geocoder = new Geocoder(activity,
                    Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);
                // An empty result list makes get(0) throw IndexOutOfBoundsException, which the
                // catch below absorbs.
                Address address = addresses.get(0);
                city = address.getLocality();// 获取市
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return city;

    }


    /**
     * Category list; each entry's id (0, 1 or 2) becomes the aid passed to that page, and its
     * position becomes the tab index.
     */
    private List<RecoveryTypeBean> typeBeans;

    private void getAnswerList() {
        // The check passes if either location permission is held; a stored city replaces the "同城"
        // label on the second tab.
        if (AndPermission.hasPermissions(mActivity, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})) {
            typeBeans = new ArrayList<>();
            typeBeans.add(new RecoveryTypeBean(0, "官方"));
            // The city label comes from the stored user profile, not from the device location; with
            // no stored user there is none.
            address = LoginCheckUtils.noLogin(mActivity) ? "" : AccountManger.getInstance(getActivity()).getUserInfo().getLast_login_city();
            if (!StringUtils.isEmpty(address)) {
                typeBeans.add(new RecoveryTypeBean(1, address));
            } else {
                typeBeans.add(new RecoveryTypeBean(1, "同城"));
            }
            typeBeans.add(new RecoveryTypeBean(2, "热门"));
            initTabLayout();
        } else {
            // The stored flag defaults to "true", meaning the prompt has not been declined; it
            // becomes "false" once the user cancels.
            String getAddress = SPUtils.getInstance().get(mActivity, "getAddress", "true").toString();
            if ("true".equals(getAddress)) {
                // Confirming runs the system permission request; cancelling records the refusal.
                // Every outcome builds the three tabs and calls initTabLayout.
                DefaultPop pop = new DefaultPop(mActivity, "获取定位权限，用户上传当前位置");
                pop.setOnSureClick(new DefaultPop.OnSureClick() {
                    @Override
                    public void showSure() {
                        PermissionToolUtils.getInstance().requestLocation(mActivity, (permissions, all) -> {
                            // If every requested permission is granted, the label logic matches
                            // the branch above; any denial falls back to the three fixed labels.
                            if (all) {
                                typeBeans = new ArrayList<>();
                                typeBeans.add(new RecoveryTypeBean(0, "官方"));
                                address = LoginCheckUtils.noLogin(mActivity) ? "" : AccountManger.getInstance(getActivity()).getUserInfo().getLast_login_city();
                                if (!StringUtils.isEmpty(address)) {
                                    typeBeans.add(new RecoveryTypeBean(1, address));
                                } else {
                                    typeBeans.add(new RecoveryTypeBean(1, "同城"));
                                }
                                typeBeans.add(new RecoveryTypeBean(2, "热门"));
                            } else {
                                typeBeans = new ArrayList<>();
                                typeBeans.add(new RecoveryTypeBean(0, "官方"));
                                typeBeans.add(new RecoveryTypeBean(1, "同城"));
                                typeBeans.add(new RecoveryTypeBean(2, "热门"));
                            }
                            initTabLayout();
                        });
                    }

                    @Override
                    public void showCancel() {
                        // With the flag set to "false", later setups take the branch below and
                        // never prompt again.
                        SPUtils.getInstance().put(mActivity, "getAddress", "false");
                        typeBeans = new ArrayList<>();
                        typeBeans.add(new RecoveryTypeBean(0, "官方"));
                        typeBeans.add(new RecoveryTypeBean(1, "同城"));
                        typeBeans.add(new RecoveryTypeBean(2, "热门"));
                        initTabLayout();
                    }
                });
                pop.showPopupWindow();
            } else {
                // The prompt was declined earlier, so the fixed labels are used without asking.
                typeBeans = new ArrayList<>();
                typeBeans.add(new RecoveryTypeBean(0, "官方"));
                typeBeans.add(new RecoveryTypeBean(1, "同城"));
                typeBeans.add(new RecoveryTypeBean(2, "热门"));
                initTabLayout();
            }
        }
    }

    private void initPop() {
        // Confirming the popup opens the release screen and stores "true", so later clicks on the
        // create icon skip the popup.
        releasePopup = new ReleasePopup(mActivity, () -> {
            jumpVideo();
            SPUtils.getInstance().put(mActivity, "isFirstCreateVideo", "true");
        });
    }

    /**
     * Needs typeBeans filled and the views bound. Tabs are cleared first, but each call adds
     * another selection listener, page listener and set of pages.
     */
    private void initTabLayout() {
        tabLayout.removeAllTabs();
        for (int i = 0; i < typeBeans.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Each tab gets its own inflated view, so the listeners below restyle it through
            // tab.getCustomView().
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_tab_video_layout, null);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
            ((TextView) view.findViewById(R.id.tv_tab_name)).setText(typeBeans.get(i).getName());
            // Tab 0 starts with the selected style (white text, bottom marker shown) and the rest
            // are dimmed; the listener applies the same two styles when the selection changes.
            if (i == 0) {
                view.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.riv_bottom).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.white));
            } else {
                view.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.riv_bottom).setVisibility(View.INVISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_60ffffff));
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                view.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.riv_bottom).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.white));
                // Moving the ViewPager keeps the page in step with the chosen tab.
                vpFragment.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                view.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.riv_bottom).setVisibility(View.INVISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_60ffffff));
            }

            // Tapping the current tab again reloads that page's list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                ((VideoListFragment) lazyBaseFragments.get(tab.getPosition())).refreshData();
            }
        });
        for (int i = 0; i < typeBeans.size(); i++) {
            // The category id is passed as a string, together with the page index i.
            VideoListFragment fragment = VideoListFragment.newInstance("" + typeBeans.get(i).getAid(), "", 1, i);
            lazyBaseFragments.add(fragment);
        }
        ViewPageFragmentAdapter adapter = new ViewPageFragmentAdapter(getChildFragmentManager(), lazyBaseFragments);
        vpFragment.setAdapter(adapter);
        // Selects the first tab once the adapter is set, so tab 0 and page 0 start out matching.
        tabLayout.getTabAt(0).select();
        vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The guard stops a loop: swiping selects the tab, which calls setCurrentItem, and
                // that would select the tab again.
                if (tabLayout.getSelectedTabPosition() != position) {
                    tabLayout.getTabAt(position).select();
                }
            }
        });
    }

    @OnClick({R.id.iv_search, R.id.iv_create_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Video playback is asked to stop before leaving; type 1 is passed to the search
                // screen, and a second stop event in EventMessage form follows the launch.
                EventBus.getDefault().post("STOP_VIDEO_STATE");
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivity(CourseSearchActivity.class, bundle);
                EventBus.getDefault().post(new EventMessage<>("STOP_COURSE_VIDEO_STATE"));
                break;
            case R.id.iv_create_video:
                // Without a login the login prompt is shown and nothing else happens.
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                EventBus.getDefault().post("STOP_VIDEO_STATE");
                // Stays "" until the intro popup is confirmed; only the exact value "true" skips
                // the popup.
                String isFirstCreateVideo = (String) SPUtils.getInstance().get(mActivity, "isFirstCreateVideo", "");
                if (!"true".equals(isFirstCreateVideo)) {
                    releasePopup.showAtLocation(ivCreateVideo, Gravity.CENTER, 0, 0);
                } else {
                    jumpVideo();
                }
                break;
        }
    }

    private void jumpVideo() {
        // A saved draft under "release_video_bean" is passed as itemBean; both branches set
        // isRelease to true.
        if (SPUtils.getInstance().contains(mActivity, "release_video_bean")) {
            HomeVideoBean videoBean = (HomeVideoBean) SPUtils.getInstance().readObject(mActivity, "release_video_bean");
            Bundle bundle = new Bundle();
            bundle.putSerializable("itemBean", videoBean);
            bundle.putBoolean("isRelease", true);
            openActivity(ReleaseVideoActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRelease", true);
            openActivity(ReleaseVideoActivity.class, bundle);
        }
    }
}
