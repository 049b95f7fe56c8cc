/*
 * Shows one points-redemption order, found by the order number passed in the intent, and offers
 * the actions that fit its status. At startup the top spacer is padded to the status bar height
 * and two separate async requests go out. The order detail callback parses a ScoreOrderDetailBean
 * into mScoreOrderDetail and fills the page through initAssignment. The user info callback stores
 * mShowInfo and shows the current points. The click handlers read these two fields; cancel, delete
 * and confirm-receipt post "REFRESH_ORDER_LIST" on EventBus and close the page, and a countdown
 * timer started for unpaid orders is released in onDestroy.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.AppConfig;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.model.UserInfo;
import com.ixvera.MengKeHealthy.pop.CancelOrderPopup;
import com.ixvera.MengKeHealthy.ui.mine.adapter.OrderDetailGoodsAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.ScoreOrderDetailBean;
import com.ixvera.MengKeHealthy.utils.TextViewUtil;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.DateUtil;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.TimerUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分记录详情
 */
public class RecordDetailsActivity extends BaseActivity {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_countdown_tips)
    TextView tvCountdownTips;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_cur_integral)
    TextView tvCurIntegral;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.iv_shop_message)
    ImageView ivShopMessage;
    @BindView(R.id.iv_shop_phone)
    ImageView ivShopPhone;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_view_reviews)
    TextView tvViewReviews;
    @BindView(R.id.rl_integral)
    RelativeLayout rlIntegral;
    @BindView(R.id.tv_money_integral)
    TextView tvMoneyIntegral;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_times)
    TextView tvPayTimes;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_go_pay)
    TextView tvGoPay;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;

    @BindView(R.id.tv_go_delivery)
    TextView tvGoDelivery;
    @BindView(R.id.tv_after_sales)
    TextView tvAfterSales;
    @BindView(R.id.tv_go_receipt)
    TextView tvGoReceipt;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;
    @BindView(R.id.tv_agree_refund)
    TextView tvAgreeRefund;
    @BindView(R.id.tv_agree_refuse)
    TextView tvAgreeRefuse;

    @BindView(R.id.ll_pay_times)
    LinearLayout llPayTimes;
    @BindView(R.id.ll_pay_money)
    LinearLayout llPayMoney;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.ll_cansel_reason)
    LinearLayout llCanselReason;
    @BindView(R.id.tv_sure_ship)
    TextView tvSureShip;
    @BindView(R.id.tv_payable_name)
    TextView tvPayableName;
    @BindView(R.id.tv_cansel_reason)
    TextView tvCanselReason;
    @BindView(R.id.tv_cansel_times)
    TextView tvCanselTimes;

    /**
     * Order number from the "order_number" extra. It is sent as order_sn by the detail, cancel and
     * delete requests, passed to the receipt and shipment-reminder requests by onClick, and shown
     * in the order number field.
     */
    private String mOrderNUmber;

    /**
     * Created only for an unpaid order whose cancel deadline is still ahead, so it can be null in
     * onDestroy.
     */
    private TimerUtil mTimerUtil;

    /**
     * Null until the detail request succeeds and parses; initAssignment and most click branches
     * read it.
     */
    private ScoreOrderDetailBean mScoreOrderDetail;

    /**
     * Built again on every initAssignment call, with the order status, order number and both money
     * values fixed at construction.
     */
    private OrderDetailGoodsAdapter mAdapter;

    /**
     * Set by getUserInfo; its score is passed on to the product page, so item clicks are ignored
     * while it is null.
     */
    private UserInfo mShowInfo;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_order_notes)
    TextView tvOrderNotes;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;

    /**
     * 获取传递过来的参数
     *
     * @param intent
     */
    @Override
    protected void getIntentData(Intent intent) {
        // If the extra is absent this stays null, and that value is what the later requests send
        // as order_sn.
        mOrderNUmber = intent.getStringExtra("order_number");
    }

    @Override
    protected void initViewsAndEvents() {
        // The spacer takes the status bar height so content starts below the transparent status
        // bar set by getStatusBarColor.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // The two requests run independently and either may finish first; only the item click
        // listener needs both results, and it checks mShowInfo when the tap happens.
        onGetOrderDetail();
        getUserInfo();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    /**
     * 订单详情
     */
    private void onGetOrderDetail() {
        // GET request keyed by order_sn; on success the raw JSON string arrives as data.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5d88ab98cbb1f"))
                .addParam("order_sn", mOrderNUmber)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    if (data != null) {
                        // If parsing gives null, the page stays unfilled. Any exception while
                        // filling it is printed and the user is told the detail could not be
                        // shown.
                        mScoreOrderDetail = JSONUtils.jsonString2Bean(data, ScoreOrderDetailBean.class);
                        if (mScoreOrderDetail != null) {
                            initAssignment();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    toast("订单详情加载失败");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * 处理显示  -1已取消  0待付款  1待发货（已付款）  2 待收货  3、4 已完成
     */
    private void initAssignment() {
        // Each branch sets the header text, icon and payment rows for its status, then calls
        // clearState before making its own buttons visible, so only that status's buttons remain.
        // A status outside -1 to 4 matches no branch, and the layout keeps its current visibility
        // while the shared fields below are still filled.
        switch (mScoreOrderDetail.getStatus()) {
            //已完成
            case 3:
            // Statuses 3 and 4 share one branch and show only the delete button.
            case 4:
                tvCountdownTips.setVisibility(View.GONE);
                llPayMoney.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                llPayTimes.setVisibility(View.VISIBLE);
                llCanselReason.setVisibility(View.GONE);
                tvState.setText("订单已完成");
                tvCountdown.setVisibility(View.GONE);
                ivIcon.setImageResource(R.mipmap.ic_order_completed);
                tvPayableName.setText("实付款");
                tvPayMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()));
                tvPayTimes.setText(mScoreOrderDetail.getPay_time());
                clearState();
                tvDelete.setVisibility(View.VISIBLE);
                break;
            //待收货
            case 2:
                tvCountdownTips.setVisibility(View.GONE);
                llPayMoney.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                llPayTimes.setVisibility(View.VISIBLE);
                llCanselReason.setVisibility(View.GONE);
                tvState.setText("订单待收货");
                tvCountdown.setText("卖家已发货等待买家收货");
                ivIcon.setImageResource(R.mipmap.ic_pending_receipt);
                tvPayableName.setText("实付款");
                tvPayMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()));
                tvPayTimes.setText(mScoreOrderDetail.getPay_time());
                clearState();
                tvLogistics.setVisibility(View.VISIBLE);
                tvGoReceipt.setVisibility(View.VISIBLE);
                break;
            //待发货
            case 1:
                tvCountdownTips.setVisibility(View.GONE);
                llPayMoney.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                llPayTimes.setVisibility(View.VISIBLE);
                llCanselReason.setVisibility(View.GONE);
                tvCountdown.setText("已付款，等待卖家发货");
                tvState.setText("订单待发货");
                ivIcon.setImageResource(R.mipmap.ic_to_be_delivered);
                tvPayableName.setText("实付款");
                tvPayMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()));
                tvPayTimes.setText(mScoreOrderDetail.getPay_time());
                clearState();
                tvGoDelivery.setVisibility(View.VISIBLE);
                break;
            //待付款
            case 0:
                llCanselReason.setVisibility(View.GONE);
                tvState.setText("订单待付款");
                tvCountdownTips.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(R.mipmap.order_money);
                try {
                    if (mScoreOrderDetail.getCancel_time() != 0) {
                        // cancel_time is treated as seconds, so multiplying by 1000 gives
                        // milliseconds; the string goes through DateUtil and the current time is
                        // subtracted to get the time left. For example, a remainder of 90000 ms
                        // gives a 90-second countdown.
                        long timeDiff = DateUtil.getInstance().stringToLong("" + mScoreOrderDetail.getCancel_time() * 1000L) - System.currentTimeMillis();
                        // Only a deadline still in the future starts a countdown; a zero
                        // cancel_time or a passed deadline leaves tvCountdown with its previous
                        // text.
                        if (timeDiff > 0) {
                            // The duration goes through the static TimerUtil.millisInFuture field,
                            // so it must be set before the timer is constructed.
                            TimerUtil.millisInFuture = timeDiff;
                            mTimerUtil = new TimerUtil(tvCountdown);
                            mTimerUtil.halfHourTimers();
                        }
                    }
                } catch (Exception e) {
                    // A parse failure only skips the countdown; the rest of the unpaid branch
                    // still runs.
                    e.printStackTrace();
                }
                tvPayableName.setText("应付款");
                // An unpaid order has no pay amount, type or time yet, so those rows are hidden
                // and cancel and pay buttons are shown instead.
                llPayMoney.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
                llPayTimes.setVisibility(View.GONE);
                clearState();
                tvCancel.setVisibility(View.VISIBLE);
                tvGoPay.setVisibility(View.VISIBLE);
                break;
            //已取消
            case -1:
                tvCountdownTips.setVisibility(View.GONE);
                tvCountdown.setVisibility(View.GONE);
                llPayMoney.setVisibility(View.VISIBLE);
                llCanselReason.setVisibility(View.GONE);
                // Cancel time is converted from seconds to milliseconds before formatting, the
                // same scaling as the countdown above.
                tvCanselTimes.setText(DateUtil.stampToDate(1000L * mScoreOrderDetail.getCancel_time() + ""));
                tvState.setText("订单已取消");
                ivIcon.setImageResource(R.mipmap.ic_order_completed);
                tvPayableName.setText("应付款");
                tvPayMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()));
                // This later GONE overrides the VISIBLE set at the start of the branch, so the pay
                // amount row ends up hidden for cancelled orders.
                llPayMoney.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
                llPayTimes.setVisibility(View.GONE);
                // Whether the pay time row shows depends on whether the cancelled order has a pay
                // time.
                if (StringUtils.isEmpty(mScoreOrderDetail.getPay_time())) {
                    llPayTimes.setVisibility(View.GONE);
                } else {
                    llPayTimes.setVisibility(View.VISIBLE);
                    tvPayTimes.setText(mScoreOrderDetail.getPay_time());
                }
                clearState();
                tvDelete.setVisibility(View.VISIBLE);
                break;
        }

        // Pay type is filled only for statuses 1 to 4 that have a pay time; statuses 0 and -1 hide
        // the type row anyway.
        if (!StringUtils.isEmpty(mScoreOrderDetail.getPay_time()) && (mScoreOrderDetail.getStatus() == 1 || mScoreOrderDetail.getStatus() == 2 || mScoreOrderDetail.getStatus() == 3 || mScoreOrderDetail.getStatus() == 4)) {
            if (!StringUtils.isEmpty(mScoreOrderDetail.getPay_time())) {
                tvPayType.setText(mScoreOrderDetail.getPay_type());
            }
        }
        //订单基本信息
        if (mScoreOrderDetail.getOrder_info() != null) {
            ScoreOrderDetailBean.OrderInfoDTO orderInfo = mScoreOrderDetail.getOrder_info();
            tvTag.setText(orderInfo.getLabel_name());
            // Sex 1 adds the "Mr" suffix and 2 the "Ms" suffix; any other value shows the bare
            // name.
            if (orderInfo.getSex() == 1) {
                tvName.setText(orderInfo.getReceiver_name() + "(先生)");
            } else if (orderInfo.getSex() == 2) {
                tvName.setText(orderInfo.getReceiver_name() + "(女士)");
            } else {
                tvName.setText(orderInfo.getReceiver_name());
            }
            tvPhone.setText(orderInfo.getReceiver_mobile());
            // The four parts are joined with no separators; by Java string concatenation a null
            // part would appear as the text "null".
            String address = orderInfo.getProvince() + orderInfo.getCity() + orderInfo.getDistrict() + orderInfo.getReceiver_address();
            tvAddress.setText(address);
        }

        // Points spent are shown as a deduction, e.g. 200 becomes "-200".
        tvMoneyIntegral.setText("-" + mScoreOrderDetail.getIntegral_reduce());

        mAdapter = new OrderDetailGoodsAdapter(mScoreOrderDetail.getStatus(), mOrderNUmber, mScoreOrderDetail.getPayable_money() + "", mScoreOrderDetail.getOrder_money() + "");
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        // Replaces the adapter's list with the order's goods.
        mAdapter.setNewInstance(mScoreOrderDetail.getOrder_goods_list());

        // Opens the product page with the tapped item's goods id and the user's points as strings.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mShowInfo == null) {
                return;
            }
            Bundle bundle1 = new Bundle();
            bundle1.putString("id", mAdapter.getData().get(position).getGoods_id() + "");
            bundle1.putString("score", mShowInfo.getScore() + "");
            AppApplication.openActivity(mActivity, ProductDetailActivity.class, bundle1);
        });

        // This total uses payable_money, while the pay amount and total price fields use
        // order_money.
        tvMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getPayable_money()));

        //邮费
        if (mScoreOrderDetail.getOrder_info() != null) {
            // Shipping cost comes from order_info and is skipped when that is null.
            tvAllMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getOrder_info().getExpress_price()));
        }

        // The formatted order money is built three times; the span covers its last three
        // characters with size 11, e.g. for "12.50" start is 2 and end is 5, covering ".50".
        SpannableString ss = TextViewUtil.getSizeSpanSpToPx(mActivity, ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()).toString(), ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()).toString().length() - 3, ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()).toString().length(), 11);
        tvTotalPrice.setText(ss);

        // Shows "none" when there is no order_info or the remark is empty.
        if (mScoreOrderDetail.getOrder_info() == null || StringUtils.isEmpty(mScoreOrderDetail.getOrder_info().getRemark())) {
            tvOrderNotes.setText("无");
        } else {
            tvOrderNotes.setText(mScoreOrderDetail.getOrder_info().getRemark());
        }

        //订单编号
        tvOrderNumber.setText(mOrderNUmber);
        // Create time is shown as returned, with no formatting.
        tvOrderTime.setText(mScoreOrderDetail.getCreate_time());
    }

    /**
     * 获取积分
     */
    private void getUserInfo() {
        // Posts the user_id of the userInfo field inherited from the base activity.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("v1/5c78c4772da97"))
                .addParam("user_id", userInfo.getUser_id())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                // If parsing returns null, getScore throws inside the try, the empty catch
                // swallows it, the points label keeps its text, and item clicks stay disabled.
                mShowInfo = JSONUtils.jsonString2Bean(s, UserInfo.class);

                try {
                    tvCurIntegral.setText("当前积分：" + mShowInfo.getScore());
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating tvCountdown after the page is gone.
        if (mTimerUtil != null) {
            mTimerUtil.onDestroy();
        }
    }

    /**
     * 清空状态
     */
    public void clearState() {
        // Hides all nine action buttons. initAssignment never shows tvLookOrder, tvAfterSales or
        // tvEvaluation again, and it does not touch the refund buttons.
        tvGoDelivery.setVisibility(View.GONE);
        tvGoPay.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvLookOrder.setVisibility(View.GONE);

        tvLogistics.setVisibility(View.GONE);
        tvAfterSales.setVisibility(View.GONE);
        tvGoReceipt.setVisibility(View.GONE);
        tvEvaluation.setVisibility(View.GONE);
    }

    /**
     * ButterKnife routes taps on these nine ids here; each id has its own case below.
     */
    @OnClick({R.id.iv_back, R.id.tv_go_delivery, R.id.tv_cancel, R.id.tv_go_receipt, R.id.tv_delete, R.id.tv_evaluation, R.id.tv_go_pay, R.id.tv_logistics, R.id.tv_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:

                // The popup opens at the bottom of the window; the reason type the user picks is
                // sent as return_id.
                CancelOrderPopup popup = new CancelOrderPopup(mActivity);
                popup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                popup.setReasonOnClick((reasonType, content) -> {
                    onCancelOrder(reasonType);
                });

                break;

            case R.id.tv_copy:
                // Copies the text shown in the order number field, which is mOrderNUmber, as plain
                // text with a null label.
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(null, tvOrderNumber.getText().toString());
                cmb.setPrimaryClip(mClipData);
                toast("复制成功");
                break;
            case R.id.tv_delete:
                //删除订单
                showTwoDialog("提示", "确认删除订单？", "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        onDeletOrder();
                    }

                    @Override
                    public void leftClick() {

                    }
                });
                break;
            case R.id.tv_evaluation:
                Bundle bundle1 = new Bundle();
                // The whole detail bean is passed as a Serializable, along with the order number.
                bundle1.putSerializable("order_detail_info", mScoreOrderDetail);
                bundle1.putString("order_sn", mOrderNUmber);
                AppApplication.openActivity(mActivity, WriteEvaluateActivity.class, bundle1);
                break;

            case R.id.tv_go_delivery:
                // For activity_type 1 only a local toast is shown and no request is made; any
                // other type calls the reminder endpoint.
                if (1 == mScoreOrderDetail.getActivity_type()) {
                    toast("已告知商家尽快安排发货");
                } else {
                    onRemindTheShipment(mOrderNUmber);
                }
                break;
            case R.id.tv_go_pay:
                Bundle bundle = new Bundle();
                bundle.putString("orders", mOrderNUmber);
                bundle.putString("money", mScoreOrderDetail.getOrder_money() + "");
                // endTime is the raw cancel_time in seconds, not the milliseconds computed for the
                // countdown.
                bundle.putString("endTime", mScoreOrderDetail.getCancel_time() + "");
                bundle.putString("type", "1");
                // The pay page also gets the full detail serialized as JSON; type "1" is a fixed
                // value.
                bundle.putString("jsonInfo", JSONUtils.toJsonString(mScoreOrderDetail));
                AppApplication.openActivity(mActivity, PayImmediatelyActivity.class, bundle);

                break;
            case R.id.tv_go_receipt:
                showTwoDialog("提示", "确定收到货了吗？", "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        onConfirmReceipt(mOrderNUmber + "");
                    }

                    @Override
                    public void leftClick() {

                    }
                });
                break;
            case R.id.tv_logistics:
                // A non-empty status_title selects type "2" keyed by server_no; otherwise type "1"
                // keyed by the order's own order_sn.
                if (!TextUtils.isEmpty(mScoreOrderDetail.getStatus_title())) {
                    Bundle b = new Bundle();
                    b.putString("type", "2");
                    b.putString("orders", mScoreOrderDetail.getServer_no() + "");
                    AppApplication.openActivity(mActivity, LogisticsActivity.class, b);
                } else {
                    Bundle b1 = new Bundle();
                    b1.putString("type", "1");
                    b1.putString("orders", mScoreOrderDetail.getOrder_sn() + "");
                    AppApplication.openActivity(mActivity, LogisticsActivity.class, b1);
                }
                break;
        }
    }

    /**
     * 确认收货
     *
     * @param orderNumber
     */
    private void onConfirmReceipt(String orderNumber) {
        // Unlike the other actions this request uses postBodyAsync; success requires non-null data
        // before the list refresh is broadcast and the page closes.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5dd63212b1c1b"))
                .addParam("order_sn", orderNumber)
                .build().postBodyAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    if (data != null) {
                        toast(msg);
                        EventBus.getDefault().post("REFRESH_ORDER_LIST");
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
    private void onRemindTheShipment(String orderNumber) {
        // Only shows the server message; the page stays open and nothing is refreshed.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5dd631e6d9ea8"))
                .addParam("order_sn", orderNumber)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {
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
     * 取消积分订单
     */
    private void onCancelOrder(int reasonType) {
        // Cancels with the chosen reason; on non-null data it broadcasts the list refresh and
        // closes, the same as confirm receipt.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5ddcb385e1ccd"))
                .addParam("order_sn", mOrderNUmber)
                .addParam("return_id", reasonType)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {
                    toast(msg);
                    EventBus.getDefault().post("REFRESH_ORDER_LIST");
                    finish();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * 删除积分订单
     */
    private void onDeletOrder() {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5dd6330bae65c"))
                .addParam("order_sn", mOrderNUmber)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    if (data != null) {
                        // Shows a fixed "order deleted" text rather than the server message.
                        toast("删除订单成功");

                        EventBus.getDefault().post("REFRESH_ORDER_LIST");
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    @Override
    public void onEventMainThread(String status) {
        super.onEventMainThread(status);
        // Any "REFRESH_ORDER_LIST" event closes this page; other strings are handled only by the
        // base class.
        if (status.equals("REFRESH_ORDER_LIST")) {
            finish();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // Layout that supplies every @BindView id above.
        return R.layout.activity_record_details;
    }
}
