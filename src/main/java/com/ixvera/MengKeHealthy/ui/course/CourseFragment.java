/*
 * Builds the course screen: it sizes a status-bar spacer, fetches the course category list, and
 * turns it into one custom tab plus one CourseListFragment page per category, with tab and page
 * listeners keeping the two in step. The category list is parsed from what SPUtils holds under
 * "courseType", not straight from the response. An optional category id in mCurCid, given to the
 * constructor or picked in MusicClassifyPop, selects its tab. A draggable questionnaire icon snaps
 * to the nearer side on release, and a second request on every onResume shows or hides it. Hiding
 * the fragment passes the hidden flag on to every page.
 */
package com.ixvera.MengKeHealthy.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.pop.MusicClassifyPop;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseSearchActivity;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseTabMangerActivity;
import com.ixvera.MengKeHealthy.ui.course.bean.ArticleTypeBean;
import com.ixvera.MengKeHealthy.ui.course.fragment.CourseListFragment;
import com.ixvera.MengKeHealthy.ui.home.bean.HomeDataBean;
import com.ixvera.MengKeHealthy.ui.mine.activity.QuestionnaireActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.ViewPageAdapter03;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.DensityUtil;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.SPUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 课程页面
 */
public class CourseFragment extends BaseFragment {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_course_question)
    ImageView ivCourseQuestion;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    /**
     * Holds only the page created last; the pages themselves live in lazyBaseFragments.
     */
    private CourseListFragment courseListFragment;
    /**
     * Pages in the same order as articleTypeBeans, so a tab position indexes both lists.
     */
    private List<CourseListFragment> lazyBaseFragments = new ArrayList<>();
    /**
     * Touch point of ACTION_DOWN in the icon's own coordinates; each ACTION_MOVE measures its
     * offset from this point.
     */
    private float downQuestionX = 0f;
    private float downQuestionY = 0f;
    /**
     * Icon position at ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private float downViewQuestionX = 0f;
    private float downViewQuestionY = 0f;
    private List<ArticleTypeBean> articleTypeBeans;
    /**
     * Category id whose tab should be selected once tabs exist; empty means the first tab stays
     * selected.
     */
    private String mCurCid = "";

    public CourseFragment() {
    }

    /**
     * Opening with a category id preselects that category's tab once the list has loaded.
     */
    public CourseFragment(String curCid) {
        mCurCid = curCid;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // Sets the spacer's height in its layout params to the status bar height, so the content
        // starts below the status bar.
        ViewGroup.LayoutParams params = viewTop.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(mActivity);
        getTabList();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen height in pixels, later handed to MusicClassifyPop.
        heightPixels = dm.heightPixels;
        // Needs ivCourseQuestion already bound, which holds by the time initViewsAndEvents runs.
        initTran();
        // 分类管理：增删分类、拖动排序
        view.findViewById(R.id.tv_tab_manger).setOnClickListener(v -> openActivity(CourseTabMangerActivity.class));


    }

    public int heightPixels;
    private void getTabList() {
        articleType();
    }

    private void articleType() {

        // The raw category JSON is cached under "courseType" until the category manager has saved
        // the user's own lists (it also writes "otherCourseType"); from then on the tabs follow
        // the saved list. Tabs and pages are built only for a non-empty list; on failure nothing
        // is built.
        ProRequest
                .get(mActivity)
                .setUrl(AppConfig.getUrl("v2/622990ed1a517"))
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // Example: with nothing under "otherCourseType", the new response is
                        // stored under "courseType" and parsed. Once something is stored there,
                        // the response is ignored and the stored "courseType" list is parsed
                        // instead.
                        if (TextUtils.isEmpty((String) SPUtils.getInstance().get(mActivity, "otherCourseType", ""))) {
                            SPUtils.getInstance().put(mActivity, "courseType", result);
                        }
                        articleTypeBeans = JSONUtils.jsonString2Beans((String) SPUtils.getInstance().get(mActivity, "courseType", ""), ArticleTypeBean.class);
                        // An empty list builds no tabs and no pages, and the pager never gets an
                        // adapter.
                        if(articleTypeBeans.size() != 0){
                            initTabLayout();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

    private void initTabLayout() {
        // Only the tabs are cleared here; the page list and the listeners are not.
        tabLayout.removeAllTabs();

        // Each tab gets a custom view inflated from item_tab_layout. Tab 0 starts with its image
        // visible and the theme colour because TabLayout selects the first tab added, and the
        // listener below is not attached yet.
        for (int i = 0; i < articleTypeBeans.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View item_tab_layout = LayoutInflater.from(mActivity).inflate(R.layout.item_tab_layout, null);
            tab.setCustomView(item_tab_layout);
            tabLayout.addTab(tab);
            ((TextView)item_tab_layout.findViewById(R.id.tv_tab_name)).setText(articleTypeBeans.get(i).getName());
            if (i == 0) {
                item_tab_layout.findViewById(R.id.iv_tab_name).setVisibility(View.VISIBLE);
                //设置字体大小
                ((TextView)item_tab_layout.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView)item_tab_layout.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.colorTheme));

            } else {
                item_tab_layout.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                //设置字体大小
                ((TextView)item_tab_layout.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView)item_tab_layout.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_333333));
            }

        }

        // Selecting a tab shows its image, turns it to the theme colour, moves the pager and makes
        // the matching page reload with its category id. A swipe selects the tab too, so each page
        // change also reloads that page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View item_tab_layout = tab.getCustomView();
                item_tab_layout.findViewById(R.id.iv_tab_name).setVisibility(View.VISIBLE);
                //设置字体大小
                ((TextView)item_tab_layout.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView)item_tab_layout.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.colorTheme));
                // The pager and tab listeners call each other. The loop ends because setting the
                // page already shown fires no onPageSelected, and selecting a tab already selected
                // calls onTabReselected, which is empty.
                vpFragment.setCurrentItem(tab.getPosition());
                //刷新课程
                lazyBaseFragments.get(tab.getPosition()).onRefreshOrderList(articleTypeBeans.get(tab.getPosition()).getId() + "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View item_tab_layout = tab.getCustomView();
                item_tab_layout.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                //设置字体大小
                ((TextView)item_tab_layout.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView)item_tab_layout.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_333333));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Pages are created after the tabs, one per category, each given its id as a string.
        for (int i = 0; i < articleTypeBeans.size(); i++) {
            courseListFragment = CourseListFragment.newInstance(articleTypeBeans.get(i).getId()+"");
            lazyBaseFragments.add(courseListFragment);
        }
        ViewPageAdapter03 adapter = new ViewPageAdapter03(getChildFragmentManager(), lazyBaseFragments, articleTypeBeans);
        vpFragment.setAdapter(adapter);
        // Example: mCurCid "7" matching the category at index 3 scrolls the strip to 3 and moves
        // the pager to 3, then selects tab 3 after 500 ms. A match at index 0 is skipped because
        // that tab is already selected.
        if (!TextUtils.isEmpty(mCurCid)){
            for (int i = 0; i < articleTypeBeans.size(); i++) {
                if (mCurCid.equals(articleTypeBeans.get(i).getId() + "")&&i != 0){
                    final int ii = i;
                    Log.e("N{etwork request", "initTabLayout12345-->: "+mCurCid);
                    //直接选择， 没有动画效果
                    tabLayout.postDelayed(()->{
                        // Runs 500 ms later on the UI thread, after the scroll and pager calls
                        // below have run.
                        tabLayout.getTabAt(ii).select();
                    },500);

                    //重置滚动位置
                    tabLayout.setScrollPosition(i, 0f, true);
                    //修改ViewPager的当前显示的item位置
                    vpFragment.setCurrentItem(i);
                }
            }
        }else {
            // TextUtils.isEmpty is also true for null, so this turns a null id into an empty
            // string.
            mCurCid = "";
        }


        // A limit equal to the number of categories keeps every created page alive, so switching
        // tabs does not destroy pages.
        vpFragment.setOffscreenPageLimit(articleTypeBeans.size());
        vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes between pages.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * A single handler serves four views; CourseFragment_ViewBinding wires each of them to it with
     * a debounced listener.
     */
    @OnClick({R.id.tv_search, R.id.tv_search_content, R.id.iv_course_question, R.id.tv_manger})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
            case R.id.tv_search_content:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                openActivity(CourseSearchActivity.class, bundle);
                // Posts STOP_COURSE_VIDEO_STATE on the default EventBus as this screen opens the
                // search page.
                EventBus.getDefault().post(new EventMessage("STOP_COURSE_VIDEO_STATE"));
                break;
            case R.id.iv_course_question:
                // When not logged in, only the login prompt is shown and no event is posted.
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                } else {
                    openActivity(QuestionnaireActivity.class);
                    EventBus.getDefault().post(new EventMessage("STOP_COURSE_VIDEO_STATE"));
                }
                break;
            case R.id.tv_manger:
                // The pop gets the current category list and the screen height, and setID marks
                // the category in mCurCid.
                MusicClassifyPop musicClassifyPop = new MusicClassifyPop(getActivity(), articleTypeBeans,heightPixels);
                musicClassifyPop.setID(mCurCid);
                musicClassifyPop.setOnClickListener(new MusicClassifyPop.OnClickListener() {
                    @Override
                    public void sub(String code) {
                        for (int i = 0; i < articleTypeBeans.size(); i++) {
                            if (code.equals(articleTypeBeans.get(i).getId() + "")){
                                mCurCid = code;
                                Log.e("Network request", "initTabLayout12345-->: "+mCurCid);
                                final int ii = i;
                                //直接选择， 没有动画效果
                                tabLayout.postDelayed(()->{
                                    tabLayout.getTabAt(ii).select();
                                },500);

                                //重置滚动位置
                                tabLayout.setScrollPosition(i, 0f, true);
                                //修改ViewPager的当前显示的item位置
                                vpFragment.setCurrentItem(i);
                            }
                        }
                    }
                });
                musicClassifyPop.showPopup(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the icon follows the latest survey count.
        homeData();
    }

    private void homeData() {
        ProRequest
                .get(mActivity)
                .setUrl(AppConfig.getUrl("v1/5fc0cbfc71f70"))
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        HomeDataBean homeDataBean = JSONUtils.jsonString2Bean(result, HomeDataBean.class);
                        // Any exception here, such as from a null bean or from a view reference
                        // already cleared by unbind, is dropped and the icon keeps its state.
                        try {
                            // Example: a survey count of 2 shows the icon; 0 or less removes it
                            // from the layout.
                            ivCourseQuestion.setVisibility(homeDataBean.getSurvey_not() > 0 ? View.VISIBLE : View.GONE);
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    private void initTran() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // The lower limit for dragging is the screen height minus 52 dp, converted to pixels by
        // DensityUtil.
        int screenHeight = dm.heightPixels - DensityUtil.dip2px(mActivity, 52);
        ivCourseQuestion.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                // Returning false on DOWN leaves the gesture to the view's own handling, so a tap
                // can still reach the click listener.
                case MotionEvent.ACTION_DOWN:
                    downQuestionX = event.getX();
                    downQuestionY = event.getY();
                    downViewQuestionX = ivCourseQuestion.getX();
                    downViewQuestionY = ivCourseQuestion.getY();
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getX();
                    float moveY = event.getY();
                    // event.getX/getY are relative to the icon, which moves with the finger, so
                    // the offset from the down point is the step to add at each move.
                    float l = moveX - downQuestionX;
                    float t = moveY - downQuestionY;
                    float currentX = ivCourseQuestion.getX();
                    float currentY = ivCourseQuestion.getY();
                    int width = ivCourseQuestion.getWidth();
                    int height = ivCourseQuestion.getHeight();
                    // Example: screenWidth 1080, width 120, currentX 1000, l 30 gives 1150 > 1080,
                    // so x is clamped to 960.
                    if ((currentX + l + width) > screenWidth) { // 右边缘检测
                        ivCourseQuestion.setX(screenWidth - width);
                    } else if (currentX + l <= 0) { // 左边缘检测
                        ivCourseQuestion.setX(0);
                    } else {
                        ivCourseQuestion.setX(currentX + l);
                    }

                    if ((currentY + t + height) > screenHeight) {
                        ivCourseQuestion.setY(screenHeight - height);
                    } else if (currentY + t <= 0) {
                        // Dragging above the top puts the icon at y = 100 px, not at 0.
                        ivCourseQuestion.setY(100);
                    } else {
                        ivCourseQuestion.setY(currentY + t);
                    }
                    // Consuming moves keeps the view from treating a drag as a press.
                    return true;
                case MotionEvent.ACTION_UP:
                    float x = ivCourseQuestion.getX();
                    float y = ivCourseQuestion.getY();
                    // The division is done in int before widening, so an odd width of 1081 gives
                    // 540.
                    float halfWidth = screenWidth / 2;//全屏的一半宽度
                    // Example: with a 1080 px screen and a 120 px icon, a release at x 600 snaps
                    // to 960, and one at x 300 snaps to 0.
                    if (ivCourseQuestion.getX() > halfWidth) {//位于右手边
                        ivCourseQuestion.setX(screenWidth - ivCourseQuestion.getWidth());
                    } else {//左边
                        ivCourseQuestion.setX(0);
                    }
                    // Uses the position read before snapping. It counts as a tap only if the icon
                    // moved less than 40 px up or down and 0 to 79 px to the left. Returning false
                    // lets the view turn the UP into a click, and any move to the right counts as
                    // a drag.
                    if (downViewQuestionY - y > -40 && downViewQuestionY - y < 40 && downViewQuestionX - x >= 0 && downViewQuestionX - x < 80) {
                        return false;
                    }
                    // Consuming the UP after a drag keeps the click listener from firing.
                    return true;
            }
            return false;
        });
    }

    /**
     * Holds the last value given to onHiddenChanged, true while hidden.
     */
    public boolean isShow;
    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShow = hidden;
        // Every page gets the same flag through setHide.
        for (int i = 0; i < lazyBaseFragments.size(); i++) {
            lazyBaseFragments.get(i).setHide(isShow);
        }

    }

    @Override
    public void loginRefreshView() {
    }
}
