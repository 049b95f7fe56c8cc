/*
 * Shows the user's collected shop products in a two-column grid, loaded page by page with type 1,
 * and supports pull-to-refresh, load-more and a selection mode for removing several products at
 * once. mPage is shared by refresh, load-more, resume and the removal callback. A captured copy
 * tells each response whether to replace or append. Selection mode is switched by a
 * "COLLECT_EDIT_STATE" EventBus message. In it, the delete tap builds mShopCollectId, which
 * cancelCollectList then sends. The delete button stays disabled from that tap until the request
 * finishes.
 */
package com.ixvera.MengKeHealthy.ui.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.MyShopCollectAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.MyShopCollectBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyShopFragment extends BaseFragment {

    /*适配器实体类*/
    private MyShopCollectAdapter myShopCollectAdapter;
    //页面
    private int mPage = 1;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Filled by the delete tap with each selected aid followed by a comma; cancelCollectList cuts
     * the last character, so it must not be empty.
     */
    private String mShopCollectId = "";
    /**
     * Read from the "index" argument, so the fragment must be created with arguments or
     * getArguments() here is null.
     */
    private String mClassifyId;
    private boolean isShowSelect, isAllSelect;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_like;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        mClassifyId = getArguments().getString("index");

        initRefreshLayout();
        initView();
    }

    private void initView() {
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        rvContent.setLayoutManager(layoutManager);
        myShopCollectAdapter = new MyShopCollectAdapter();
        rvContent.setAdapter(myShopCollectAdapter);
        myShopCollectAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // In selection mode a tap toggles the item and recounts; all selected out of all
            // loaded sets isAllSelect.
            if (isShowSelect) {
                myShopCollectAdapter.getData().get(position).setSelect(!myShopCollectAdapter.getData().get(position).isSelect());
                myShopCollectAdapter.notifyDataSetChanged();
                int sum = 0;
                for (int i = 0; i < myShopCollectAdapter.getData().size(); i++) {
                    if (myShopCollectAdapter.getData().get(i).isSelect()) {
                        sum++;
                    }
                }
                isAllSelect = sum == myShopCollectAdapter.getData().size();
                setAdapterState();
            } else {
                Bundle bundle = new Bundle();
                // The detail screen gets collect_id as a string under "prodId"; appending ""
                // converts it whatever its type.
                bundle.putString("prodId",myShopCollectAdapter.getData().get(position).getCollect_id()+"");
                openActivity(ShopDetailsActivity.class, bundle);
            }
        });
    }


    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            mPage = 1;
            myCollectList();
            // The indicator closes after 1000 ms regardless of when the response arrives.
            refreshlayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The page is raised before the request so the request asks for the next page.
            mPage = mPage + 1;
            myCollectList();
            refreshlayout.finishLoadMore(1000);
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resuming always reloads from page 1.
        mPage = 1;
        myCollectList();
    }

    /*获取页面数据的展示*/
    private void myCollectList() {
        // Captured for onSuccess; the request sends mPage, which equals page at this moment.
        final int page = mPage;
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5d89f2123b6be"))
                .addParam("page", mPage)
                .addParam("type", 1)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<MyShopCollectBean> mList = JSONUtils.parserArray(data, "data", MyShopCollectBean.class);
                // Page 1 replaces the grid, and an empty page 1 shows the empty layout instead.
                if (page == 1) {
                    if (mList.size() > 0) {
                        myShopCollectAdapter.setNewInstance(mList);
                        emptyLayout.setVisibility(View.GONE);
                        rvContent.setVisibility(View.VISIBLE);
                    } else {
                        myShopCollectAdapter.setNewInstance(mList);
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvContent.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages are appended, and an empty one changes nothing visible.
                    emptyLayout.setVisibility(View.GONE);
                    rvContent.setVisibility(View.VISIBLE);
                    myShopCollectAdapter.addData(mList);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
                // Steps back the page read at failure time, so a failed load-more to page 3 leaves
                // mPage at 2 and the next load-more asks for 3 again.
                if (mPage > 1) {
                    mPage = mPage - 1;
                }
            }
        });

    }

    /*取消收藏*/
    private void cancelCollectList() {
        ProRequest.RequestBuilder builder =
                ProRequest.get(mActivity)
                        .setUrl(Constants.getUrl("v1/5d8a1c18cf048"))
                        .addParam("page", mPage)
                        .addParam("type", 1)
                        .addParam("aid", mShopCollectId.substring(0,mShopCollectId.length()-1));
        builder.build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The button comes back on both outcomes; success also leaves selection
                        // mode, posts COLLECT_STATE and reloads page 1.
                        tvDelete.setEnabled(true);
                        isShowSelect = false;
                        setState();
                        EventBus.getDefault().post(new EventMessage("COLLECT_STATE"));
                        mPage = 1;
                        myCollectList();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                        tvDelete.setEnabled(true);
                    }
                });

    }
    @Subscribe
    public void onEventMainThread(EventMessage message) {
        // Logs the type of every event received, whatever its type.
        Log.e("=============", message.getType());
        if (message.getType().equals("COLLECT_EDIT_STATE")) {
            // Messages of this type must carry a Boolean, or the cast throws.
            isShowSelect = (boolean) message.getData();
            setState();
        }
    }

    private void setState() {
        // The bottom bar and the adapter's display type follow selection mode.
        rlBottom.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        myShopCollectAdapter.setType(isShowSelect);
        myShopCollectAdapter.notifyDataSetChanged();
        // Leaving selection mode clears all selections and the select-all icon, so the next entry
        // starts empty.
        if (!isShowSelect) {
            isAllSelect = false;
            setAdapterState();
            for (int i = 0; i < myShopCollectAdapter.getData().size(); i++) {
                myShopCollectAdapter.getData().get(i).setSelect(false);
            }
            myShopCollectAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_select, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                // Flips the flag and applies it to every loaded item, so repeated taps alternate
                // between selecting all and clearing all.
                isAllSelect = !isAllSelect;
                for (int i = 0; i < myShopCollectAdapter.getData().size(); i++) {
                    myShopCollectAdapter.getData().get(i).setSelect(isAllSelect);
                }
                myShopCollectAdapter.notifyDataSetChanged();
                setAdapterState();
                break;
            case R.id.tv_delete:
                // Disabled so repeated taps cannot send duplicate removals while the check or
                // request is pending.
                tvDelete.setEnabled(false);
                mShopCollectId = "";
                for (int i = 0; i < myShopCollectAdapter.getData().size(); i++) {
                    if (myShopCollectAdapter.getData().get(i).isSelect()) {
                        // Removal uses getAid, while opening details uses collect_id.
                        mShopCollectId = mShopCollectId + myShopCollectAdapter.getData().get(i).getAid() + ",";
                    }
                }
                if (TextUtils.isEmpty(mShopCollectId)) {
                    toast("请选择收藏内容");
                    // Nothing selected: the button is re-enabled here because no request will
                    // re-enable it.
                    tvDelete.setEnabled(true);
                    return;
                }
                cancelCollectList();

                break;
        }
    }

    private void setAdapterState() {
        // Shows the checked icon only when every loaded item is selected.
        setDrawableLeft(isAllSelect ? R.mipmap.login_check : R.mipmap.login_no_check, tvSelect);
    }


}
