/*
 * Lists orders page by page for one status filter and lets each row start follow-up actions.
 * onGetOrderList turns the filter code from the fragment arguments or onRefreshOrderList into a
 * type string and requests page mPage of ten rows. It replaces the adapter data on page 1 or
 * appends it on later pages, while onLoadFailed winds the page back. Refresh, the
 * "REFRESH_ORDER_LIST" event and onRefreshOrderList reset the shared mPage to 1, and load more
 * increments it. Row buttons open detail, payment or logistics screens, or post an action whose
 * success calls srfLayout.autoRefresh to reload from page 1.
 */
package com.ixvera.MengKeHealthy.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseFragment;
import com.ixvera.MengKeHealthy.pop.CancelOrderPopup;
import com.ixvera.MengKeHealthy.ui.mine.activity.LogisticsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.PayImmediatelyActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.RecordDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.WriteEvaluateActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.RecordAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.OrderListBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.ScoreOrderDetailBean;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class RecordFragment extends BaseFragment {

    @BindView(R.id.rlv_order_list)
    RecyclerView rlvOrderList;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srfLayout;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;


    /**
     * Starts at 1. Refresh, the refresh event and onRefreshOrderList reset it to 1, load more
     * increments it, and onLoadFailed decrements it while it is above 1.
     */
    private int mPage = 1; //页数
    /**
     * Status code that onGetOrderList maps to a filter: "1" to "5" each pick one status, and
     * anything else lists all orders, including null when no arguments were set.
     */
    private String mParam1;


    /**
     * Bundle key written by newInstance and read back in onAttach.
     */
    private static final String ARG_PARAM1 = "param1";


    /**
     * 订单列表
     */
    private RecordAdapter orderListAdapter;

    /**
     * Android recreates fragments through this public no-argument constructor, so the filter code
     * travels in the arguments bundle, which survives recreation.
     */
    public RecordFragment() {

    }


    /**
     * @param param1 参数
     */
    public static RecordFragment newInstance(String param1) {
        RecordFragment fragment = new RecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, mParam1 keeps its current value, which is null on a fresh instance
        // and means all orders in onGetOrderList.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // Created before initAdapter attaches it to the RecyclerView and before the first response
        // calls setNewInstance on it.
        orderListAdapter = new RecordAdapter();

        initAdapter();

        // Initial load of page 1 with the filter read in onAttach.
        onGetOrderList();


        // 刷新订单列表
        srfLayout.setOnRefreshListener(refreshlayout -> {
            // Going back to page 1 makes the response replace the adapter data instead of
            // appending to it.
            mPage = 1;
            onGetOrderList();
        });
        // 加载更多订单列表
        srfLayout.setOnLoadMoreListener(refreshLayout -> {
            // Asks for the next page; if that request fails, onLoadFailed steps mPage back so a
            // retry asks for the same page.
            mPage = mPage + 1;
            onGetOrderList();
        });

    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    /**
     * 积分订单
     */
    private void onGetOrderList() {

        String mType = "";

        // Example: mParam1 "3" sends type "unreceive", while null or "0" falls through to "all".
        if ("1".equals(mParam1)) {
            mType = "unpay";   //待付款
        } else if ("2".equals(mParam1)) {
            mType = "unship";   //待发货
        } else if ("3".equals(mParam1)) {
            mType = "unreceive";   //待收货
        } else if ("4".equals(mParam1)) {
            mType = "finish";   //已完成
        } else if ("5".equals(mParam1)) {
            mType = "cancel";   //已取消
        } else {
            mType = "all";      //全部
        }
        // Requests page mPage with ten rows per page; order_type is fixed at 4, and only type
        // varies with the filter.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5dd519b898b4a"))
                .addParam("page", mPage)
                .addParam("list_rows", 10)
                .addParam("order_type", 4)
                .addParam("type", mType)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {
                    try {
                        // Rows come from the "list" array inside data. A null result, or any
                        // exception while parsing or updating the views, is handled as a failed
                        // load.
                        List<OrderListBean> list = JSONUtils.parserArray(data, "list", OrderListBean.class);
                        if (list != null) {

                            // Page 1 replaces the shown rows and always ends the refresh
                            // animation; an empty first page shows the empty layout in place of
                            // the list.
                            if (1 == mPage) {
                                if (list.size() == 0) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    rlvOrderList.setVisibility(View.GONE);
                                } else {
                                    emptyLayout.setVisibility(View.GONE);
                                    rlvOrderList.setVisibility(View.VISIBLE);
                                    orderListAdapter.setNewInstance(list);
                                }
                                srfLayout.finishRefresh();

                            } else {
                                // On later pages an empty result marks the end, so the layout
                                // stops offering load more, and mPage stays on that empty page
                                // number.
                                if (list.size() == 0) {
                                    srfLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    orderListAdapter.addData(list);
                                    srfLayout.finishLoadMore();
                                }
                            }
                        } else {
                            onLoadFailed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onLoadFailed();
                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Rolls back the page and stops the indicators first, then shows the server's
                // error text.
                onLoadFailed();
                toast(errorMsg);
            }
        });

    }

    private void onLoadFailed() {
        // A failed load more gives its page back so the next attempt asks for the same page.
        if (mPage > 1) {
            // Example: a failed request for page 3 leaves mPage at 2, while a failed page-1
            // refresh leaves it at 1.
            mPage = mPage - 1;
        }
        // Both indicators are finished because this handler serves refresh and load-more failures
        // alike and does not know which one started the request.
        srfLayout.finishRefresh();
        srfLayout.finishLoadMore();
    }


    /**
     * Connects the adapter to the list and dispatches clicks on a row's child views by view id;
     * the position indexes the adapter's current data.
     */
    private void initAdapter() {

        rlvOrderList.setLayoutManager(new LinearLayoutManager(mActivity));
        rlvOrderList.setAdapter(orderListAdapter);

        orderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Fetched once per click. The dialog and popup callbacks below capture this bean, so a
            // later confirmation acts on the tapped order even if the list has reloaded in
            // between.
            OrderListBean recordsDTO = orderListAdapter.getData().get(position);

            switch (view.getId()) {

                case R.id.ll_item:
                    if (recordsDTO != null) {
                        // 点击进入详情
                        Bundle bundle = new Bundle();
                        bundle.putString("order_number", "" + recordsDTO.getOrder_sn());
                        AppApplication.openActivity(mActivity, RecordDetailsActivity.class, bundle);
                    }
                    break;

                case R.id.tv_go_pay:
                    // Hands the payment screen the order number, the payable amount as text, the
                    // cancel time under "endTime", a fixed type "1" and the whole bean serialized
                    // to JSON.
                    Bundle bundle = new Bundle();
                    bundle.putString("orders", recordsDTO.getOrder_sn());
                    bundle.putString("money", recordsDTO.getPayable_money() + "");
                    bundle.putString("endTime", recordsDTO.getCancel_time());
                    bundle.putString("type", "1");
                    bundle.putString("jsonInfo", JSONUtils.toJsonString(recordsDTO));
                    AppApplication.openActivity(mActivity, PayImmediatelyActivity.class, bundle);
                    break;

                case R.id.tv_go_delivery:
                    // Orders with activity_type 1 only get a local toast and send no request;
                    // every other type posts a shipment reminder.
                    if (1 == recordsDTO.getActivity_type()) {
                        toast("已告知商家尽快安排发货");
                    } else {
                        onRemindTheShipment(recordsDTO.getOrder_sn());
                    }

                    break;

                case R.id.tv_go_receipt:
                    // 确认收货
                    showTwoDialog("提示", "确定收到货了吗？", "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            onConfirmReceipt(recordsDTO.getOrder_sn() + "");
                        }

                        @Override
                        public void leftClick() {
                        }
                    });
                    break;

                case R.id.tv_logistics:

                    //查看物流
                    if (!TextUtils.isEmpty(recordsDTO.getStatus_title())) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("type", "2");
                        bundle1.putString("orders", "" + recordsDTO.getServer_no());
                        AppApplication.openActivity(mActivity, LogisticsActivity.class, bundle1);
                    } else {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("type", "1");
                        bundle1.putString("orders", "" + recordsDTO.getOrder_sn());
                        AppApplication.openActivity(mActivity, LogisticsActivity.class, bundle1);
                    }

                    break;

                case R.id.tv_delete:
                    // 删除订单
                    showTwoDialog("提示", "确定要删除订单吗？", "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            onDeleteOrder(recordsDTO.getOrder_sn() + "");
                        }

                        @Override
                        public void leftClick() {

                        }
                    });

                    break;

                case R.id.tv_cancel:
                    // The popup is anchored to the bottom of the window's decor view. Choosing a
                    // reason posts the cancellation with that reason's position as its id.
                    CancelOrderPopup cancelOrderPopup = new CancelOrderPopup(mActivity);
                    cancelOrderPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    // 取消订单原因点击
                    cancelOrderPopup.setReasonOnClick((pos, reason) -> {
                        onCanseOrder(recordsDTO, pos);
                    });
                    break;

                default:
                    break;

            }
        });
    }

    /**
     * Loads one order's detail with a GET request, turns data into a ScoreOrderDetailBean and
     * opens WriteEvaluateActivity with the bean and the order number. Request failures are
     * toasted, while parse errors are only printed and open no screen.
     */
    private void onGetOrderDetails(String orders) {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5d88ab98cbb1f"))
                .addParam("order_sn", orders)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {

                if (data != null) {
                    try {
                        ScoreOrderDetailBean orderDetailBean = JSONUtils.jsonString2Bean(data, ScoreOrderDetailBean.class);
                        if (orderDetailBean != null) {

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("order_detail_info", orderDetailBean);
                            bundle.putString("order_sn", orders);
                            AppApplication.openActivity(mActivity, WriteEvaluateActivity.class, bundle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                toast(errorMsg);
            }
        });
    }


    /**
     * 删除订单
     */
    private void onDeleteOrder(String orders) {
        // Posts the order number. When data is non-null the server message is toasted and
        // autoRefresh reloads the list from page 1 through the refresh listener.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5dd6330bae65c"))
                .addParam("order_sn", orders)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {
                    try {
                        toast(msg);
                        srfLayout.autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                toast(errorMsg);
            }
        });
    }

    /**
     * 确认收货
     */
    private void onConfirmReceipt(String orders) {
        // Same flow as deletion, but the request is sent with postBodyAsync rather than postAsync;
        // a successful reply toasts the message and reloads from page 1.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5dd63212b1c1b"))
                .addParam("order_sn", orders)
                .build().postBodyAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {
                    try {
                        toast(msg);
                        srfLayout.autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                toast(errorMsg);
            }
        });
    }


    /***
     *  提醒发货
     */
    private void onRemindTheShipment(String orders) {

        // Posts a reminder for one order; success toasts the message and reloads page 1, and
        // failure only toasts.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5dd631e6d9ea8"))
                .addParam("order_sn", orders)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {
                    toast(msg);
                    srfLayout.autoRefresh();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                toast(errorMsg);
            }
        });


    }


    /** 取消订单 */
    private void onCanseOrder(OrderListBean dataBean, int reasonId) {
        // Posts the order number with return_id set to the popup position chosen in initAdapter;
        // success toasts and reloads page 1.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5ddcb385e1ccd"))
                .addParam("order_sn", dataBean.getOrder_sn())
                .addParam("return_id", reasonId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {
                    toast(msg);
                    srfLayout.autoRefresh();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                toast(errorMsg);
            }
        });

    }


    @Override
    public void onEventMainThread(String type) {
        super.onEventMainThread(type);
        // Only "REFRESH_ORDER_LIST" is handled here and reloads page 1 with the current filter;
        // the base class sees every type first.
        switch (type) {
            case "REFRESH_ORDER_LIST":
                mPage = 1;
                onGetOrderList();
                break;
        }
    }


    /**
     * 刷新数据
     */
    public void onRefreshOrderList(String mParam1) {
        // Replaces the filter before reloading, so later refreshes and load-more pages use the new
        // code as well.
        this.mParam1 = mParam1;
        mPage = 1;
        onGetOrderList();
    }

}
