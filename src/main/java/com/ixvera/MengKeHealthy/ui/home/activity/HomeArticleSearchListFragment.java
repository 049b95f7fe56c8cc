/*
 * Shows a paged list of articles matching a keyword and lets each row open the article, toggle
 * collection, toggle like, or open a share popup. The keyword comes from newInstance's arguments
 * and is read in onAttach. refreshData can replace it and trigger the refresh listener, which
 * resets mPage to 1 and refetches. articleList is the single fetch path: page 1 replaces the
 * adapter's data or shows the empty layout, and later pages append. Collection and like responses
 * update the tapped item's flag in place and rebind its row.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class HomeArticleSearchListFragment extends BaseFragment {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    /**
     * Holds the loaded articles; created in initAdapter, which must run before articleList because
     * the list callbacks write into it.
     */
    private ArticleListAdapter mShopAdapter;
    /**
     * Page number of the latest list request; load-more advances it and a failed later page rolls
     * it back.
     */
    private int mPage = 1;

    private static final String ARG_PARAM1 = "param1";

    /**
     * Search keyword sent with every list request; it stays null if the fragment was built without
     * arguments.
     */
    private String mParam1;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment HomeArticleSearchListFragment.
     */
    public static HomeArticleSearchListFragment newInstance(String param1) {
        HomeArticleSearchListFragment fragment = new HomeArticleSearchListFragment();
        Bundle args = new Bundle();
        // The keyword goes into the arguments bundle so it is kept when the system recreates the
        // fragment; onAttach reads it back.
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are null when the fragment was constructed directly instead of through
        // newInstance.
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
        // Adapter and listeners are set up before the first fetch because the first page's
        // callback fills mShopAdapter.
        initAdapter();
        articleList();
    }

    /**
     * Only stores the keyword; nothing is fetched until the next refresh or load-more.
     */
    public void updateArguments(String keyword) {
        mParam1 = keyword;
    }

    public void refreshData(String keyword) {
        mParam1 = keyword;
        // autoRefresh fires the refresh listener set in initAdapter, so the page resets to 1 and
        // the list is replaced with results for the new keyword.
        slView.autoRefresh();
    }

    private void initAdapter() {
        mShopAdapter = new ArticleListAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mShopAdapter);
        mShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Opens the article detail screen, passing the article id under showId.
            bundle.putInt("showId", mShopAdapter.getData().get(position).getId());
            openActivity(HomeArticleActivity.class, bundle);
        });
        mShopAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are dispatched by the clicked view's id; any other id does nothing.
                int i = view.getId();
                HomeArticleListBean homeNewsBean = mShopAdapter.getItem(position);
                if (i == R.id.ll_collection) {
                    goCollect(position, String.valueOf(homeNewsBean.getId()));
                } else if (i == R.id.ll_thumb) {
                    // One endpoint handles both liking and unliking; the server's response decides
                    // the new state.
                    courseCancelZan(position);
                } else if (i == R.id.ll_share) {
                    SharePop sharePop = new SharePop(mActivity, 6, mShopAdapter.getData().get(position).getId() + "");
                    sharePop.setPopupGravity(Gravity.BOTTOM);
                    sharePop.showPopupWindow();
                }
            }
        });
        slView.setOnRefreshListener(refreshLayout -> {
            // finishRefresh(1000) ends the spinner after one second whether or not the request has
            // returned.
            mPage = 1;
            articleList();
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request, because the request captures mPage to
            // choose between replacing and appending.
            mPage++;
            articleList();
            slView.finishLoadMore(1000);
        });
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {
    }

    private void articleList() {
        // The page is captured so the callback acts on the page this request asked for, even if
        // mPage changed meanwhile. Example: load-more sets mPage to 3 and the request fails;
        // onFail sees page 3 equal to mPage and restores 2, so the next load-more asks for 3
        // again.
        final int page = mPage;
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5d648c8d37977"))
                .addParam("keyword", mParam1)
                .addParam("is_recommend", 0)
                .addParam("type", 2)
                .addParam("page", mPage)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<HomeArticleListBean> list = JSONUtils.parserArray(data, "data", HomeArticleListBean.class);
                // Page 1 replaces the list, and an empty first page swaps in the empty layout;
                // later pages append even when they return nothing.
                if (page == 1) {
                    if (list.size() > 0) {
                        mShopAdapter.setNewInstance(list);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mShopAdapter.addData(list);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Only a failed later page that is still current is rolled back; a failed first
                // page leaves mPage at 1, and a late failure after a refresh leaves the new page
                // alone.
                if (page > 1 && page == mPage) {
                    mPage--;
                }
            }
        });
    }

    private void goCollect(int position, String proId) {
        // The item is captured now and found again with indexOf in the callback, since the list
        // may have been reloaded before the response arrives.
        final HomeArticleListBean articleListBean = mShopAdapter.getItem(position);
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5d89f462c9c21"))
                .addParam("collect_id", proId)
                .addParam("type", 2)
                .addParam("sku_id", 0)
                .build().postBodyAsync(new ICallback<String>() {

            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {
                    // index is -1 when a refresh has replaced the list; the bean's flag is still
                    // set but no row is rebound.
                    int index = mShopAdapter.getData().indexOf(articleListBean);
                    if ("1".equals(JSONUtils.getNoteJson(data, "is_collection"))) {
                        toast("收藏成功");
                        articleListBean.setIs_collection(1);
                        // The row now holding the item is rebound so the collection icon
                        // redraws.
                        if (index >= 0) {
                            mShopAdapter.setData(index, articleListBean);
                        }
                    } else {
                        toast("已取消收藏");
                        articleListBean.setIs_collection(0);
                        if (index >= 0) {
                            mShopAdapter.setData(index, articleListBean);
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void courseCancelZan(int position) {
        // As in goCollect, the item is captured so the response updates the same bean even if
        // positions have shifted.
        final HomeArticleListBean articleListBean = mShopAdapter.getItem(position);
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v1/5f4a19845938a"))
                .addParam("article_id", mShopAdapter.getData().get(position).getId())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {
                    int index = mShopAdapter.getData().indexOf(articleListBean);
                    if ("1".equals(JSONUtils.getNoteJson(data, "status"))) {
                        toast("点赞成功");
                        articleListBean.setIs_like(1);
                        if (index >= 0) {
                            mShopAdapter.setData(index, articleListBean);
                        }
                    } else {
                        toast("已取消点赞");
                        articleListBean.setIs_like(0);
                        if (index >= 0) {
                            mShopAdapter.setData(index, articleListBean);
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
}
