/*
 * Fills a four-column grid with the menu entries of the home payload and turns a tapped entry's
 * href into navigation. initViewsAndEvents builds the adapter and its click routing before
 * homeData starts the request, so the adapter exists when the async callback arrives. The click
 * handler strips backslashes from the href and then tests substrings in a fixed order, and the
 * first match wins. Some branches post an EventBus message and finish this screen; others open an
 * activity, sometimes with a Bundle parsed from the query string. Pull-to-refresh and load-more
 * only close their indicators and reload nothing.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.ui.course.activity.CourseDetailsActivity;
import com.ixvera.MengKeHealthy.ui.home.bean.HomeDataBean;
import com.ixvera.MengKeHealthy.ui.mine.adapter.HomeClassificationAdapter;
import com.ixvera.MengKeHealthy.utils.LoginCheckUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeClassificationActivity  extends BaseTitleActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    /**
     * Created in initAdapter; homeData's callback calls setNewInstance on it, so it must exist
     * before that response arrives.
     */
    private HomeClassificationAdapter mClassificationAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_classification;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {

        initAdapter();
        homeData();
    }

    private void initAdapter() {

        mClassificationAdapter = new HomeClassificationAdapter(false);
        // Four equal columns per row.
        rvView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rvView.setAdapter(mClassificationAdapter);
        mClassificationAdapter.setOnItemClickListener((adapter, view, position) -> {

            // position indexes the list last given to setNewInstance by homeData.
            HomeDataBean.MenuDTO item = mClassificationAdapter.getData().get(position);

            boolean hasBackslash = item.getHref().contains("\\");
            String href = item.getHref();

            if (hasBackslash) {
                // Example: an href stored with escaped slashes, such as "\/pages\/videos", becomes
                // "/pages/videos" and matches the next test.
                href = href.replace("\\", "");
            }

            //公益直播、课程、视频跳转
            if (href.contains("pages/videos")) {
                openActivity(FeaturedVideosActivity.class);
            } else if (href.contains("pages/lives")) {
                openActivity(HomeLiveActivity.class);
            } else if (href.contains("course-category")) {
                //跳转直接进行筛选,去课堂tab下面并且传递篮子分类分类
                try {
                    // split takes a regex, so the "?" is escaped. Example:
                    // "/pages/course-category?cid=12" gives split[1] "cid=12", and splitting that
                    // on "cid=" gives "12", which is posted with JUMP_COURSE. If "cid=" is absent,
                    // index 1 throws and the catch drops it silently.
                    String[] split = href.split("\\?");
                    if (split.length > 1) {
                        String secondType = split[1].split("cid=")[1];
                        EventBus.getDefault().post(new EventMessage("JUMP_COURSE", secondType));
                    }
                } catch (Exception exception) {

                }
                // Outside the try, so the screen closes whether or not the message was posted.
                finish();
            } else if (href.contains("information-list")) {
                try {
                    // With no "?" in the href, split has length 1, nothing opens and no toast is
                    // shown.
                    String[] split = href.split("\\?");
                    if (split.length > 1) {
                        // category_id must parse as an int. Otherwise nothing opens and the
                        // config-error toast is shown.
                        String categoryId = split[1].split("category_id=")[1];
                        Bundle bundle = new Bundle();
                        bundle.putInt("category_id", Integer.parseInt(categoryId));
                        openActivity(HomeArticleListActivity.class, bundle);
                    }
                } catch (Exception exception) {
                    toast("后台配置错误");
                }

            } else if (href.contains("pages/like")) {
                //跳转去发现tab
                EventBus.getDefault().post("JUMP_VIDEO");
                // The preceding post sends a bare String rather than an EventMessage, so only
                // subscribers that take a String receive it.
                finish();
            } else if (href.contains("pages/audio")) {
                // Audio needs a signed-in user; otherwise the login prompt is shown and nothing
                // opens.
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                openActivity(HomeNewReadActivity.class);

            } else if (href.contains("pages/goods-index") || href.contains("goods-category")) {
                //代表篮子跳转
                try {
                    // Example: "/pages/goods-category?cid=3" opens the shop list with cid "3". An
                    // href with no "cid=" opens it with no Bundle.
                    if (href.contains("cid=")) {
                        String[] split = href.split("\\?");
                        if (split.length > 1) {
                            String categoryId = split[1].split("cid=")[1];
                            Bundle bundle = new Bundle();
                            bundle.putString("cid", categoryId);
                            openActivity(ShopListActivity.class, bundle);
                        }
                    } else {
                        openActivity(ShopListActivity.class);
                    }
                } catch (Exception e) {

                }
            } else if (href.contains("pages/more")) {
                // Opens another instance of this same screen on top of the current one.
                openActivity(HomeClassificationActivity.class);

            } else {
                //其余链接按详情页解析
                try {
                    // Detail links must be non-empty, start with "/pages" and carry a "?" query;
                    // anything else gets the config-error toast.
                    if (TextUtils.isEmpty(href) || !href.contains("?") || !href.startsWith("/pages")) {
                        toast("后台配置错误");
                        return;
                    }
                    String[] split = href.split("\\?");
                    // Checked in order: goods-detail, information-detail, course-detail. An href
                    // that matches none of them falls through to the toast.
                    if (href.contains("goods-detail")) {

                        boolean b = LoginCheckUtils.noLogin(mApplication);
                        if (b) {

                            LoginCheckUtils.showLogin(mActivity);
                            return;
                        }
                        if (split.length > 1) {

                            // Keeps only the text before "&sku_id". Example: "id=45&sku_id=9"
                            // becomes "id=45", and splitting on "=" gives prodId "45". If
                            // "&sku_id" is missing, indexOf returns -1, substring throws, and the
                            // catch shows the toast.
                            split[1] = split[1].substring(0, split[1].indexOf("&sku_id"));
                            String[] split1 = split[1].split("=");

                            Bundle bundle = new Bundle();
                            bundle.putString("prodId", split1[1]);
                            openActivity(ShopDetailsActivity.class, bundle);
                        }
                    } else if (href.contains("information-detail")) {
                        if (split.length > 1) {
                            // Example: "id=88" gives showId 88. A value that is not an int throws
                            // NumberFormatException and reaches the catch.
                            String showId = split[1].split("id=")[1];
                            Bundle bundle = new Bundle();
                            bundle.putInt("showId", Integer.parseInt(showId));
                            openActivity(HomeArticleActivity.class, bundle);
                        }
                    } else if (href.contains("course-detail")) {
                        boolean login = LoginCheckUtils.noLogin(mApplication);
                        if (login) {
                            LoginCheckUtils.showLogin(mActivity);
                            return;
                        }

                        if (split.length > 1) {
                            // The course id comes from the "cid=" parameter and is passed as a
                            // String, along with an empty mParam1.
                            String itemId = split[1].split("cid=")[1];
                            Bundle bundle = new Bundle();
                            bundle.putString("itemId", itemId);
                            bundle.putString("mParam1", "");
                            openActivity(CourseDetailsActivity.class, bundle);
                        }
                    } else {
                        toast("后台配置错误");
                    }
                } catch (Exception exception) {
                    toast("后台配置错误");
                }
            }
        });


        // Each indicator closes after 1000 ms; the grid is not reloaded.
        slView.setOnRefreshListener(refreshLayout -> slView.finishRefresh(1000));
        slView.setOnLoadMoreListener(refreshLayout -> slView.finishLoadMore(1000));
    }

    /**
     * 首页数据
     *
     */
    private void homeData() {

        // Fetches the home payload once and shows only its menu list. A failed request shows its
        // message and leaves the grid as it is.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5fc0cbfc71f70")).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Only the menu list of the parsed payload is used here.
                HomeDataBean homeDataBean = JSONUtils.jsonString2Bean(data, HomeDataBean.class);
                List<HomeDataBean.MenuDTO> menu = homeDataBean.getMenu();
                // Replaces the adapter's whole list rather than appending to it.
                mClassificationAdapter.setNewInstance(menu);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    @Override
    protected String getActionBarTitle() {
        return "分类";
    }

}
