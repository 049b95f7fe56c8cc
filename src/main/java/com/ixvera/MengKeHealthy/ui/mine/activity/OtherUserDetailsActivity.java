/*
 * Shows another user's profile: each time the screen resumes it posts the user id to a profile
 * endpoint, parses the reply into an OtherUserBean, fills the header, follow button and counts
 * from it, then rebuilds the tab strip and ViewPager. The isUserState intent flag decides between
 * two pages (works and audit fragments) and one. live_permission, kept in mState, decides the tab
 * mode and whether tab selection styling runs. The follow button and the more menu (block,
 * unblock, report) rely on bean, so they do nothing until the first reply arrives. Follow and
 * unblock reload the profile at nowPosition so the selected page survives, while blocking closes
 * the screen.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.pop.SelectListPopup;
import com.ixvera.MengKeHealthy.ui.mine.adapter.ViewPageFragmentAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.OtherUserBean;
import com.ixvera.MengKeHealthy.ui.mine.fragment.OtherAuditFragment;
import com.ixvera.MengKeHealthy.ui.mine.fragment.OtherWorkFragment;
import com.ixvera.MengKeHealthy.ui.video.activity.ReportActivity;
import com.ixvera.MengKeHealthy.utils.MessageEvent;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 其他用户详情
 */
public class OtherUserDetailsActivity extends BaseActivity {

    /**
     * Views below are filled by OtherUserDetailsActivity_ViewBinding from the layout id named in
     * each annotation; ivBack, ivMore and tvFollow also route their clicks to onClick.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.riv_view)
    RoundedImageView rivView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.tab_category)
    TabLayout tabCategory;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.iv_left_bottom)
    ImageView ivLeftBottom;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_autograph)
    TextView tvAutograph;
    @BindView(R.id.iv_live_state)
    ImageView ivLiveState;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_city)
    TextView tv_city;

    /**
     * Pages and their titles, both rebuilt from scratch on every initTabLayout call; tab i and
     * page i are paired only by index, so the two lists must keep the same order.
     */
    private List<BaseFragment> lazyBaseFragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    /**
     * Tab counts from the last profile reply: firstCount is check_succeed and secondCount is
     * check_under_review plus check_fail, so 5, 2 and 1 give labels ending in 5 and 3.
     */
    private int firstCount = 0;
    private int secondCount = 0;

