/*
 * Shows the user's saved addresses in a pull-to-refresh list where they can delete an address,
 * mark it as default, edit it or add a new one; when opened with the "isSelect" extra, it can also
 * pick an address and return it. Three AddressListPresenter instances use this activity as their
 * callback. One loads the list into getListSuccess or getListFail, and the other two report delete
 * and set-default results to operateAddressSuccess, which reloads the list. Returning from the add
 * or edit screen with RESULT_OK also reloads, so every change ends in a fresh getAddressList call.
 * Item clicks index mBeans by adapter position, so mBeans must hold the list the adapter last
 * received.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.model.EventMessage;
import com.ixvera.MengKeHealthy.ui.mine.adapter.AddressManageAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.AddressListBean;
import com.ixvera.MengKeHealthy.ui.mine.presenter.AddressListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 地址管理
 */
public class AddressManageActivity extends BaseTitleActivity
        implements AddressListPresenter.IAddressList, AddressListPresenter.IOperateAddress {
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.rlv_address)
    RecyclerView rlvAddress;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;

    private AddressManageAdapter mAddressManageAdapter;
    // 是否选择地址
    private boolean mIsSelect;
    // 获取地址列表
    private AddressListPresenter mListPresenter;
    // 删除地址时使用的 presenter
    private AddressListPresenter mDeletePresenter;
    // 设置默认地址
    private AddressListPresenter mDefaultPresenter;

    /**
     * Replaced by each non-empty list delivered to getListSuccess and read by position in the
     * click handlers; an empty result leaves the previous contents in place.
     */
    private List<AddressListBean> mBeans = new ArrayList<>();

    @Override
    protected void getIntentData(Intent intent) {
        // Defaults to false, in which case tapping an item row does nothing and the screen only
        // manages addresses.
        mIsSelect = intent.getBooleanExtra("isSelect", false);
    }

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
    }

    private void initAdapter() {
        rlvAddress.setLayoutManager(new LinearLayoutManager(mActivity));
        mAddressManageAdapter = new AddressManageAdapter();
        rlvAddress.setAdapter(mAddressManageAdapter);
        // The list presenter reports through IAddressList, while the delete and default presenters
        // report through IOperateAddress; the casts choose which callback interface each
        // constructor receives.
        mListPresenter = new AddressListPresenter((Context) mActivity, (AddressListPresenter.IAddressList) this);
        mDeletePresenter = new AddressListPresenter((Context) mActivity, (AddressListPresenter.IOperateAddress) this);
        mDefaultPresenter = new AddressListPresenter((Context) mActivity, (AddressListPresenter.IOperateAddress) this);
        // Initial load; the result arrives in getListSuccess or getListFail.
        mListPresenter.getAddressList();
        mAddressManageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // 删除地址
                    case R.id.tv_delete:
                        twoBtnDialog = null;
                        // The delete request is sent only from the right-hand 确定 button; the
                        // left-hand callback does nothing here.
                        showTwoDialog("提示", "确定删除该地址？", "取消", "确定", new QuickActivity.IDialogListener() {
                            @Override
                            public void rightClick() {
                                mDeletePresenter
                                        .deleteAddress(mBeans.get(position).getAddress_id());
                            }

                            @Override
                            public void leftClick() {
                            }
                        });
                        break;

                    case R.id.rlyt_item:
                        if (mIsSelect) {
                            Intent intent = new Intent();
                            // In select mode the chosen address is delivered two ways before the
                            // screen closes: as the Serializable "address" result extra for a
                            // caller that used startActivityForResult, and as a
                            // SELECT_ADDRESS_CONTENT EventBus message for any subscriber.
                            intent.putExtra("address", (Serializable) mBeans.get(position));
                            setResult(RESULT_OK, intent);

                            EventBus.getDefault().post(new EventMessage<AddressListBean>(
                                    "SELECT_ADDRESS_CONTENT", mBeans.get(position)));

                            finish();

                        }
                        break;

                    // 跳转到地址编辑页面
                    case R.id.tv_edit:
                        Intent intent = new Intent(mActivity, AddOrEditAddress2Activity.class);
                        // Type 1 with an address_id opens the form for editing, while the add
                        // button uses type 2 and no id; request codes are 1 here and 2 for adding.
                        intent.putExtra("type", 1);
                        intent.putExtra("address_id", mBeans.get(position).getAddress_id());
                        startActivityForResult(intent, 1);
                        break;

                    case R.id.tv_select_default_address:
                        // Success comes back through operateAddressSuccess, which reloads the list
                        // so the new default is shown.
                        mDefaultPresenter.setDefaultAddress(mBeans.get(position).getAddress_id());
                        break;
                }
            }
        });

        // 刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mListPresenter.getAddressList();
            }
        });

        // 加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more issues the same full-list request as refresh.
                mListPresenter.getAddressList();
            }
        });
    }

    @OnClick({R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 添加地址
            case R.id.tv_add_address:
                Intent intent = new Intent(mActivity, AddOrEditAddress2Activity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return from the add or edit screen triggers a reload whatever the request
        // code; a cancelled return leaves the list as it is.
        if (resultCode == RESULT_OK) {
            mListPresenter.getAddressList();
        }
    }

    @Override
    public void getListSuccess(List<AddressListBean> list) {
        // Both indicators are finished because the same request serves refresh and load-more, and
        // this callback cannot tell which one started it.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Example: an empty list shows emptyLayout and hides the RecyclerView without touching
        // mBeans or the adapter, while a list of three swaps the two views and hands the three
        // items to both mBeans and the adapter.
        if (list.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            rlvAddress.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            rlvAddress.setVisibility(View.VISIBLE);
            mBeans = list;
            mAddressManageAdapter.addNewData(list);
        }
    }

    @Override
    public void getListFail(String msg) {
        // On failure only the indicators stop; the rows shown and mBeans stay as they were.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * 操作地址成功
     */
    @Override
    public void operateAddressSuccess(BaseResponseBean data) {
        mListPresenter.getAddressList();
    }

    @Override
    protected String getActionBarTitle() {
        return "地址管理";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_address_manage;
    }
}
