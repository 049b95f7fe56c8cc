/*
 * Shows a paged list of the user's saved articles, fetched with type 2, and lets the user select
 * rows for batch removal. onResume and pull-to-refresh reset mPage to 1 and call myCollectList,
 * which replaces the adapter data for page 1 and appends for later pages. Load-more bumps mPage
 * first and rolls it back if that request fails. Edit mode is switched from outside by a
 * COLLECT_EDIT_STATE EventBus message, which sets isShowSelect and calls setState. A successful
 * removal posts COLLECT_STATE and reloads page 1.
 */
package com.ixvera.MengKeHealthy.ui.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.pop.SharePop;
import com.ixvera.MengKeHealthy.ui.home.adapter.MyArticleListAdapter;
import com.ixvera.MengKeHealthy.ui.home.bean.HomeArticleListBean;
import com.ixvera.MengKeHealthy.ui.mine.activity.BaseGoto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Row taps either toggle selection or open the article, depending on isShowSelect. isAllSelect
 * mirrors whether every loaded row is selected, and it only drives the select-all icon.
 */
public class MyArictFragment extends BaseFragment {


    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvView;
    private MyArticleListAdapter mShopAdapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * True while edit mode is on. It is set by the COLLECT_EDIT_STATE event and reset to false
     * after a successful removal.
     */
    private boolean isShowSelect;
    /**
     * Tracks whether every loaded row is selected. It is recomputed after each row toggle and
     * flipped wholesale by tv_select, and setAdapterState reads it to pick the checkbox icon.
     */
    private boolean isAllSelect;
    /**
     * Page number of the latest list request, starting at 1. Load-more increments it before
     * requesting, and a failed request for the current page moves it back by one.
     */
    private int mPage = 1;
    /**
     * Comma-joined aids of the selected rows, rebuilt from scratch on every tv_delete click. Each
     * aid is followed by a comma, so selected aids 4 and 9 give "4,9,".
     */
    private String mShopCollectId = "";

    public static MyArictFragment newInstance() {
        return new MyArictFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 on every resume means that coming back from an article reloads the
        // first page and drops any further pages that were already appended.
        mPage = 1;
        myCollectList();
    }

