/*
 * Shows a paged list of the user's saved courses and lets the user batch-remove them. onResume and
 * pull-to-refresh request page 1, which replaces the adapter data. Load-more appends the next page
 * and rolls mPage back if that request fails. Edit mode arrives through the COLLECT_EDIT_STATE
 * EventBus message, which sets isShowSelect and calls setState. Deleting joins the selected ids
 * and posts them as course_id; then COLLECT_STATE is posted, edit mode is turned off and page 1 is
 * reloaded.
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
import com.ixvera.MengKeHealthy.ui.course.activity.CourseDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.MyLikeFragmentAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeRecommendBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCollectFragment extends BaseFragment {

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    private MyLikeFragmentAdapter myLikeFragmentAdapter;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    private int mPage = 1;
    private boolean isShowSelect;
    private boolean isAllSelect;
    private String mClassifyId;

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        mClassifyId = getArguments().getString("index");
        initRefreshLayout();
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rvContent.setLayoutManager(layoutManager);
        myLikeFragmentAdapter = new MyLikeFragmentAdapter();
        rvContent.setAdapter(myLikeFragmentAdapter);
        // In edit mode a tap flips the row's flag and sets isAllSelect only when every row is
        // selected, so 4 of 5 leaves it false. Otherwise the row's id opens CourseDetailsActivity
        // under the key itemId, with mParam1 set to an empty string.
        myLikeFragmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isShowSelect) {
                myLikeFragmentAdapter.getData().get(position).setSelect(!myLikeFragmentAdapter.getData().get(position).isSelect());
                myLikeFragmentAdapter.notifyDataSetChanged();
                int selectNumber = 0;
                for (int i = 0; i < myLikeFragmentAdapter.getData().size(); i++) {
                    if (myLikeFragmentAdapter.getData().get(i).isSelect()) {
                        selectNumber = selectNumber + 1;
                    }
                }
                if (selectNumber == myLikeFragmentAdapter.getData().size()) {
                    isAllSelect = true;
                } else {
                    isAllSelect = false;
                }
                setAdapterState();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("itemId", "" + myLikeFragmentAdapter.getData().get(position).getId());
                bundle.putString("mParam1", "");
                openActivity(CourseDetailsActivity.class, bundle);
            }
        });
        // Only ll_share is handled here. It opens the share popup at the bottom, passing 3 and the
        // row id as a string.
        myLikeFragmentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                HomeRecommendBean item = myLikeFragmentAdapter.getItem(position);
                if (id == R.id.ll_share) {
                    SharePop sharePop = new SharePop(mActivity, 3, item.getId() + "");
                    sharePop.setPopupGravity(Gravity.BOTTOM);
                    sharePop.showPopupWindow();
                }
            }
        });

    }

    /**
     * Both indicators close after 1000 ms whatever the request's progress. Load-more advances
     * mPage before myCollectList reads it.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            mPage = 1;
            myCollectList();
            refreshlayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            mPage = mPage + 1;
            myCollectList();
            refreshlayout.finishLoadMore(1000);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mPage = 1;
        myCollectList();
    }

    private void myCollectList() {
        // 请求我的收藏
        final int page = mPage;
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v2/62299b50d8ba9"))
                .addParam("page", mPage)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // An empty result on page 1 still replaces the adapter data, so stale rows
                // disappear behind the empty view.
                List<HomeRecommendBean> list = JSONUtils.parserArray(data, "data", HomeRecommendBean.class);
                // 设置数据，
                if (page == 1) {
                    if (list.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        rvContent.setVisibility(View.VISIBLE);
                        myLikeFragmentAdapter.setNewInstance(list);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvContent.setVisibility(View.GONE);
                        myLikeFragmentAdapter.setNewInstance(list);
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    rvContent.setVisibility(View.VISIBLE);
                    myLikeFragmentAdapter.addData(list);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Rollback happens only for a failed later page that is still the current one. For
                // example, a failed page 2 with mPage at 2 resets it to 1, so the next load-more
                // asks for page 2 again.
                if (page > 1 && mPage == page) {
                    mPage = page - 1;
                }
                toast(msg);
            }
        });

    }

    /**
     * EventBus 接收事件
     *
     * @param eventMessage
     */
    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        // Only COLLECT_EDIT_STATE is acted on, and its data is cast to boolean, so it must carry a
        // Boolean.
        if (eventMessage.getType().equals("COLLECT_EDIT_STATE")) {
            isShowSelect = (boolean) eventMessage.getData();
            setState();
        }
    }

    /**
     * When edit mode is turned off, the flags are cleared after the first notify, so the second
     * notifyDataSetChanged is needed to redraw the rows unchecked.
     */
    private void setState() {
        rlBottom.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        myLikeFragmentAdapter.setType(isShowSelect);
        myLikeFragmentAdapter.notifyDataSetChanged();
        if (!isShowSelect) {
            //全不选
            isAllSelect = false;
            //重置全选的样式
            setAdapterState();
            //取消原有的选则
            for (int i = 0; i < myLikeFragmentAdapter.getData().size(); i++) {
                myLikeFragmentAdapter.getData().get(i).setSelect(false);
            }
            myLikeFragmentAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_select, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                String shopCollectId = "";
                for (int i = 0; i < myLikeFragmentAdapter.getData().size(); i++) {
                    if (myLikeFragmentAdapter.getData().get(i).isSelect()) {
                        shopCollectId = shopCollectId + myLikeFragmentAdapter.getData().get(i).getId() + ",";
                    }
                }
                if (TextUtils.isEmpty(shopCollectId)) {
                    toast("请选择收藏内容");
                    return;
                }
                // The trailing comma is stripped before sending, so selected ids 7 and 12 build
                // "7,12," and go out as "7,12". The empty check above guarantees there is a
                // character to strip.
                deleteCollect(shopCollectId.substring(0, shopCollectId.length() - 1));
                break;
            case R.id.tv_select:
                isAllSelect = !isAllSelect;
                for (int i = 0; i < myLikeFragmentAdapter.getData().size(); i++) {
                    myLikeFragmentAdapter.getData().get(i).setSelect(isAllSelect);
                }
                myLikeFragmentAdapter.notifyDataSetChanged();
                setAdapterState();
                break;
        }
    }

    /**
     * On success, edit mode is switched off, COLLECT_STATE is posted and setState clears the
     * selections before page 1 is reloaded. On failure only a toast appears and the selection
     * stays.
     */
    private void deleteCollect(String classId) {
        // 取消收藏
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("v2/62299bda0ca5a"))
                .addParam("course_id", classId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                isShowSelect = false;
                EventBus.getDefault().post(new EventMessage("COLLECT_STATE"));
                setState();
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
     * Changes only the select-all icon; row flags are set separately by the callers.
     */
    private void setAdapterState() {
        setDrawableLeft(isAllSelect ? R.mipmap.login_check : R.mipmap.login_no_check, tvSelect);
    }

    @Override
    protected int getContentViewLayoutID() {
        // Shares the fragment_my_like layout with MyArictFragment.
        return R.layout.fragment_my_like;
    }
}
