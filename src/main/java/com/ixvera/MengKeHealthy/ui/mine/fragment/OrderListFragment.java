/*
 * Shows one tab of the user's order list, loads it page by page from the server and runs the
 * per-order actions offered by each row. A tab code passed through newInstance picks the source:
 * code "6" reads the after-sales list, and any other code reads the ordinary order list with a
 * type filter. Pull-to-refresh, onResume, the refresh event and onRefreshOrderList all reset mPage
 * to 1 and reload, while load-more advances mPage, and both loaders share the same success and
 * failure handling. Row buttons either open another screen with a Bundle or send a request whose
 * success calls autoRefresh, which reloads page 1 through the refresh listener.
 */
package com.ixvera.MengKeHealthy.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.ixvera.MengKeHealthy.ui.mine.activity.AfterSaleServiceDetailActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.LogisticsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.OrderDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.PayImmediatelyActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.WriteEvaluateActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.OrderListAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.OrderListBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.ScoreOrderDetailBean;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 订单所有
 */
public class OrderListFragment extends BaseFragment {

    /**
     * Shown instead of the list when the first page comes back empty.
     */
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.rlv_order_list)
    RecyclerView rlvOrderList;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srfLayout;

    /**
     * Created in initViewsAndEvents just before initAdapter attaches it to the recycler view.
     */
    private OrderListAdapter orderListAdapter;
    private static final String ARG_PARAM1 = "param1";

    /**
     * Tab code that selects the list: "1" to "5" are order filters mapped in onGetOrderList, and
     * "6" is the after-sales list. It is set from the arguments in onAttach, or by
     * onRefreshOrderList and updateArguments.
     */
    private String mParam1;
    /**
     * One-based page number of the current request. Every loader reads it when building the
     * request and again in its callbacks to decide between replacing and appending.
     */
    private int mPage = 1;
    /**
     * Holds the last detail fetched for an evaluation, which is passed whole to the evaluation
     * screen.
     */
    private ScoreOrderDetailBean mScoreOrderDetail;   //订单详情


    /**
     * The tab code lives in the arguments Bundle, so it survives fragment recreation and is read
     * back in onAttach.
     */
    public static OrderListFragment newInstance(String param1) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments mParam1 stays null, which onGetOrderList treats like any unknown code
        // and maps to type "all".
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order_list;
    }

    /**
     * Answering true opts this fragment into the base class's event bus handling, which
     * onEventMainThread below depends on.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // The adapter must exist before initAdapter, which attaches it and registers the row click
        // handler.
        orderListAdapter = new OrderListAdapter();
        initAdapter();
        //下拉刷新
        srfLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh always restarts from page 1, so the success handler replaces the adapter
            // data instead of appending to it.
            mPage = 1;
            //售后订单列表
            if ("6".equals(mParam1)) {
                onGetAfterSalesOrder();
            } else {
                onGetOrderList();
            }
        });
        //上拉加载
        srfLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request. If the request fails, the failure callback
            // steps it back so the next pull retries the same page.
            mPage++;
            //售后订单列表
            if ("6".equals(mParam1)) {
                onGetAfterSalesOrder();
            } else {
                onGetOrderList();
            }
        });
        //售后订单列表
        if ("6".equals(mParam1)) {
            onGetAfterSalesOrder();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the fragment, for example from a detail or payment screen, reloads page 1
        // so that changed order states appear.
        mPage = 1;
        //售后订单列表
        if ("6".equals(mParam1)) {
            onGetAfterSalesOrder();
        } else {
            onGetOrderList();
        }
    }

    /**
     * 售后订单列表
     */
    private void onGetAfterSalesOrder() {
        // Reads one page of after-sales orders with a GET request. The rows come from the "data"
        // array of the response and are parsed into the same OrderListBean type as ordinary
        // orders.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5f72db26e6259"))
                .addParam("page", mPage)
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (null != data) {
                            try {
                                List<OrderListBean> orderList = JSONUtils.parserArray(data, "data", OrderListBean.class);
                                if (null != orderList) {
                                    //刷新
                                    if (1 == mPage) {
                                        if (orderList.size() == 0) {
                                            emptyLayout.setVisibility(View.VISIBLE);
                                            rlvOrderList.setVisibility(View.GONE);
                                        } else {
                                            emptyLayout.setVisibility(View.GONE);
                                            rlvOrderList.setVisibility(View.VISIBLE);
                                            orderListAdapter.setNewInstance(orderList);
                                        }
                                        //关闭刷新动画
                                        srfLayout.finishRefresh();
                                    }
                                    //加载
                                    else {
                                        // A later page with no rows marks the end, so the refresh
                                        // layout stops offering load-more. Otherwise the rows are
                                        // appended to what is already shown.
                                        if (orderList.size() == 0) {
                                            srfLayout.finishLoadMoreWithNoMoreData();
                                        } else {
                                            orderListAdapter.addData(orderList);
                                            srfLayout.finishLoadMore();//关闭加载动画
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                        // On page 1 there is nothing to undo. On a later page the counter drops
                        // back: for example, a failed page 3 leaves mPage at 2, so the next
                        // load-more asks for page 3 again.
                        if (1 == mPage) {
                            srfLayout.finishRefresh();
                        } else {
                            mPage--;
                            srfLayout.finishLoadMore();
                        }
                    }
                });
    }


    /**
     * 订单列表
     */
    private void onGetOrderList() {
        // Maps the tab code to the server filter: "1" gives "unpay", "2" "unship", "3"
        // "unreceive", "4" "finish" and "5" "evaluate". Anything else, including null or "6",
        // stays "all". For "3", the first test sets "all" and a later test overwrites it with
        // "unreceive".
        String type = "";
        //待付款
        if ("1".equals(mParam1)) {
            type = "unpay";
        } else {
            type = "all";
        }
        //待发货
        if ("2".equals(mParam1)) {
            type = "unship";
        }
        //待收货
        if ("3".equals(mParam1)) {
            type = "unreceive";
        }
        //已完成
        if ("4".equals(mParam1)) {
            type = "finish";
        }
        //评价
        if ("5".equals(mParam1)) {
            type = "evaluate";
        }
        Log.e("ppplllkkj", mParam1 + "--onGetOrderList:-- " + type);
        //获取订单列表
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5dd519b898b4a"))
                .addParam("page", mPage)
                .addParam("list_rows", 10)
                .addParam("order_type", 3)
                .addParam("type", type)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (null != data) {
                            try {
                                List<OrderListBean> orderList = JSONUtils.parserArray(data, "list", OrderListBean.class);
                                if (null != orderList) {
                                    //刷新
                                    if (1 == mPage) {
                                        if (orderList.size() == 0) {
                                            emptyLayout.setVisibility(View.VISIBLE);
                                            rlvOrderList.setVisibility(View.GONE);
                                        } else {
                                            emptyLayout.setVisibility(View.GONE);
                                            rlvOrderList.setVisibility(View.VISIBLE);
                                            orderListAdapter.setNewInstance(orderList);
                                        }
                                        //关闭刷新动画
                                        srfLayout.finishRefresh();
                                    }
                                    //加载
                                    else {
                                        if (orderList.size() == 0) {
                                            srfLayout.finishLoadMoreWithNoMoreData();
                                        } else {
                                            orderListAdapter.addData(orderList);
                                            srfLayout.finishLoadMore();//关闭加载动画
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                        // Same mPage rollback as in the after-sales loader, so a failed load-more
                        // is retried with the same page number.
                        if (1 == mPage) {
                            srfLayout.finishRefresh();
                        } else {
                            mPage--;
                            srfLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // Ordinary and after-sales rows share this adapter, so each action treats a row with a
        // non-empty status title as an after-sales record.
        rlvOrderList.setLayoutManager(new LinearLayoutManager(mActivity));
        rlvOrderList.setAdapter(orderListAdapter);
        orderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The clicked row is looked up by adapter position at click time, so it reflects the
            // data left by the latest refresh.
            OrderListBean recordsDTO = orderListAdapter.getData().get(position);
            Bundle bundle;
            switch (view.getId()) {
                // Tapping the row itself, the after-sales button or the details button all lead to
                // the same choice of detail screen.
                case R.id.ll_layout_view://item 整个view
                case R.id.tv_after_sales://售后
                case R.id.tv_look_order://查看详情
                    if (null != recordsDTO) {
                        //订单详情
                        if (!TextUtils.isEmpty(recordsDTO.getStatus_title())) {
                            //售后订单详情
                            bundle = new Bundle();
                            // After-sales rows open their service detail by numeric id, while
                            // other rows open order details by order number passed as text.
                            bundle.putInt("refundId", recordsDTO.getId()); //售后订单id
                            AppApplication.openActivity(mActivity, AfterSaleServiceDetailActivity.class, bundle);
                        } else {
                            //跳转订单详情
                            bundle = new Bundle();
                            bundle.putString("order_number", "" + recordsDTO.getOrder_sn());
                            AppApplication.openActivity(mActivity, OrderDetailsActivity.class, bundle);
                        }
                    }
                    break;
                case R.id.tv_cancel://取消
                    // The cancel popup collects a reason, and only when the user picks one does
                    // its callback send the cancel request with that reason id.
                    CancelOrderPopup cancelOrderPopup = new CancelOrderPopup(mActivity);
                    cancelOrderPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    cancelOrderPopup.setReasonOnClick((returnId, reason) -> {
                        onCanseOrder(recordsDTO, returnId);
                    });
                    break;
                case R.id.tv_delete://删除
                    // Nothing is sent unless the right-hand confirm button is pressed. For an
                    // after-sales row, delete withdraws the after-sales application by id;
                    // otherwise the order itself is deleted by order number.
                    showTwoDialog("提示", "确定要删除订单吗？", "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            if (!TextUtils.isEmpty(recordsDTO.getStatus_title())) {
                                //取消售后申请
                                onApplicationCanceled(recordsDTO.getId().toString());
                            } else {
                                //删除订单
                                onDeleteOrder("" + recordsDTO.getOrder_sn());
                            }
                        }

                        @Override
                        public void leftClick() {

                        }
                    });
                    break;
                case R.id.tv_evaluation://评价
                        // Evaluation needs the full order detail, so the detail is fetched first
                        // and the evaluation screen opens from that request's success callback.
                        onGetOrderDetai(recordsDTO.getOrder_sn());
                    break;
                case R.id.tv_go_delivery://提醒发货
                    // When activity_type is 1 the user only sees a local notice and no reminder
                    // request is sent; other orders post a reminder to the server. The value must
                    // be non-null here, since intValue is called on it.
                    if (1 == recordsDTO.getActivity_type().intValue()) {
                        toast("已告知商家尽快安排发货");
                    } else {
                        onRemindTheShipment(recordsDTO.getOrder_sn());
                    }
                    break;
                case R.id.tv_go_pay://去支付
                    // The payment screen receives the order number, the amount converted to text,
                    // and the cancel time as its deadline.
                    bundle = new Bundle();
                    bundle.putString("orders", recordsDTO.getOrder_sn());
                    bundle.putString("money", "" + recordsDTO.getOrder_money());
                    bundle.putString("endTime", recordsDTO.getCancel_time());
                    AppApplication.openActivity(mActivity, PayImmediatelyActivity.class, bundle);
                    break;
                case R.id.tv_go_receipt://确认收货
                    // Receipt is confirmed only after the user accepts the dialog.
                    showTwoDialog("提示", "确定收到货了吗？", "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            onConfirmReceipt("" + recordsDTO.getOrder_sn());
                        }

                        @Override
                        public void leftClick() {

                        }
                    });

                    break;
                case R.id.tv_logistics://物流
                    //获取物流信息
                    if (!TextUtils.isEmpty(recordsDTO.getStatus_title())) {
                        //售后订单物流
                        bundle = new Bundle();
                        // After-sales rows use logistics type "2" with the service number, and
                        // ordinary orders use type "1" with the order number.
                        bundle.putString("type", "2");
                        bundle.putString("orders", "" + recordsDTO.getServer_no());
                        AppApplication.openActivity(mActivity, LogisticsActivity.class, bundle);
                    } else {
                        bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putString("orders", "" + recordsDTO.getOrder_sn());
                        AppApplication.openActivity(mActivity, LogisticsActivity.class, bundle);
                    }
                    break;
            }
        });
    }

    /**
     * 撤销售后申请
     */
    private void onApplicationCanceled(String mServerNo) {
        // Withdraws an after-sales application by the id sent in the request body. On success it
        // shows the server message, and autoRefresh reloads page 1 through the refresh listener.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/60cd8aacc535d"))
                .addParam("id", mServerNo)
                .build()
                .postBodyAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (null != data) {
                            try {
                                toast(msg);
                                srfLayout.autoRefresh();
                            } catch (Exception e) {
                                e.printStackTrace();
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
     * 订单详情
     */
    private void onGetOrderDetai(String mServerNo) {
        // Loads one order's full detail by order number, keeps it in mScoreOrderDetail and hands
        // it, with the same order number, to the evaluation screen. If parsing yields null,
        // nothing opens.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5d88ab98cbb1f"))
                .addParam("order_sn", mServerNo)
                .build()
                .getAsync(new ICallback<String>() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        if (null != data) {
                            try {
                                mScoreOrderDetail = JSONUtils.jsonString2Bean(data, ScoreOrderDetailBean.class);
                                if (null != mScoreOrderDetail) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("order_detail_info", mScoreOrderDetail);
                                    bundle.putString("order_sn", mServerNo);
                                    //订单评价
                                    AppApplication.openActivity(mActivity, WriteEvaluateActivity.class, bundle);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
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
     * 删除订单
     */
    private void onDeleteOrder(String mServerNo) {
        // Deletes an order by number, then shows the server message and reloads through
        // autoRefresh so that the list is rebuilt from page 1.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5dd6330bae65c"))
                .addParam("order_sn", mServerNo)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (null != data) {
                            try {
                                toast(msg);
                                srfLayout.autoRefresh();
                            } catch (Exception e) {
                                e.printStackTrace();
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
     * 确认收货
     */
    private void onConfirmReceipt(String mServerNo) {
        // Confirms receipt with the order number in the request body, then reloads so the list
        // reflects the new state under the current filter.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5dd63212b1c1b"))
                .addParam("order_sn", mServerNo)
                .build()
                .postBodyAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (null != data) {
                            try {
                                toast(msg);
                                srfLayout.autoRefresh();
                            } catch (Exception e) {
                                e.printStackTrace();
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
     * 提醒发货
     */
    private void onRemindTheShipment(String mServerNo) {
        // Only shows the server message; the list is not reloaded after a reminder.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5dd631e6d9ea8"))
                .addParam("order_sn", mServerNo)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (null != data) {
                            toast(msg);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * 取消订单
     */
    private void onCanseOrder(OrderListBean bean, int reasonId) {
        // Cancels the order with the reason id chosen in the popup, and reloads the list on
        // success.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5ddcb385e1ccd"))
                .addParam("order_sn", bean.getOrder_sn())
                .addParam("return_id", reasonId)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (null != data) {
                            toast(msg);
                            //刷新页面
                            srfLayout.autoRefresh();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * A "REFRESH_ORDER_LIST" string posted on the event bus reloads page 1 of the current tab.
     * Other strings reach the base class call but cause nothing here.
     */
    @Override
    public void onEventMainThread(String result) {
        super.onEventMainThread(result);
        switch (result) {
            case "REFRESH_ORDER_LIST"://刷新订单列表
                mPage = 1;
                //售后订单列表
                if ("6".equals(mParam1)) {
                    onGetAfterSalesOrder();
                } else {
                    onGetOrderList();
                }
                break;
        }
    }

    /**
     * 刷新订单列表
     */
    public void onRefreshOrderList(String orderTabId) {
        // Switches this fragment to another tab code and loads its first page at once. Unlike
        // updateArguments, it leaves the arguments Bundle unchanged, so a recreated fragment reads
        // the old code back in onAttach.
        mParam1 = orderTabId;
        mPage = 1;
        //售后订单列表
        if ("6".equals(mParam1)) {
            onGetAfterSalesOrder();
        } else {
            onGetOrderList();
        }
    }


    /**
     * Records a new tab code from a position in both the field and the arguments Bundle without
     * loading anything; for example, position 2 becomes "2".
     */
    public void updateArguments(int position) {
        mParam1 = position + "";
        Bundle args = getArguments();
        if (args != null) {
            args.putString(ARG_PARAM1, position + "");
        }
    }

    /**
     * Nothing is deferred to lazy loading, since loading is driven by onResume and the refresh
     * listeners.
     */
    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }
}
