/*
 * Lists the articles of one category, whose id arrives as a string through newInstance, with
 * pull-to-refresh, paging, and collect, like and share actions on each row. onAttach reads the
 * category from the arguments; initViewsAndEvents then sets up the adapter and listeners and loads
 * page 1. mPage is shared by the refresh, load-more and failure paths, and each request captures
 * the page it asked for, so a late reply is handled by that page rather than by the current value.
 * Collect and like replies update the row object taken at click time, found again in the current
 * list with indexOf.
 */
package com.ixvera.MengKeHealthy.ui.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.home.adapter.ArticleListAdapter;
import com.ixvera.MengKeHealthy.ui.home.bean.HomeArticleListBean;
import com.ixvera.MengKeHealthy.ui.mine.activity.BaseGoto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class HomeArticleListFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the category id and onAttach reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private String mParam1;
    private ArticleListAdapter mShopAdapter;
    private int mPage = 1;

    /**
     * The id is put in the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static HomeArticleListFragment newInstance(String param1) {
        HomeArticleListFragment fragment = new HomeArticleListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments mParam1 stays null and is sent as category_id as it is.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_article_list;
    }


    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        initAdapter();
        articleList();
    }
    /**
     * Changes only the field: it starts no reload and does not touch the arguments, so a recreated
     * fragment goes back to the newInstance value.
     */
    public void updateArguments(String param) {
        this.mParam1 = param; // 更新数据字段

    }
    private void initAdapter() {
        mShopAdapter = new ArticleListAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mShopAdapter);
        mShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the tapped row's article, passing its title, H5 URL and id.
            BaseGoto.toAirets(mActivity,
                    mShopAdapter.getData().get(position).getTitle(), mShopAdapter.getData().get(position).getH5_url(),
                    mShopAdapter.getData().get(position).getId());

        });

        mShopAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int vId = view.getId();
                HomeArticleListBean item = mShopAdapter.getItem(position);
                if (vId == R.id.ll_collection) {

                    goCollect(position, String.valueOf(item.getId()));

                } else if (vId == R.id.ll_thumb) {
                    courseCancelZan(position);
                } else if (vId == R.id.ll_share) {
                    // The share popup gets type 6 and the row's id as a string, and appears at the
                    // bottom of the screen.
                    SharePop sharePop = new SharePop(mActivity, 6, mShopAdapter.getData().get(position).getId() + "");

                    sharePop.setPopupGravity(Gravity.BOTTOM);
                    sharePop.showPopupWindow();

                }
            }
        });

        slView.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts at page 1, so the reply replaces the list; finishRefresh(1000)
            // ends the spinner after a delay, whether or not the reply has come.
            mPage = 1;
            articleList();
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // mPage is raised before the request; onFail lowers it again if the load fails.
            mPage++;
            articleList();
            slView.finishLoadMore(1000);
        });

    }

    private void articleList() {
        // Captures the requested page, so a refresh that resets mPage during a load-more does not
        // change how that load's reply is handled.
        final int page = mPage;
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5d648c8d37977"))
                .addParam("category_id", mParam1)
                .addParam("is_recommend", 0)
                .addParam("type", 2)
                .addParam("page", page)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {

                List<HomeArticleListBean> homeArticleListBeans = JSONUtils.parserArray(data, "data", HomeArticleListBean.class);
                // Page 1 replaces the list or shows the empty view when there are no rows; later
                // pages append even when empty and always hide the empty view.
                if (page == 1) {
                    if (homeArticleListBeans.size() > 0) {
                        mShopAdapter.setNewInstance(homeArticleListBeans);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mShopAdapter.addData(homeArticleListBeans);

                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
                // Rolls back only a failed load-more that is still the latest. Example: page 3
                // fails while mPage is 3, so mPage becomes 2 and the next load-more asks for 3
                // again; if a refresh set mPage to 1 meanwhile, it stays 1.
                if (page > 1 && mPage == page) {
                    mPage--;
                }
            }
        });
    }


    /**
     * 收藏文章
     */
    private void goCollect(int position, String collect_id) {
        // The row object is taken at click time, because a refresh can replace the list before the
        // reply comes.
        final HomeArticleListBean item = mShopAdapter.getItem(position);
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5d89f462c9c21"))
                .addParam("collect_id", collect_id)
                .addParam("type", 2)
                .addParam("sku_id", 0)
                .build().postBodyAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {
                    // -1 when the item is no longer in the list, for example after a refresh; then
                    // only the object is changed and no row is redrawn.
                    int index = mShopAdapter.getData().indexOf(item);
                    // The reply decides the new state: "1" means collected, any other value or a
                    // missing field means not collected.
                    if ("1".equals(JSONUtils.getNoteJson(data, "is_collection"))) {
                        toast("收藏成功");
                        // The item taken at click time is updated in the row that holds it now,
                        // if the list still has it.
                        item.setIs_collection(1);
                        if (index >= 0) mShopAdapter.setData(index, item);
                    } else {
                        toast("已取消收藏");
                        item.setIs_collection(0);
                        if (index >= 0) mShopAdapter.setData(index, item);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * 点赞
     */
    private void courseCancelZan(int position) {
        // Taken at click time for the same reason as in goCollect; article_id below is read from
        // this same row.
        final HomeArticleListBean item = mShopAdapter.getItem(position);
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5f4a19845938a"))
                .addParam("article_id", mShopAdapter.getData().get(position).getId())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {
                    // Located again at reply time; -1 leaves the list untouched.
                    int index = mShopAdapter.getData().indexOf(item);
                    // A status of "1" means liked; anything else means not liked, and is_like is
                    // set to match.
                    if ("1".equals(JSONUtils.getNoteJson(data, "status"))) {
                        toast("点赞成功");
                        item.setIs_like(1);
                        if (index >= 0) mShopAdapter.setData(index, item);
                    } else {
                        toast("已取消点赞");
                        item.setIs_like(0);
                        if (index >= 0) mShopAdapter.setData(index, item);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

                toast(msg);
            }
        });
    }

    /**
     * Loading starts in initViewsAndEvents, so this does nothing.
     */
    @Override
    public void lazyInit(View childView, Bundle savedInstanceState) {

    }
}