    /**
     * Profile user id from the userId extra; passed as text to the fragments, report and block
     * calls, and parsed with Integer.parseInt for the profile request, so a missing or non-numeric
     * value throws there.
     */
    public String mUserId;
    private View view;
    /**
     * Index of the selected page, kept in step by both the tab and the page listeners and reused
     * by each reload so the same page stays selected.
     */
    private int nowPosition = 0; //当前选中的位置
    /**
     * Last parsed profile; null until the first successful reply and replaced on each reload.
     */
    private OtherUserBean bean;
    /**
     * Copy of live_permission from the profile; 0 together with isUserState false gives a single
     * tab that ignores selection.
     */
    private int mState;
    /**
     * From the isUserState extra, false by default; when true a second audit page and tab are
     * added.
     */
    private boolean isUserState;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_other_user_details;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        // homepageDetails, first called from onResume, needs mUserId, so the extras must be read
        // before then.
        mUserId = getIntent().getStringExtra("userId");
        isUserState = getIntent().getBooleanExtra("isUserState",false);
        // Sizes the spacer to the status bar height so the title row sits below it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_155374;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile each time the screen returns to the foreground, keeping the page at
        // nowPosition.
        homepageDetails(nowPosition);
    }

    /**
     * Scrollable mode only when mState is 0 and isUserState is false; every other combination uses
     * MODE_AUTO.
     */
    private void initTab(){
        if (mState == 0){
            if (isUserState){
                tabCategory.setTabMode(TabLayout.MODE_AUTO);
            }else {
                tabCategory.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }else {
            tabCategory.setTabMode(TabLayout.MODE_AUTO);
        }
    }

    /**
     * Rebuilds the tabs, titles and pages from the current state and selects the tab at position,
     * which must index an existing tab (0 or 1 with two pages, 0 with one). Old listeners, tabs
     * and list entries are cleared first, so repeated reloads don't stack listeners or duplicate
     * tabs.
     */
    private void initTabLayout(int position) {
        tabCategory.clearOnTabSelectedListeners();
        vpContent.clearOnPageChangeListeners();
        tabCategory.removeAllTabs();
        titleList.clear();
        lazyBaseFragments.clear();
        if (isUserState){
            titleList.add("作品");
            titleList.add("审核");
            ivLeftBottom.setVisibility(View.GONE);
        }else {
            if (mState == 0){
                titleList.add("作品");
                ivLeftBottom.setVisibility(View.VISIBLE);
            }else {
                titleList.add("作品");
                ivLeftBottom.setVisibility(View.VISIBLE);
            }
        }

        // Each tab gets its own inflated item_tab_layout view; the view field keeps only the
        // latest one, and the listeners reach each tab's view through getCustomView. With
        // isUserState, tab 0 starts highlighted and tab 1 dimmed, and each label reads title,
        // space, count.
        for (int i = 0; i < titleList.size(); i++) {
            TabLayout.Tab tab = tabCategory.newTab();
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_tab_layout, null);
            tab.setCustomView(view);
            tabCategory.addTab(tab);
            if (isUserState){
                if (i == 0) {
                    ((TextView) view.findViewById(R.id.tv_tab_name)).setText(titleList.get(i) + " " + firstCount);
                    view.findViewById(R.id.iv_tab_name).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                    ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.colorTheme));
                } else {
                    ((TextView) view.findViewById(R.id.tv_tab_name)).setText(titleList.get(i) + " " + secondCount);
                    view.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                    ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                    ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_333333));
                }
            }else {
                // With mState 0 and isUserState false, the single tab shows the first title and
                // firstCount with its indicator hidden and no extra styling.
                if (mState == 0){
                    ((TextView) view.findViewById(R.id.tv_tab_name)).setText(titleList.get(0) + " " + firstCount);
                    view.findViewById(R.id.iv_tab_name).setVisibility(View.GONE);
                }else {
                    if (i == 0) {
                        ((TextView) view.findViewById(R.id.tv_tab_name)).setText(titleList.get(i) + " " + firstCount);
                        view.findViewById(R.id.iv_tab_name).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                        ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.colorTheme));
                    } else {
                        ((TextView) view.findViewById(R.id.tv_tab_name)).setText(titleList.get(i));
                        view.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                        ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                        ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_333333));
                    }
                }
            }


        }
        // Added after the tabs, so the automatic selection of the first added tab fires no
        // callback; the starting styles are set in the loop above instead.
        tabCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // A lone mState-0 tab keeps its plain look and leaves nowPosition and the pager
                // untouched.
                if (mState == 0 && !isUserState){
                    return;
                }
                nowPosition = tab.getPosition();
                view.findViewById(R.id.iv_tab_name).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.colorTheme));
                // Moves the pager to match the tab; the page listener then selects the same tab,
                // which is already selected, so TabLayout reports a reselect that does nothing and
                // the exchange ends.
                vpContent.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (mState == 0 && !isUserState){
                    return;
                }
                view.findViewById(R.id.iv_tab_name).setVisibility(View.INVISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(getResources().getColor(R.color.color_333333));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Both fragments are built on every reload, but the audit one is paged only when
        // isUserState is true.
        OtherWorkFragment workFragment = new OtherWorkFragment(mUserId);
        OtherAuditFragment auditFragment = new OtherAuditFragment(mUserId);
        if (isUserState){
            lazyBaseFragments.add(workFragment);
            lazyBaseFragments.add(auditFragment);
        }else {
            if (mState == 0){
                lazyBaseFragments.add(workFragment);
            }else {
                lazyBaseFragments.add(workFragment);
            }
        }
        // The adapter must be set before the tab is selected below, so setCurrentItem has pages to
        // move to.
        ViewPageFragmentAdapter adapter = new ViewPageFragmentAdapter(getSupportFragmentManager(),lazyBaseFragments);
        vpContent.setAdapter(adapter);
        // For position 0 the first tab is already selected, so this is a reselect and nothing
        // changes; position 1 fires onTabSelected, which restyles the tab and moves the pager.
        tabCategory.getTabAt(position).select();
        //监听切换状态来修改TabView的状态
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipes update nowPosition and select the matching tab, whose listener then
                // restyles it.
                nowPosition = i;
                tabCategory.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Clicks on more and follow are ignored while bean is null, since both need the loaded
     * profile.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                if (bean != null){
                    showSelectListPopup();
                }
                break;
            case R.id.tv_follow:
                if (bean != null){
                    // Sends the id from the loaded profile, not mUserId.
                    cancelFollow(bean.getId());
                }
                break;
        }
    }

    /**
     * Posts user_id; on success broadcasts OTHER_FOLLOW_STATE with mUserId and the is_friends
     * value read before this request, because bean is only replaced by the reload that follows.
     */
    private void cancelFollow(int id) {
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/62270974d0144"))
                .addParam("user_id", id)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                EventBus.getDefault().post(new EventMessage<>("OTHER_FOLLOW_STATE", bean.getIs_friends(),mUserId));
                homepageDetails(nowPosition);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
    /**
     * Menu position 0 blocks at once, 2 asks for confirmation before unblocking, and any other
     * position opens ReportActivity with mUserId as both mUserId and content_id.
     */
    private void showSelectListPopup() {
        SelectListPopup selectListPopup = new SelectListPopup(mActivity, new SelectListPopup.OnSelectValueListener() {
            @Override
            public void onSelect(int position) {
                if (position == 0) {
                    blackType();
                } else if (position == 2) {
                    showTwoDialog("提示","你确认要把用户该用户移除黑名单！", "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            blackDelete(mUserId);
                        }

                        @Override
                        public void leftClick() {
                            dismissQuickDialog();
                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("mUserId", mUserId);
                    bundle.putString("content_id", mUserId);
                    openActivity(ReportActivity.class, bundle);
                }
            }
        });
        selectListPopup.showBlackTitle(false);
        // bean is non-null here because onClick opens the popup only after checking it.
        selectListPopup.setBlack(bean.getIs_block());
        selectListPopup.setPopupGravity(Gravity.BOTTOM);
        selectListPopup.showPopupWindow();
    }

    /**
     * On success reloads the profile at the current page, so the header and the menu's block state
     * reflect the change.
     */
    private void blackDelete(String to_user_id) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/628b5c524171f"))
                .addParam("to_user_id", to_user_id)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                homepageDetails(nowPosition);
                toast("移除成功");
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Sends mUserId with fixed like_type and type values; on success posts VIDEO_REFRESH with 1
     * and closes this screen, so no reload follows.
     */
    private void blackType() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/628b49df78e55"))
                .addParam("like_type", "4")
                .addParam("to_user_id", mUserId)
                .addParam("type", "2")
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                EventBus.getDefault().post(new MessageEvent<>("VIDEO_REFRESH",1));
                toast("拉黑成功");
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Reloads for FLUSH_OTHER_USER using the page index carried as the message data, which must be
     * an Integer or the cast throws; other types are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventMessage message) {
        if (message.getType().equals("FLUSH_OTHER_USER")) {
            homepageDetails((Integer) message.getData());
        }
    }

    /**
     * Fetches the profile and redraws everything from it; position reaches initTabLayout only
     * after a successful reply. A reply that parses to null leaves the views as they were, but
     * bean is then null, so more and follow stop responding.
     */
    private void homepageDetails(int position) {
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/62285d1f5bbf4"))
                .addParam("user_id", Integer.parseInt(mUserId))
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                bean = JSONUtils.jsonString2Bean(data, OtherUserBean.class);
                if (bean == null) {
                    return;
                }
                ImageUtils.getPic(bean.getHead_img(), rivView, mActivity);
                tvName.setText(bean.getUser_nickname());
                if (bean.getLive_system() == 1) {
                    setDrawableLeft(R.mipmap.info_details_zhu, tvName);
                }
                ivLiveState.setVisibility(bean.getLive_status() == 1 ? View.VISIBLE : View.GONE);
                tvAutograph.setText(bean.getAutograph());
                // Counts are turned into strings because TextView.setText(int) would treat the
                // number as a string resource id.
                tvZanCount.setText(bean.getStar_count() + "");
                tvFollowCount.setText(bean.getFollow_people() + "");
                tvFansCount.setText(bean.getFollow_cover() + "");
                // Compares the signed-in user's id from userInfo with the profile id as text;
                // viewing one's own profile hides the more and follow controls.
                if (userInfo.getUser_id().equals(bean.getId() + "")) {
                    ivMore.setVisibility(View.GONE); //更多
                    tvFollow.setVisibility(View.GONE);
                } else {
                    ivMore.setVisibility(View.VISIBLE); //更多
                    tvFollow.setVisibility(View.VISIBLE);
                    if (bean.getIs_friends() == 1) {
                        tvFollow.setText("已关注");
                    } else {
                        tvFollow.setText("+关注");
                    }
                }
                firstCount = bean.getCheck_succeed();
                secondCount = bean.getCheck_under_review() + bean.getCheck_fail();
                // mState must be set before initTab and initTabLayout, which both branch on it.
                mState = bean.getLive_permission();
                tv_city.setText(bean.getLast_login_province()+bean.getLast_login_city());
                initTab();
                initTabLayout(position);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
}
