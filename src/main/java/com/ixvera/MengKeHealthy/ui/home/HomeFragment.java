/*
 * Builds the home tab: a status-bar spacer, a banner, a five-column menu grid, a live list and a
 * recommended goods list, each filled by its own async request. initViewsAndEvents wires the
 * adapters and listeners before the first loadData, and pull-to-refresh reruns the same three
 * requests. The unread badge is fetched separately on every onResume. Banner and menu taps share
 * jump, which maps a configured link to a screen by substring matching, while live and goods taps
 * open their own screens. Several entries check login first and show the login prompt instead of
 * navigating.
 */
package com.ixvera.MengKeHealthy.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseDetailsActivity;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseSearchActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.FeaturedVideosActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeArticleActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeArticleListActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeClassificationActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeLiveActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeLiveDetailActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeNewReadActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeShopActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeShopIntroduceActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopDetailsActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopListActivity;
import com.ixvera.MengKeHealthy.ui.home.adapter.HomeLiveAdapter;
import com.ixvera.MengKeHealthy.ui.home.adapter.HomeShopAdapter;
import com.ixvera.MengKeHealthy.ui.home.bean.HomeDataBean;
import com.ixvera.MengKeHealthy.ui.home.bean.HomeShopBean;
import com.ixvera.MengKeHealthy.ui.live.activity.LookLiveActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ConnectActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.LivePlaybackDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.MyMessagesActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.QuestionnaireActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.SignActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.HomeClassificationAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeLiveBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.ShowMsgBean;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.example.framwork.banner.SimpleImageBanner;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页：轮播图、菜单、直播、推荐好物
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_home_logo)
    ImageView ivHomeLogo;
    @BindView(R.id.iv_home_sigh)
    ImageView ivHomeSigh;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.banner)
    SimpleImageBanner banner;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.tv_more_live)
    TextView tvMoreLive;
    @BindView(R.id.rv_live)
    RecyclerView rvLive;
    @BindView(R.id.tv_more_shop)
    TextView tvMoreShop;
    @BindView(R.id.rv_home_shop)
    RecyclerView rvHomeShop;
    @BindView(R.id.iv_home_question)
    ImageView ivHomeQuestion;
    @BindView(R.id.iv_home_kefu)
    ImageView ivHomeKefu;
    @BindView(R.id.rl_home_top)
    RelativeLayout rlHomeTop;
    @BindView(R.id.tv_show_content)
    TextView tvShowContent;
    @BindView(R.id.tv_red_point)
    TextView tvRedPoint;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private HomeClassificationAdapter mMenuAdapter;
    private HomeLiveAdapter mLiveAdapter;
    private HomeShopAdapter mShopAdapter;
    /**
     * 轮播图条目，与菜单一样带图片和跳转链接
     */
    private List<HomeDataBean.MenuDTO> mBannerList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // Sizes the top spacer to the status bar height so the content starts below it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // Adapters are created before loadData so the async callbacks always find them set.
        initAdapter();
        // The listener reads mBannerList at click time, so it sees the list from the latest
        // homeData response.
        banner.setOnBannerListener((data, position) -> jump(mBannerList.get(position).getHref()));
        // Only pull-to-refresh is used; each list loads a single page.
        slView.setEnableLoadMore(false);
        slView.setOnRefreshListener(refreshLayout -> {
            loadData();
            // The refresh indicator closes after a fixed 1000 ms, not when the requests return.
            slView.finishRefresh(1000);
        });
        loadData();
    }

    private void initAdapter() {
        mMenuAdapter = new HomeClassificationAdapter(true);
        // Five columns, so ten menu entries fill two rows.
        rvTop.setLayoutManager(new GridLayoutManager(mActivity, 5));
        rvTop.setAdapter(mMenuAdapter);
        // Menu taps go through the same jump rules as banner taps.
        mMenuAdapter.setOnItemClickListener((adapter, view, position) -> jump(mMenuAdapter.getData().get(position).getHref()));

        // Gets the current user id, or an empty string when userInfo is null. The value is read
        // once here, so a later login does not change it.
        mLiveAdapter = new HomeLiveAdapter(1, userInfo != null ? userInfo.getUser_id() : "");
        rvLive.setLayoutManager(new LinearLayoutManager(mActivity));
        rvLive.setAdapter(mLiveAdapter);
        // Only child views of a live item trigger this, not the whole row.
        mLiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HomeLiveBean bean = mLiveAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            // 1 直播中进直播间，2 看回放，其余看直播详情
            if (bean.getPlan_status() == 1) {
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                // Joining requires a login. The streamer's user id becomes a string, and
                // enterLiveRoom requests it before the room opens.
                enterLiveRoom(bean.getUser_id() + "");
            } else if (bean.getPlan_status() == 2) {
                // Playback is looked up by the plan id, not the streamer id.
                bundle.putInt("plan_id", bean.getId());
                openActivity(LivePlaybackDetailsActivity.class, bundle);
            } else {
                // Any other status, such as 0 or 3, passes the whole bean to the detail screen, so
                // HomeLiveBean must stay serializable.
                bundle.putSerializable("bean", bean);
                openActivity(HomeLiveDetailActivity.class, bundle);
            }
        });

        mShopAdapter = new HomeShopAdapter();
        rvHomeShop.setLayoutManager(new LinearLayoutManager(mActivity));
        rvHomeShop.setAdapter(mShopAdapter);
        mShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Only the item id is passed, under the key showId.
            bundle.putInt("showId", mShopAdapter.getData().get(position).getId());
            openActivity(HomeShopIntroduceActivity.class, bundle);
        });
    }

    /**
     * Fires three independent requests with no order between them; each fills its own section when
     * it returns.
     */
    private void loadData() {
        homeData();
        homeListLive();
        homeShop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is refreshed on every resume rather than on pull-to-refresh, so returning from
        // the message screen updates it.
        getUnRead();
    }

    @OnClick({R.id.iv_home_sigh, R.id.tv_more_live, R.id.tv_more_shop, R.id.iv_home_question,
            R.id.iv_home_kefu, R.id.rl_message, R.id.icon_search})
    public void onClick(View v) {
        // One Bundle is built up front, and only the branches that pass extras fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_home_sigh:
                // Sign-in, questionnaire and message entries need a login; the other entries open
                // without one.
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                bundle.putBoolean("isHome", true);
                openActivity(SignActivity.class, bundle);
                break;
            case R.id.tv_more_live:
                openActivity(HomeLiveActivity.class);
                break;
            case R.id.tv_more_shop:
                openActivity(HomeShopActivity.class);
                break;
            case R.id.iv_home_question:
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                openActivity(QuestionnaireActivity.class);
                break;
            case R.id.iv_home_kefu:
                openActivity(ConnectActivity.class);
                break;
            case R.id.rl_message:
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                openActivity(MyMessagesActivity.class);
                break;
            case R.id.icon_search:
                bundle.putInt("type", 0);
                openActivity(CourseSearchActivity.class, bundle);
                break;
        }
    }

    /**
     * 首页数据：菜单、轮播图、问卷入口
     */
    private void homeData() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5fc0cbfc71f70")).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                HomeDataBean homeDataBean = JSONUtils.jsonString2Bean(data, HomeDataBean.class);
                // Menu items replace the adapter data; their href values are what jump consumes on
                // tap.
                mMenuAdapter.setNewInstance(homeDataBean.getMenu());
                // The questionnaire icon shows only when survey_not is above 0: a value of 2 shows
                // it and 0 hides it.
                ivHomeQuestion.setVisibility(homeDataBean.getSurvey_not() > 0 ? View.VISIBLE : View.GONE);
                // Banner entries are parsed again from the raw data's banner array, using the menu
                // item type, rather than read from homeDataBean.
                mBannerList = JSONUtils.parserArray(data, "banner", HomeDataBean.MenuDTO.class);
                List<String> urls = new ArrayList<>();
                for (HomeDataBean.MenuDTO item : mBannerList) {
                    // Each thumb becomes a full URL in the same order as mBannerList, so a click
                    // position maps to the matching href.
                    urls.add(Constants.createPhotoUrl(item.getThumb()));
                }
                banner.setImageUrls(urls);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure only shows the message; the menu and banner keep whatever they showed
                // before.
                toast(msg);
            }
        });
    }

    /**
     * 直播列表第一页，首页只显示前三条
     */
    private void homeListLive() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/6230410b1c2b7")).addParam("page", 1).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The parsed data array replaces the adapter contents. Failures are ignored, which
                // leaves the previous list on screen.
                mLiveAdapter.setNewInstance(JSONUtils.parserArray(data, "data", HomeLiveBean.class));
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * 推荐的商城内容，首页只显示前三条
     */
    private void homeShop() {
        // Asks for recommended items of type 2, first page only.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5d648c8d37977"))
                .addParam("is_recommend", 1)
                .addParam("type", 2)
                .addParam("page", 1)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Same replace-on-success, ignore-on-failure handling as the live list.
                mShopAdapter.setNewInstance(JSONUtils.parserArray(data, "data", HomeShopBean.class));
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * 未读消息数
     */
    private void getUnRead() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/63ededc085830")).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                ShowMsgBean msgBean = JSONUtils.jsonString2Bean(data, ShowMsgBean.class);
                // A null noread counts as 0.
                int count = msgBean.getNoread() == null ? 0 : msgBean.getNoread();
                // Counts above 99 show as 99+: 150 becomes 99+, while 7 stays 7. A count of 0
                // hides the badge on the next line.
                tvRedPoint.setText(count > 99 ? "99+" : count + "");
                tvRedPoint.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                // Hides the badge when the count cannot be fetched.
                tvRedPoint.setVisibility(View.GONE);
            }
        });
    }

    private void enterLiveRoom(String liveId) {
        // The room opens only after this request succeeds. The same id is then handed to
        // LookLiveActivity as liveinfoId.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/5fc9fe5fc517d")).addParam("user_id", liveId).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Bundle bundle = new Bundle();
                bundle.putString("liveinfoId", liveId);
                openActivity(LookLiveActivity.class, bundle);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
                // After the error toast, the live list is reloaded so it reflects current
                // statuses.
                homeListLive();
            }
        });
    }

    /**
     * 按后台配置的链接打开对应页面（菜单和轮播图共用），链接里的反斜杠先去掉
     */
    private void jump(String href) {
        // Null becomes an empty string, which matches no rule and ends in the configuration error
        // toast. Backslashes are removed, so pages\/lives becomes pages/lives.
        String url = href == null ? "" : href.replace("\\", "");
        // The query is everything after the first question mark: a?cid=5 gives cid=5. With no
        // question mark it is an empty string.
        String query = url.contains("?") ? url.substring(url.indexOf('?') + 1) : "";
        Bundle bundle = new Bundle();
        // Login is checked before any dispatch, and only for links containing pages/audio,
        // goods-detail or course-detail.
        boolean needLogin = url.contains("pages/audio") || url.contains("goods-detail") || url.contains("course-detail");
        if (needLogin && LoginCheckUtils.noLogin(mApplication)) {
            LoginCheckUtils.showLogin(mActivity);
            return;
        }
        // Rules are tried top to bottom and the first substring match wins, so a link holding two
        // markers goes to the earlier branch. Any exception from splitting or parsing the query,
        // such as a missing key or a non-numeric id, is caught and shown as the same configuration
        // error toast.
        try {
            if (url.contains("pages/videos")) {
                openActivity(FeaturedVideosActivity.class);
            } else if (url.contains("pages/lives")) {
                openActivity(HomeLiveActivity.class);
            } else if (url.contains("course-category")) {
                // 去课程 tab 并选中该分类
                EventBus.getDefault().post(new EventMessage("JUMP_COURSE", query.split("cid=")[1]));
            } else if (url.contains("information-list")) {
                // Parses the text after category_id=, so category_id=12 gives 12. Trailing
                // parameters make parseInt throw, which lands in the catch.
                bundle.putInt("category_id", Integer.parseInt(query.split("category_id=")[1]));
                openActivity(HomeArticleListActivity.class, bundle);
            } else if (url.contains("pages/like")) {
                // Posts a plain string event rather than an EventMessage, so subscribers must
                // listen for String.
                EventBus.getDefault().post("JUMP_VIDEO");
            } else if (url.contains("pages/audio")) {
                openActivity(HomeNewReadActivity.class);
            } else if (url.contains("pages/goods-index") || url.contains("goods-category")) {
                if (query.contains("cid=")) {
                    // cid is optional here; without it the shop list opens with an empty bundle.
                    bundle.putString("cid", query.split("cid=")[1]);
                }
                openActivity(ShopListActivity.class, bundle);
            } else if (url.contains("pages/more")) {
                openActivity(HomeClassificationActivity.class);
            } else if (url.contains("goods-detail")) {
                // 例如 id=88&sku_id=3 取 88
                bundle.putString("prodId", query.substring(0, query.indexOf("&sku_id")).split("=")[1]);
                openActivity(ShopDetailsActivity.class, bundle);
            } else if (url.contains("information-detail")) {
                // Splits on id=, so id=34 gives 34.
                bundle.putInt("showId", Integer.parseInt(query.split("id=")[1]));
                openActivity(HomeArticleActivity.class, bundle);
            } else if (url.contains("course-detail")) {
                // The course id comes from cid=, and mParam1 is set to an empty string.
                bundle.putString("itemId", query.split("cid=")[1]);
                bundle.putString("mParam1", "");
                openActivity(CourseDetailsActivity.class, bundle);
            } else {
                toast("后台配置错误");
            }
        } catch (Exception e) {
            toast("后台配置错误");
        }
    }
}
