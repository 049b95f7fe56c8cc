/*
 * Shows the details of one order and the actions allowed on it. The order number comes from the
 * launching intent, and onGetOrderDetail fetches the order by that number and parses the JSON into
 * mScoreOrderDetail. initAssignment then reads that bean to pick the header text, icon, countdown
 * and action buttons for the order status, and to fill the merchant, address, goods list and price
 * views. onClick turns the visible buttons into follow-up screens or POST requests such as confirm
 * receipt, remind shipment, cancel and delete. Requests that change the order post
 * "REFRESH_ORDER_LIST" on the default EventBus and close this screen. The countdown timers started
 * for statuses 0 and 2 are stopped in onDestroy.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.common.Goto;
import com.ixvera.MengKeHealthy.pop.CancelOrderPopup;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.OrderDetailGoodsAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.ScoreOrderDetailBean;
import com.ixvera.MengKeHealthy.utils.TextViewUtil;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.DateUtil;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.ShopTimerUtil;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.TimerUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情界面
 */
public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_countdown_tips)
    TextView tvCountdownTips;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_payable_name)
    TextView tvPayableName;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_times)
    TextView tvPayTimes;
    @BindView(R.id.tv_cansel_reason)
    TextView tvCanselReason;
    @BindView(R.id.tv_cansel_times)
    TextView tvCanselTimes;
    @BindView(R.id.ll_cansel_reason)
    LinearLayout llCanselReason;
    @BindView(R.id.ll_pay_money)
    LinearLayout llPayMoney;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.ll_pay_times)
    LinearLayout llPayTimes;

    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.ll_sender)
    LinearLayout llSender;
    @BindView(R.id.rv_show_img)
    RoundedImageView rvShowImg;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.iv_shop_phone)
    ImageView ivShopPhone;
    @BindView(R.id.iv_shop_message)
    ImageView ivShopMessage;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_notes)
    TextView tvOrderNotes;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_go_pay)
    TextView tvGoPay;
    @BindView(R.id.tv_go_delivery)
    TextView tvGoDelivery;
    @BindView(R.id.tv_sure_ship)
    TextView tvSureShip;
    @BindView(R.id.tv_agree_refund)
    TextView tvAgreeRefund;
    @BindView(R.id.tv_agree_refuse)
    TextView tvAgreeRefuse;
    @BindView(R.id.tv_view_reviews)
    TextView tvViewReviews;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_after_sales)
    TextView tvAfterSales;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_address)
    ImageView ivAddress;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_go_receipt)
    TextView tvGoReceipt;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;

    /**
     * Order number read from the "order_number" extra; every request sends it as "order_sn", and
     * it is also shown in tvOrderNumber and passed on to the payment, logistics and evaluation
     * screens.
     */
    private String mOrderNUmber;
    /**
     * Parsed order detail, null until a load succeeds; initAssignment and most click handlers read
     * it, so those handlers depend on the detail having loaded.
     */
    private ScoreOrderDetailBean mScoreOrderDetail;
    /**
     * A new adapter is created on each call to initAssignment, so a reload replaces the list
     * rather than adding to it.
     */
    private OrderDetailGoodsAdapter mAdapter;
    /**
     * Payment countdown, created only for status 0 when the cancel deadline is still in the
     * future; onDestroy stops it if it exists.
     */
    private TimerUtil mTimerUtil;

    /**
     * A transparent status bar lets the page draw under it; viewTop is then sized to the bar
     * height in initViewsAndEvents.
     */
    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects all @BindView fields and wires the @OnClick handler from this activity's view
        // tree.
        ButterKnife.bind(this);
    }

    @Override
    protected void getIntentData(Intent data) {
        // getStringExtra returns null when the extra is missing, and the null is then used as the
        // order number in every request.
        mOrderNUmber = data.getStringExtra("order_number");
    }

    @Override
    protected void initViewsAndEvents() {
        // Sets the spacer at the top to the status bar height, so content under the transparent
        // bar starts below it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        onGetOrderDetail();
    }

    private void onGetOrderDetail() {
        // GET request for one order by its number; the response body string is handed to
        // onSuccess.
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5d88ab98cbb1f"))
                .addParam("order_sn", mOrderNUmber)
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // A null body does nothing here: no toast, and the views keep their layout
                        // defaults.
                        if (data != null) {
                            try {
                                // If the parser returns null, initAssignment is skipped and the
                                // screen stays unfilled without a message.
                                mScoreOrderDetail = JSONUtils.jsonString2Bean(data, ScoreOrderDetailBean.class);
                                if (mScoreOrderDetail != null) {
                                    // Any exception thrown while filling the views lands in the
                                    // catch below, which tells the user the detail could not be
                                    // shown.
                                    initAssignment();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                toast("订单详情加载失败");
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Shows the server's message as given.
                        toast(msg);
                    }
                });
    }

    /**
     * Receipt countdown, created only for status 2 when the receive deadline is still ahead;
     * onDestroy stops it if it exists.
     */
    private ShopTimerUtil shopTimerUtil;

    private void initAssignment() {
        // Hides every action button first, so each status branch only has to turn on its own
        // buttons; for example, status 2 ends with tvGoReceipt visible, plus tvLogistics when the
        // express record has shipping_type 1.
        clearState();
        // Statuses 0 to 4 each have a branch; any other value, negative ones included, falls to
        // the cancelled branch under default.
        switch (mScoreOrderDetail.getStatus()) {
            case 0:// 待支付
                llCanselReason.setVisibility(View.GONE);
                tvState.setText("订单待付款");
                tvCountdownTips.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(R.mipmap.order_money);
                //计算倒计时
                try {
                    // A cancel_time of 0 means no deadline, so no timer starts and tvCountdown
                    // keeps the text from the layout.
                    if (mScoreOrderDetail.getCancel_time() != 0) {
                        DateUtil dateUtil = DateUtil.getInstance();
                        // cancel_time is in seconds, and the 1000L factor turns it into
                        // milliseconds using long arithmetic; the result passes through
                        // DateUtil.stringToLong as a string before the clock is subtracted.
                        Long stampToDate = dateUtil.stringToLong("" + mScoreOrderDetail.getCancel_time() * 1000L);
                        long differ_time = stampToDate - System.currentTimeMillis();
                        // Example: a deadline 600 seconds ahead gives differ_time = 600000 ms and
                        // starts the timer, while a deadline already past gives a value of 0 or
                        // less and no timer.
                        if (differ_time > 0) {
                            // millisInFuture is a static field, shared by every TimerUtil, and it
                            // is assigned before the new timer is built.
                            TimerUtil.millisInFuture = differ_time;
                            mTimerUtil = new TimerUtil(tvCountdown);
                            mTimerUtil.halfHourTimers();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvPayableName.setText("应付款");
                llPayMoney.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
                llPayTimes.setVisibility(View.GONE);
                clearState();
                tvCancel.setVisibility(View.VISIBLE);//取消订单
                tvGoPay.setVisibility(View.VISIBLE);//去付款
                break;
            case 1:// 待发货
                tvCountdownTips.setVisibility(View.GONE);
                llPayMoney.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                llPayTimes.setVisibility(View.VISIBLE);
                llCanselReason.setVisibility(View.GONE);
                tvState.setText("订单待发货");
                ivIcon.setImageResource(R.mipmap.ic_to_be_delivered);
                tvPayableName.setText("实付款");
                // Amounts are formatted with ArithUtils.saveSecond and prefixed with the yuan
                // sign; the same pattern repeats in the later branches.
                tvPayMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()));
                tvPayTimes.setText(mScoreOrderDetail.getPay_time());
                clearState();
                tvGoDelivery.setVisibility(View.VISIBLE);//提醒发货
                break;
            case 2:// 待收货
                tvCountdownTips.setVisibility(View.GONE);
                llPayMoney.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                llPayTimes.setVisibility(View.VISIBLE);
                llCanselReason.setVisibility(View.GONE);
                tvState.setText("订单待收货");
                try {
                    if (mScoreOrderDetail.getOrder_receive_time() != 0) {
                        // order_receive_time is also in seconds; unlike the status 0 branch, it is
                        // compared with the clock directly, without going through a string.
                        long receive_time = mScoreOrderDetail.getOrder_receive_time() * 1000L;
                        long differ_time = receive_time - System.currentTimeMillis();
                        if (differ_time > 0) {
                            ShopTimerUtil.millisInFuture = differ_time;
                            shopTimerUtil = new ShopTimerUtil(tvCountdown);
                            shopTimerUtil.halfHourTimers();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ivIcon.setImageResource(R.mipmap.ic_pending_receipt);
                tvPayableName.setText("实付款");
                tvPayMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()));
                tvPayTimes.setText(mScoreOrderDetail.getPay_time());
                clearState();
                // The logistics button is shown only when an express record exists and its
                // shipping_type is 1; otherwise it stays hidden.
                if (mScoreOrderDetail.getGoods_expres() != null && mScoreOrderDetail.getGoods_expres().getShipping_type() == 1) {
                    tvLogistics.setVisibility(View.VISIBLE);//物流信息
                } else {
                    tvLogistics.setVisibility(View.GONE);//物流信息
                }
                tvGoReceipt.setVisibility(View.VISIBLE);//确认收货
                break;
            case 3:// 待评价
                tvCountdownTips.setVisibility(View.GONE);
                llPayMoney.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                llPayTimes.setVisibility(View.VISIBLE);
                llCanselReason.setVisibility(View.GONE);
                tvState.setText("订单待评价");
                // In this status tvCountdown carries a fixed hint instead of a timer.
                tvCountdown.setText("您的评价将会给其他买家参考");
                ivIcon.setImageResource(R.mipmap.ic_comment);
                tvPayableName.setText("实付款");
                tvPayMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()));
                tvPayTimes.setText(mScoreOrderDetail.getPay_time());
                clearState();
                if (mScoreOrderDetail.getGoods_expres() != null && mScoreOrderDetail.getGoods_expres().getShipping_type() == 1) {
                    tvLogistics.setVisibility(View.VISIBLE);//物流信息
                } else {
                    tvLogistics.setVisibility(View.GONE);//物流信息
                }
                tvEvaluation.setVisibility(View.VISIBLE);
                break;
            case 4:// 已完成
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
                tvDelete.setVisibility(View.VISIBLE);//删除订单
                break;
            default:// 已取消
                tvCountdownTips.setVisibility(View.GONE);
                tvCountdown.setVisibility(View.GONE);
                llPayMoney.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                llPayTimes.setVisibility(View.VISIBLE);
                llCanselReason.setVisibility(View.GONE);
                // The cancel time in seconds is multiplied by 1000 and turned into a string for
                // DateUtil.stampToDate.
                tvCanselTimes.setText(DateUtil.stampToDate(1000L * mScoreOrderDetail.getCancel_time() + ""));
                tvState.setText("订单已取消");
                ivIcon.setImageResource(R.mipmap.ic_order_completed);
                tvPayableName.setText("应付款");
                tvPayMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()));
                // The three payment rows are hidden again here; after that only the pay time row
                // can come back, and only when pay_time is non-empty.
                llPayMoney.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
                llPayTimes.setVisibility(View.GONE);
                if (StringUtils.isEmpty(mScoreOrderDetail.getPay_time())) {
                    llPayTimes.setVisibility(View.GONE);
                } else {
                    llPayTimes.setVisibility(View.VISIBLE);
                    tvPayTimes.setText(mScoreOrderDetail.getPay_time());
                }
                clearState();
                tvDelete.setVisibility(View.VISIBLE);//删除订单
                break;
        }
        // The payment method is filled only for statuses 1 to 4 that have a pay time, so status 0
        // and the cancelled branch never set tvPayType here.
        if (!StringUtils.isEmpty(mScoreOrderDetail.getPay_time())) {
            switch (mScoreOrderDetail.getStatus()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    if (!StringUtils.isEmpty(mScoreOrderDetail.getPay_time())) {
                        tvPayType.setText(mScoreOrderDetail.getPay_type());
                    }
                    break;
            }
        }
        // The merchant card appears only when a sender is present; its avatar, company title, name
        // and address come from that sender.
        if (mScoreOrderDetail.getSender() != null) {//联系商家
            llSender.setVisibility(View.VISIBLE);
            ScoreOrderDetailBean.SenderDTO sender = mScoreOrderDetail.getSender();
            ImageUtils.getPic(sender.getAvatar(), rvShowImg, mActivity);
            tvShopTitle.setText(sender.getComp_name());
            tvShopName.setText(sender.getName());
            // The address parts are joined without separators, in the order province, city, area,
            // street address.
            String address = sender.getProvince() + sender.getCity() + sender.getArea() + sender.getAddress();
            tvShopAddress.setText(address);
        } else {
            llSender.setVisibility(View.GONE);
        }
        // Without order_info the receiver views keep their layout text, and the freight and remark
        // code further down also checks for this case.
        if (mScoreOrderDetail.getOrder_info() != null) {//收货地址
            ScoreOrderDetailBean.OrderInfoDTO orderInfo = mScoreOrderDetail.getOrder_info();
            tvTag.setText(orderInfo.getLabel_name());
            // sex 1 adds "(先生)" to the name, sex 2 adds "(女士)", and any other value shows the bare
            // name.
            if (orderInfo.getSex() == 1) {
                tvName.setText(orderInfo.getReceiver_name() + "(先生)");
            } else if (orderInfo.getSex() == 2) {
                tvName.setText(orderInfo.getReceiver_name() + "(女士)");
            } else {
                tvName.setText(orderInfo.getReceiver_name());
            }
            tvPhone.setText(orderInfo.getReceiver_mobile());
            String address = orderInfo.getProvince() + orderInfo.getCity() + orderInfo.getDistrict() + orderInfo.getReceiver_address();
            tvAddress.setText(address);
        }
        // The adapter gets the status, the order number, and the payable and order amounts as
        // strings, so each row can act on them.
        mAdapter = new OrderDetailGoodsAdapter(mScoreOrderDetail.getStatus(), mOrderNUmber, mScoreOrderDetail.getPayable_money() + "", mScoreOrderDetail.getOrder_money() + "");
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        mAdapter.setNewInstance(mScoreOrderDetail.getOrder_goods_list());
        // Tapping a goods row opens ShopDetailsActivity, with that row's goods_id as a string
        // under "prodId".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("prodId", mAdapter.getData().get(position).getGoods_id() + "");
            openActivity(ShopDetailsActivity.class, bundle);
        });
        // Adds up the shop_price strings of all goods lines for the subtotal; for example "12.50"
        // and "7.5" give 20.0. A non-numeric price or a null list throws, and the catch in
        // onSuccess reports that the detail failed to load.
        double dMoney = 0;
        for (int i = 0; i < mScoreOrderDetail.getOrder_goods_list().size(); i++) {
            dMoney += Float.parseFloat(mScoreOrderDetail.getOrder_goods_list().get(i).getShop_price());
        }
        tvMoney.setText("¥" + ArithUtils.saveSecond(dMoney));
        if (mScoreOrderDetail.getOrder_info() != null) {
            // The freight amount comes from order_info, so tvAllMoney is left unchanged when
            // order_info is missing.
            tvAllMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getOrder_info().getExpress_price()));
        }
        String allPrice = ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()).toString();
        // Applies the 11-size span to the last three characters of the total; for "128.50" that
        // covers indices 3 to 6, which is ".50".
        SpannableString spannableString = TextViewUtil.getSizeSpanSpToPx(mActivity, allPrice, allPrice.length() - 3, allPrice.length(), 11);
        tvTotalPrice.setText(spannableString);
        // A missing order_info or an empty remark shows "无" in place of the note.
        if (mScoreOrderDetail.getOrder_info() == null || StringUtils.isEmpty(mScoreOrderDetail.getOrder_info().getRemark())) {
            tvOrderNotes.setText("无");
        } else {
            tvOrderNotes.setText(mScoreOrderDetail.getOrder_info().getRemark());
        }
        tvOrderNumber.setText(mOrderNUmber);
        // The creation time is shown exactly as the server sends it.
        tvOrderTime.setText(mScoreOrderDetail.getCreate_time());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops only the timers that were created, since each one exists only when its status
        // branch found a future deadline.
        if (mTimerUtil != null) {
            mTimerUtil.onDestroy();
        }
        if (shopTimerUtil != null) {
            shopTimerUtil.onDestroy();
        }
    }

    /**
     * Hides all nine status action buttons; tvAgreeRefund, tvAgreeRefuse and tvViewReviews are
     * left as they are.
     */
    public void clearState() {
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
     * Only the listed ids reach this handler; tv_look_order and tv_after_sales, for example, have
     * no case here.
     */
    @OnClick({R.id.iv_back, R.id.tv_evaluation, R.id.tv_cancel, R.id.tv_copy, R.id.tv_delete, R.id.iv_shop_phone, R.id.iv_shop_message, R.id.tv_logistics, R.id.tv_go_pay,
            R.id.tv_go_delivery, R.id.tv_go_receipt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_logistics:
                // A non-empty status_title opens logistics with type "2" and the server_no;
                // otherwise type "1" is sent with the order number.
                if (!TextUtils.isEmpty(mScoreOrderDetail.getStatus_title())) {
                    Bundle bundleLogistics = new Bundle();
                    bundleLogistics.putString("type", "2");
                    bundleLogistics.putString("orders", mScoreOrderDetail.getServer_no() + "");
                    AppApplication.openActivity(mActivity, LogisticsActivity.class, bundleLogistics);
                    return;
                }
                Bundle bundleLogistics = new Bundle();
                bundleLogistics.putString("type", "1");
                bundleLogistics.putString("orders", mOrderNUmber + "");
                AppApplication.openActivity(mActivity, LogisticsActivity.class, bundleLogistics);
                break;
            case R.id.tv_cancel://取消订单
                // The popup is shown at the bottom of the window, and the reason it reports is
                // sent by onCancelOrder as return_id.
                CancelOrderPopup cancelOrderPopup = new CancelOrderPopup(mActivity);
                cancelOrderPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                cancelOrderPopup.setReasonOnClick((parent, text) -> onCancelOrder(parent));
                break;
            case R.id.tv_go_pay://去付款
                Bundle bundles = new Bundle();
                // The payment screen receives the order number, the order amount and the raw
                // cancel_time in seconds as "endTime".
                bundles.putString("orders", mOrderNUmber);
                bundles.putString("money", mScoreOrderDetail.getOrder_money() + "");
                bundles.putString("endTime", "" + mScoreOrderDetail.getCancel_time());
                AppApplication.openActivity(mActivity, PayImmediatelyActivity.class, bundles);
                break;
            case R.id.tv_go_delivery://提醒发货
                // For activity_type 1 the reminder is only a local toast, and no request is sent.
                if (1 == mScoreOrderDetail.getActivity_type()){
                    toast("已告知商家尽快安排发货");
                    return;
                }
                onRemindTheShipment(mOrderNUmber);
                break;
            case R.id.tv_go_receipt:
                // The receipt request is sent only when the right button is chosen; the left one
                // does nothing.
                showTwoDialog("提示",
                        "确定收到货了吗？",
                        "取消",
                        "确定",
                        new QuickActivity.IDialogListener() {
                            @Override
                            public void rightClick() {
                                onConfirmReceipt(mOrderNUmber + "");
                            }

                            @Override
                            public void leftClick() {

                            }
                        });
                break;
            case R.id.iv_shop_phone:
                // The dialog shows the merchant phone number as its message; the right button
                // dials it and the left one closes the dialog.
                if (mScoreOrderDetail.getSender() != null) {
                    showTwoDialog("",
                            mScoreOrderDetail.getSender().getPhone(),
                            "取消",
                            "确定",
                            new QuickActivity.IDialogListener() {
                                @Override
                                public void rightClick() {
                                    Goto.toDialMobile(mActivity, mScoreOrderDetail.getSender().getPhone());
                                }

                                @Override
                                public void leftClick() {
                                    dismissQuickDialog();
                                }
                            });
                }
                break;
            case R.id.iv_shop_message://商家消息
                if (mScoreOrderDetail.getSender() != null) {
                    // Opens a chat with the merchant, using the sender's user_id as a string and
                    // the company name.
                    startChatActivity(mScoreOrderDetail.getSender().getUser_id() + "", mScoreOrderDetail.getSender().getComp_name());
                }
                break;
            case R.id.tv_delete://删除
                // Deletion runs only after the user confirms in the dialog.
                showTwoDialog("提示",
                        "确认删除订单？",
                        "取消",
                        "确定",
                        new QuickActivity.IDialogListener() {
                            @Override
                            public void rightClick() {
                                onDeletOrder();
                            }

                            @Override
                            public void leftClick() {
                            }
                        });
                break;
            case R.id.tv_copy:
                // Copies whatever tvOrderNumber currently shows, which is the order number once
                // initAssignment has run.
                ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, tvOrderNumber.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                toast("复制成功");
                break;
            case R.id.tv_evaluation:
                Bundle orderDetailInfo = new Bundle();
                // The whole parsed bean is passed as a Serializable, together with the order
                // number, to the evaluation screen.
                orderDetailInfo.putSerializable("order_detail_info", mScoreOrderDetail);
                orderDetailInfo.putString("order_sn", mOrderNUmber);
                openActivity(WriteEvaluateActivity.class, orderDetailInfo);
                break;
        }
    }

    private void onConfirmReceipt(String orderSn) {
        // Sends the order number as a POST body; on success it shows the server message, tells
        // listeners to refresh the order list, and closes this screen.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5dd63212b1c1b"))
                .addParam("order_sn", orderSn)
                .build()
                .postBodyAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // A null body leaves the screen open, and no refresh event is posted.
                        if (data != null) {
                            try {
                                toast(msg);
                                EventBus.getDefault().post("REFRESH_ORDER_LIST");
                                finish();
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

    private void onRemindTheShipment(String orderSn) {
        // Sends the reminder request and only shows the server's message; the page is not
        // reloaded.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5dd631e6d9ea8")).addParam("order_sn", orderSn).build().postAsync(new ICallback<String>() {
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

    private void onCancelOrder(int parent) {
        // Sends the order number with the reason index from the cancel popup; on success it posts
        // the refresh event and closes the screen.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5ddcb385e1ccd"))
                .addParam("order_sn", mOrderNUmber)
                .addParam("return_id", parent)
                .build()
                .postAsync(new ICallback<String>() {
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

    private void onDeletOrder() {
        // On success it shows a fixed success toast, posts the refresh event and closes the
        // screen; a null body does nothing.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5dd6330bae65c")).addParam("order_sn", mOrderNUmber).build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (data != null) {
                    try {
                        toast("删除订单成功");
                        EventBus.getDefault().post("REFRESH_ORDER_LIST");
                        finish();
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

    @Override
    public void onEventMainThread(String strObj) {
        super.onEventMainThread(strObj);
        // Any "REFRESH_ORDER_LIST" string received here, including one posted from another screen,
        // closes this screen.
        if (strObj.equals("REFRESH_ORDER_LIST")) {
            finish();
        }
    }
}