    /**
     * Left empty; all setup happens in initViewsAndEvents.
     */
    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {


        initRefreshLayout();

        mShopAdapter = new MyArticleListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rvView.setLayoutManager(layoutManager);
        rvView.setAdapter(mShopAdapter);

        // In edit mode a tap flips the row's select flag and recounts the selected rows.
        // isAllSelect turns on only when the count equals the row count, so 3 of 3 turns it on and
        // 2 of 3 turns it off. Outside edit mode the tap opens the article with its collect title,
        // H5 URL and collect id.
        mShopAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (isShowSelect) {
                mShopAdapter.getData().get(position).setSelect(!mShopAdapter.getData().get(position).isSelect());
                mShopAdapter.notifyDataSetChanged();
                int selectNumber = 0;
                for (int i = 0; i < mShopAdapter.getData().size(); i++) {
                    if (mShopAdapter.getData().get(i).isSelect()) {
                        selectNumber = selectNumber + 1;
                    }
                }
                if (selectNumber == mShopAdapter.getData().size()) {
                    isAllSelect = true;
                } else {
                    isAllSelect = false;
                }
                setAdapterState();
            } else {
                BaseGoto.toAirets(mActivity, mShopAdapter.getData().get(position).getCollect_title(),
                        mShopAdapter.getData().get(position).getH5_url(),mShopAdapter.getData().get(position).getCollect_id());
            }
        });
        // Child views in a row: ll_collection sends a removal for that row's aid alone, ll_thumb
        // toggles the like, and ll_share opens a bottom share popup, passing 6 and the aid as a
        // string.
        mShopAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                HomeArticleListBean item = mShopAdapter.getItem(position);
                if (id == R.id.ll_collection) {
                    goCollect(position, String.valueOf(item.getAid()));
                } else if (id == R.id.ll_thumb) {
                    courseCancelZan(position);
                } else if (id == R.id.ll_share) {
                    SharePop sharePop = new SharePop(mActivity, 6, mShopAdapter.getData().get(position).getAid() + "");
                    sharePop.setPopupGravity(Gravity.BOTTOM);
                    sharePop.showPopupWindow();
                }
            }
        });
    }

    /**
     * Both listeners close the indicator after 1000 ms, so the spinner's timing does not depend on
     * when the reply arrives.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            mPage = 1;
            myCollectList();
            refreshlayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Load-more advances the page before requesting; the failure handler in myCollectList
            // undoes this.
            mPage = mPage + 1;
            myCollectList();
            refreshlayout.finishLoadMore(1000);
        });
    }

    private void myCollectList() {
        // The page is captured so the callback knows which page this reply answers, even if mPage
        // has changed by the time it arrives.
        final int page = mPage;
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5d89f2123b6be")).addParam("page", page).addParam("type", 2).build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Rows are parsed from the "data" array of the reply.
                List<HomeArticleListBean> list = JSONUtils.parserArray(data, "data", HomeArticleListBean.class);

                // Page 1 replaces the adapter contents. An empty page 1 shows the empty view and
                // clears the previous items from the adapter.
                if (page == 1) {
                    if (list.size() > 0) {
                        mShopAdapter.setNewInstance(list);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        mShopAdapter.setNewInstance(list);
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages are appended to the existing rows, so an empty later page leaves
                    // the list unchanged.
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mShopAdapter.addData(list);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed load-more is rolled back only if no newer request has moved mPage. For
                // example, a failed page 3 with mPage still at 3 resets it to 2, so the next
                // load-more asks for page 3 again.
                if (page > 1 && mPage == page) {
                    mPage = page - 1;
                }
                toast(msg);
            }
        });
    }

    /**
     * Posts a removal for one aid, or a comma-joined list of aids, together with the current page
     * and type 2. On success it leaves edit mode, clears the selections, notifies other
     * subscribers with COLLECT_STATE and reloads page 1.
     */
    private void goCollect(int index, String mShopCollectId) {
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5d8a1c18cf048"))
                .addParam("page", mPage)
                .addParam("type", 2)
                .addParam("aid", mShopCollectId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // isShowSelect must be false before setState runs, so that setState hides the
                // bottom bar and clears every select flag.
                isShowSelect = false;
                setState();
                EventBus.getDefault().post(new EventMessage("COLLECT_STATE"));
                mPage = 1;
                myCollectList();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Toggles the like on one row. The status field of the reply decides the new state: "1" means
     * liked and any other value means unliked. The row is then redrawn through setData.
     */
    private void courseCancelZan(int index) {
        String url = "";
        url = AppConfig.getUrl("v1/5f4a19845938a");
        // The bean itself is kept rather than its position, because a reload may replace the list
        // before the reply comes back.
        final HomeArticleListBean target = mShopAdapter.getData().get(index);
        ProRequest.get(mActivity).setUrl(url).addParam("article_id", target.getAid())
                .build().postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // A null payload is ignored, so neither toast appears.
                        if (data != null) {
                            String status = JSONUtils.getNoteJson(data, "status");
                            int pos = mShopAdapter.getData().indexOf(target);
                            if ("1".equals(status)) {
                                toast("点赞成功");
                                // The tapped item is located again when the reply arrives, and
                                // is updated only if it is still in the list.
                                if (pos >= 0) {
                                    target.setIs_like(1);
                                    mShopAdapter.setData(pos, target);
                                }
                            } else {
                                toast("已取消点赞");
                                if (pos >= 0) {
                                    target.setIs_like(0);
                                    mShopAdapter.setData(pos, target);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String s) {
                        toast(s);
                    }
                });
    }

    /**
     * Shows or hides the bottom bar and switches the adapter's row mode through setType. When edit
     * mode is turned off, the flags are cleared after the first notify, so a second
     * notifyDataSetChanged is needed to redraw the rows unchecked.
     */
    private void setState() {
        rlBottom.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        mShopAdapter.setType(isShowSelect);
        mShopAdapter.notifyDataSetChanged();
        if (!isShowSelect) {
            //全不选
            isAllSelect = false;
            //重置全选的样式
            setAdapterState();
            //取消原有的选则
            for (int i = 0; i < mShopAdapter.getData().size(); i++) {
                mShopAdapter.getData().get(i).setSelect(false);
            }
            mShopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * tv_delete gathers the aids of the selected rows and only shows a toast when none are
     * selected. tv_select flips isAllSelect and applies it to every row, so tapping it while all
     * rows are selected clears them all.
     */
    @OnClick({R.id.tv_select, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                mShopCollectId = "";
                for (int i = 0; i < mShopAdapter.getData().size(); i++) {
                    if (mShopAdapter.getData().get(i).isSelect()) {
                        mShopCollectId = mShopCollectId + mShopAdapter.getData().get(i).getAid() + ",";
                    }
                }
                if (TextUtils.isEmpty(mShopCollectId)) {
                    toast("请选择收藏内容");
                    return;
                }
                goCollect(-1, mShopCollectId);
                break;
            case R.id.tv_select:
                isAllSelect = !isAllSelect;
                for (int i = 0; i < mShopAdapter.getData().size(); i++) {
                    mShopAdapter.getData().get(i).setSelect(isAllSelect);
                }
                mShopAdapter.notifyDataSetChanged();
                setAdapterState();
                break;
        }
    }

    /**
     * Changes only tv_select's left icon, checked or unchecked according to isAllSelect; the row
     * flags are left untouched.
     */
    private void setAdapterState() {
        setDrawableLeft(isAllSelect ? R.mipmap.login_check : R.mipmap.login_no_check, tvSelect);
    }

    /**
     * EventBus 接收事件
     *
     * @param eventMessage
     */
    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        // Only COLLECT_EDIT_STATE is handled, and its data must be a Boolean or the cast throws.
        // Other types are ignored here, including the COLLECT_STATE this fragment posts itself.
        if (eventMessage.getType().equals("COLLECT_EDIT_STATE")) {
            isShowSelect = (boolean) eventMessage.getData();
            setState();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout is shared with MyCollectFragment, which is why both classes bind the same
        // view ids.
        return R.layout.fragment_my_like;
    }
}
