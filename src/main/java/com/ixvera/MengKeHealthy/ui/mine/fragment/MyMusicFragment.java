/*
 * Shows the user's collected audio items as a paged list, with pull-to-refresh, load-more and a
 * selection mode for removing several items at once. mPage is the page number shared by the
 * refresh, load-more and resume paths, and myCollectList captures it per request so the response
 * knows whether to replace the list or append to it. Selection mode is switched by a
 * "COLLECT_EDIT_STATE" EventBus message. In that mode taps toggle items and the bottom bar selects
 * all or sends the selected ids through goCollect. A successful batch call leaves selection mode,
 * posts "COLLECT_STATE" and reloads page 1.
 */
package com.ixvera.MengKeHealthy.ui.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.ui.home.activity.HomeReadDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.MyMusicAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.HomeReadBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyMusicFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rvView;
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

    /*适配器实体类*/

    private MyMusicAdapter mShopAdapter;
    //页面
    private int mPage = 1;
    /**
     * isShowSelect is true while selection mode is on; isAllSelect is true when every loaded item
     * is selected and picks the select-all icon.
     */
    private boolean isShowSelect, isAllSelect;
    /**
     * Rebuilt on each delete tap as the selected ids, each followed by a comma.
     */
    private String mShopCollectId = "";

    public static MyMusicFragment newInstance() {
        return new MyMusicFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_like;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads from page 1, replacing any further pages loaded before the fragment
        // was paused.
        mPage = 1;
        myCollectList();
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        initRefreshLayout();

        mShopAdapter = new MyMusicAdapter();

        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mShopAdapter);
        mShopAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // In selection mode a tap toggles that item, then counts the selected items. With 3
            // items and 2 selected, isAllSelect is false; selecting the third makes 3 == 3 and it
            // becomes true.
            if (isShowSelect) {
                mShopAdapter.getData().get(position).setSelect(!mShopAdapter.getData().get(position).isSelect());
                mShopAdapter.notifyDataSetChanged();
                int sum = 0;
                for (int i = 0; i < mShopAdapter.getData().size(); i++) {
                    if (mShopAdapter.getData().get(i).isSelect()) {
                        sum++;
                    }
                }
                isAllSelect = sum == mShopAdapter.getData().size();
                setAdapterState();
            } else {
                Bundle bundle = new Bundle();
                // Outside selection mode the tapped bean goes to the detail screen, so the bean
                // must be Serializable.
                bundle.putSerializable("showItemBean", mShopAdapter.getData().get(position));
                openActivity(HomeReadDetailsActivity.class, bundle);
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            mPage = 1;
            myCollectList();
            // The refresh indicator closes after 1000 ms whether or not the request has returned.
            refreshlayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The page is advanced before the request. onSuccess reads the page that request asked
            // for to decide between replacing and appending.
            mPage = mPage + 1;
            myCollectList();
            refreshlayout.finishLoadMore(1000);
        });
    }

    /*获取页面数据的展示*/
    private void myCollectList() {
        // The page this request asks for, kept so both callbacks see it even if mPage changes
        // before the response arrives.
        final int page = mPage;
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v2/634dff969dbff"))
                .addParam("page", page)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<HomeReadBean> mList = JSONUtils.parserArray(data, "data", HomeReadBean.class);
                // Page 1 replaces the adapter contents. An empty first page clears the list and
                // shows the empty layout.
                if (page == 1) {
                    if (mList.size() > 0) {
                        mShopAdapter.setNewInstance(mList);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        mShopAdapter.setNewInstance(mList);
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    // A later page is appended; an empty later page leaves the list as it was but
                    // keeps it visible.
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mShopAdapter.addData(mList);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed load-more puts mPage back one step, but only if nothing has moved it
                // since. If page 3 fails while mPage is still 3, it returns to 2, so the next
                // load-more asks for 3 again. If a refresh has reset mPage to 1 meanwhile, it
                // stays 1. A page 1 failure leaves mPage alone.
                if (page > 1 && mPage == page) {
                    mPage = page - 1;
                }
                toast(msg);
            }
        });
    }

    @OnClick({R.id.tv_select, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                // Flips the select-all flag and applies it to every loaded item, so a second tap
                // clears them all.
                isAllSelect = !isAllSelect;
                for (int i = 0; i < mShopAdapter.getData().size(); i++) {
                    mShopAdapter.getData().get(i).setSelect(isAllSelect);
                }
                mShopAdapter.notifyDataSetChanged();
                setAdapterState();
                break;
            case R.id.tv_delete:
                mShopCollectId = "";
                // Selected ids 4 and 9 give "4,9,", and the trailing comma is cut before sending,
                // giving "4,9".
                for (int i = 0; i < mShopAdapter.getData().size(); i++) {
                    if (mShopAdapter.getData().get(i).isSelect()) {
                        mShopCollectId = mShopCollectId + mShopAdapter.getData().get(i).getId() + ",";
                    }
                }
                // An empty string means nothing is selected, so no request is sent.
                if (TextUtils.isEmpty(mShopCollectId)) {
                    toast("请选择收藏内容");
                    return;
                }
                // -1 makes goCollect's success handler take the batch path.
                goCollect(-1, mShopCollectId.toString().substring(0, mShopCollectId.toString().length() - 1));

                break;
        }
    }

    /*收藏音乐*/
    private void goCollect(int id, String aid) {
        // Sends the id string as audio_id in a POST body to the collect endpoint.
        ProRequest.RequestBuilder builder =
                ProRequest.get(mActivity)
                        .setUrl(Constants.getUrl("v2/634e0012acdb6"))
                        .addParam("audio_id", aid);
        builder.build()
                .postBodyAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Batch result: leave selection mode, tell listeners the collection
                        // changed, and reload from page 1 because the removed items are gone from
                        // the server list.
                        if (id == -1) {
                            isShowSelect = false;
                            setState();
                            EventBus.getDefault().post(new EventMessage("COLLECT_STATE"));
                            mPage = 1;
                            myCollectList();
                        } else {
                            // Any other id reads is_collection from the response; "1" means the
                            // item is now collected, and any other value means it was removed.
                            if (null != data) {
                                if ("1".equals(JSONUtils.getNoteJson(data, "is_collection"))) {
                                    toast("收藏成功");
                                } else {
                                    toast("已取消收藏");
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

    private void setState() {
        // The bottom bar and the adapter's display type both follow selection mode.
        rlBottom.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        mShopAdapter.setType(isShowSelect);
        mShopAdapter.notifyDataSetChanged();
        // Leaving selection mode clears every selection and resets the icon, so the next entry
        // starts with nothing selected.
        if (!isShowSelect) {
            isAllSelect = false;
            setAdapterState();
            for (int i = 0; i < mShopAdapter.getData().size(); i++) {
                mShopAdapter.getData().get(i).setSelect(false);
            }
            mShopAdapter.notifyDataSetChanged();
        }
    }

    private void setAdapterState() {
        // setDrawableLeft comes from BaseFragment; the checked icon is shown only when isAllSelect
        // is true.
        setDrawableLeft(isAllSelect ? R.mipmap.login_check : R.mipmap.login_no_check, tvSelect);
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }

    @Subscribe
    public void onEventMainThread(EventMessage message) {
        // Messages of this type must carry a Boolean in their data, or the cast throws.
        if (message.getType().equals("COLLECT_EDIT_STATE")) {
            isShowSelect = (boolean) message.getData();
            setState();
        }
    }

}
