/*
 * Shows one after-sales request (refund or return) to the merchant and lets them accept or refuse
 * it. Each onResume posts the order number from the intent to the server, parses the reply into
 * mScoreOrderDetail, and initAssignment lays out the screen from its status. Accept and refuse run
 * through two popups built once in initPop. When accepting a return, the merchant first picks an
 * address in AddressManageActivity, and onActivityResult feeds that address into applyAgreeShop. A
 * successful accept or refuse posts "REFRESH_ORDER_LIST" on EventBus and closes the screen, and
 * the same event arriving from elsewhere also closes it.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.pop.AgreeRefundPop;
import com.ixvera.MengKeHealthy.pop.AgreeRefusePop;
import com.ixvera.MengKeHealthy.ui.mine.bean.AddressListBean;
import com.ixvera.MengKeHealthy.ui.mine.bean.AfterSaleDetaiBean;
import com.ixvera.MengKeHealthy.utils.TextViewUtil;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;
import com.previewlibrary.wight.NineGridTestLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * The fetched detail is the state shared by the render code, the click handlers and both server
 * actions; everything except the order number comes from it.
 */
public class OrderManageRefundDetailsActivity extends BaseActivity {
    @BindView(R.id.ngv_view)
    NineGridTestLayout ngvView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_view_reviews)
    TextView tvViewReviews;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_payable_name)
    TextView tvPayableName;
    @BindView(R.id.ll_pay_money)
    LinearLayout llPayMoney;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.ll_pay_times)
    LinearLayout llPayTimes;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_times)
    TextView tvPayTimes;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_go_pay)
    TextView tvGoPay;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.tv_go_receipt)
    TextView tvGoReceipt;
    @BindView(R.id.tv_go_delivery)
    TextView tvGoDelivery;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @BindView(R.id.tv_after_sales)
    TextView tvAfterSales;
    @BindView(R.id.tv_sure_ship)
    TextView tvSureShip;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.riv_img)
    RoundedImageView rivImg;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_back_name)
    TextView tvName;
    @BindView(R.id.tv_back_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvShopName;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_notes)
    TextView tvOrderNotes;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;
    @BindView(R.id.ll_manage_address)
    LinearLayout llManageAddress;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_agree_refund)
    TextView tvAgreeRefund;
    @BindView(R.id.tv_agree_refuse)
    TextView tvAgreeRefuse;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_refund_reason_title)
    TextView tvRefundReasonTitle;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_service_type_title)
    TextView tvServiceTypeTitle;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_apply_time_title)
    TextView tvApplyTimeTitle;
    @BindView(R.id.tv_apply_illustrate)
    TextView tvApplyIllustrate;
    @BindView(R.id.tv_refund_pic_title)
    TextView tvRefundPicTitle;
    @BindView(R.id.ll_reject)
    LinearLayout llReject;

    /**
     * Read from the "order_number" extra; it is sent as "id" when fetching, shown and copied as
     * the order number, and handed to the ship and logistics screens.
     */
    private String mOrderNUmber;
    /**
     * Stays null until the first fetch parses successfully and is replaced on every later resume;
     * shopRefuseShop returns early while it is null.
     */
    private AfterSaleDetaiBean mScoreOrderDetail;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_manage_refund_details;
    }

    @Override
    protected void getIntentData(Intent intent) {
        // If the extra is absent, this is null and the detail request carries a null id.
        mOrderNUmber = intent.getStringExtra("order_number");
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initViewsAndEvents() {
        // Gives the top spacer the status bar's height, matching the transparent status bar colour
        // from getStatusBarColor so the header starts below the system icons.
        ViewGroup.LayoutParams lp = viewTop.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(mActivity);
        // The popups and their confirm callbacks must exist before any button click, so they are
        // built once here and not on each refresh.
        initPop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the status and buttons current after returning from the
        // address picker, the ship screen or the logistics screen.
        onGetAfterSalesInfo();
    }

    /**
     * Confirm popup for accepting; its callback leads to applyAgreeShop.
     */
    private AgreeRefundPop mAgreeRefundPop;
    /**
     * Popup that collects the refusal reason; its callback leads to shopRefuseShop.
     */
    private AgreeRefusePop mAgreeRefusePop;
    private void initPop() {
        mAgreeRefundPop = new AgreeRefundPop(mActivity);
        mAgreeRefundPop.setPopupGravity(Gravity.CENTER);

        mAgreeRefusePop = new AgreeRefusePop(mActivity);
        mAgreeRefusePop.setPopupGravity(Gravity.CENTER);

        // The popup's content argument is ignored; the accept request is built only from the
        // stored refund id and any address chosen earlier.
        mAgreeRefundPop.setOnSureRefund(content -> {
            applyAgreeShop();
        });
        // The reason typed in the popup is sent unchanged as refund_reject.
        mAgreeRefusePop.setOnSureRefund(reason -> shopRefuseShop(reason));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 100 counts, which matches the address picker
        // launched from tv_agree_refund. A cancelled pick or null data sends nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) {
                    // The chosen address is stored before applyAgreeShop runs, because that method
                    // adds receiver fields only when mAddressBean is non-null.
                    mAddressBean = (AddressListBean) data.getSerializableExtra("address");
                    applyAgreeShop();
                }
            }
        }
    }

    /**
     * Sends the order number as "id". A null result is ignored. A parse exception is only printed,
     * and a null bean skips rendering, so in both cases the previous screen content stays. A
     * failure shows the server message.
     */
    private void onGetAfterSalesInfo() {
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/5ec4ea8cd41bd"))
                .addParam("id", mOrderNUmber)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                if (result != null) {
                    try {
                        // Overwrites any earlier detail, so initAssignment always renders the
                        // newest server state.
                        mScoreOrderDetail = JSONUtils.jsonString2Bean(result, AfterSaleDetaiBean.class);
                        if (mScoreOrderDetail != null) {
                            initAssignment();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Sends the refund id together with the merchant's reason.
     */
    private void shopRefuseShop(String reason) {
        if (mScoreOrderDetail == null) {
            return;
        }
        ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/62358b2a86a51"))
                .addParam("refund_id", "" + mScoreOrderDetail.getId())
                .addParam("refund_reject", reason)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // A null result on success does nothing, so the screen stays open and no refresh
                // event is posted.
                if (result != null) {
                    try {
                        // 拒绝申请成功后，刷新订单列表
                        EventBus.getDefault().post("REFRESH_ORDER_LIST");
                        toast(msg);
                        // The activity also receives the event posted just above through
                        // onEventMainThread, which finishes it too.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Set only by the address picker result and never cleared, so every accept sent later from
     * this screen carries the same receiver fields.
     */
    private AddressListBean mAddressBean;

    /**
     * Builds the accept request with refund_id. For a return accepted through the picker (for
     * example status 0, refund_type 2), it adds six receiver fields: name, mobile, province, city,
     * district and address.
     */
    private void applyAgreeShop() {
        ProRequest.RequestBuilder builder = ProRequest.get(mActivity).setUrl(Constants.getUrl("v1/62358a06354e2"));
        // Reads the detail's id without a null check, unlike shopRefuseShop.
        builder.addParam("refund_id", "" + mScoreOrderDetail.getId());
        if (mAddressBean != null) {
            builder.addParam("receiver_name", mAddressBean.getName())
                    .addParam("receiver_mobile", mAddressBean.getMobile())
                    .addParam("receiver_province", mAddressBean.getProvince())
                    .addParam("receiver_city", mAddressBean.getCity())
                    .addParam("receiver_district", mAddressBean.getDistrict())
                    .addParam("receiver_address", mAddressBean.getAddress());
        }
        // Success is handled as for a refusal: post the refresh event, show the message, close.
        builder.build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                if (result != null) {
                    try {
                        // 同意申请成功后，刷新订单列表
                        EventBus.getDefault().post("REFRESH_ORDER_LIST");
                        toast(msg);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Sets the status-dependent parts in the switch, then fills the fields every status shares
     * (reason, service type, pictures, address, goods, order number, time).
     */
    private void initAssignment() {
        // Each branch calls clearState before showing buttons such as tvLogistics again; reversing
        // that order would hide those buttons again.
        switch (mScoreOrderDetail.getStatus()) {
            // Status 0 shows both accept and refuse. With refund_type 2 they use return wording,
            // otherwise refund wording. Payment rows and the reject row are hidden.
            case 0:
                tvState.setText("订单" + mScoreOrderDetail.getStatus_title());
                tvViewReviews.setVisibility(View.GONE);

                tvPayableName.setText("实付款");
                llPayMoney.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
                llPayTimes.setVisibility(View.GONE);

                //清空订单按钮状态
                clearState();
                //同意退款/退货
                tvAgreeRefund.setText(mScoreOrderDetail.getRefund_type() == 2 ? "同意退货" : "同意退款");
                //拒绝退款/退货
                tvAgreeRefuse.setText(mScoreOrderDetail.getRefund_type() == 2 ? "拒绝退货" : "拒绝退款");
                tvAgreeRefund.setVisibility(View.VISIBLE);
                tvAgreeRefuse.setVisibility(View.VISIBLE);
                llReject.setVisibility(View.GONE);
                break;
            // Status 1 shows only the accept button, with fixed refund wording, plus logistics;
            // the payment rows are shown.
            case 1:
                tvState.setText("订单" + mScoreOrderDetail.getStatus_title());

                llPayMoney.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                llPayTimes.setVisibility(View.VISIBLE);
                tvViewReviews.setVisibility(View.GONE);

                tvAgreeRefund.setText("同意退款");

                tvPayableName.setText("实付款");
                tvSureShip.setVisibility(View.GONE);
                //清空订单按钮状态
                clearState();
                //查看物流
                tvLogistics.setVisibility(View.VISIBLE);
                tvAgreeRefund.setVisibility(View.VISIBLE);
                tvAgreeRefuse.setVisibility(View.GONE);
                llReject.setVisibility(View.GONE);
                break;
            // Status 2 shows payment rows and logistics but neither accept nor refuse.
            case 2:
                llPayMoney.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                llPayTimes.setVisibility(View.VISIBLE);
                tvViewReviews.setVisibility(View.GONE);

                tvState.setText("订单" + mScoreOrderDetail.getStatus_title());
                tvPayableName.setText("实付款");
                //清空订单按钮状态
                clearState();
                //查看物流
                tvLogistics.setVisibility(View.VISIBLE);
                //确认收货
                tvGoReceipt.setVisibility(View.GONE);

                tvAgreeRefund.setVisibility(View.GONE);
                tvAgreeRefuse.setVisibility(View.GONE);
                llReject.setVisibility(View.GONE);
                break;
            // Status 3 is laid out like status 2.
            case 3:
                llPayMoney.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                llPayTimes.setVisibility(View.VISIBLE);
                tvState.setText("订单" + mScoreOrderDetail.getStatus_title());
                tvViewReviews.setVisibility(View.GONE);

                tvPayableName.setText("实付款");
                //清空订单按钮状态
                clearState();
                //查看物流
                tvLogistics.setVisibility(View.VISIBLE);
                tvAgreeRefund.setVisibility(View.GONE);
                tvAgreeRefuse.setVisibility(View.GONE);
                llReject.setVisibility(View.GONE);
                break;
            // Status 4 shows the review link, the delete button and the reject row holding the
            // refusal reason.
            case 4:
                llPayMoney.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                llPayTimes.setVisibility(View.VISIBLE);
                tvViewReviews.setVisibility(View.VISIBLE);
                tvState.setText("订单" + mScoreOrderDetail.getStatus_title());

                tvPayableName.setText("实付款");
                //清空订单按钮状态
                clearState();
                tvDelete.setVisibility(View.VISIBLE);
                tvAgreeRefund.setVisibility(View.GONE);
                tvAgreeRefuse.setVisibility(View.GONE);
                llReject.setVisibility(View.VISIBLE);
                tvReject.setText("拒绝原因：" + mScoreOrderDetail.getRefund_reject());
                break;
            // Status -1 hides the bottom bar and payment rows and shows the refusal reason.
            case -1:
                tvState.setText("订单" + mScoreOrderDetail.getStatus_title());
                tvViewReviews.setVisibility(View.GONE);
                tvPayableName.setText("实付款");
                llPayMoney.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
                llPayTimes.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                //清空订单按钮状态
                clearState();

                tvAgreeRefund.setVisibility(View.GONE);
                tvAgreeRefuse.setVisibility(View.GONE);
                llReject.setVisibility(View.VISIBLE);
                tvReject.setText("拒绝原因：" + mScoreOrderDetail.getRefund_reject());

                break;
            // Any other status hides the bottom bar and the reject row. The reason text is still
            // set but stays invisible.
            default:
                tvState.setText("订单" + mScoreOrderDetail.getStatus_title());
                tvViewReviews.setVisibility(View.GONE);
                tvPayableName.setText("实付款");
                llPayMoney.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
                llPayTimes.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                //清空订单按钮状态
                clearState();
                tvAgreeRefund.setVisibility(View.GONE);
                tvAgreeRefuse.setVisibility(View.GONE);
                llReject.setVisibility(View.GONE);
                tvReject.setText("拒绝原因：" + mScoreOrderDetail.getRefund_reject());
                break;
        }

        // These three fields are filled for every status, whatever branch ran above.
        tvRefundReason.setText(mScoreOrderDetail.getRefund_reason());
        tvServiceType.setText(mScoreOrderDetail.getRefund_pay_type_title());
        tvApplyIllustrate.setText(mScoreOrderDetail.getRefund_content());

        // The picture title row is hidden when the picture list is empty, but the grid is still
        // given the list.
        findViewById(R.id.rl_title).setVisibility(mScoreOrderDetail.getRefund_picture().isEmpty() ? View.GONE : View.VISIBLE);
        ngvView.setUrlList(mScoreOrderDetail.getRefund_picture());

        // The whole address block is hidden when the receiver name is null or empty.
        llManageAddress.setVisibility(TextUtils.isEmpty(mScoreOrderDetail.getReceiver_name()) ? View.GONE : View.VISIBLE);
        tvName.setText(mScoreOrderDetail.getReceiver_name());
        tvPhone.setText(mScoreOrderDetail.getReceiver_mobile());
        String address = mScoreOrderDetail.getReceiver_address();
        tvAddress.setText(address);

        ImageUtils.getPic(mScoreOrderDetail.getGoods_thumb(), rivImg, mActivity);
        tvTitle.setText(mScoreOrderDetail.getGoods_name());
        tvPrice.setText(mScoreOrderDetail.getShop_price());
        // Concatenating with an empty string turns the numeric count into text.
        tvSize.setText("" + mScoreOrderDetail.getGoods_num());
        // Shows the shop price as formatted by ArithUtils.saveSecond, prefixed with the yuan sign.
        tvMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getShop_price()));
        // Sizes the last three characters of the formatted price to 11. If the price formats to
        // "12.50", that covers positions 2 to 5, ".50".
        SpannableString spTotlePrice = TextViewUtil.getSizeSpanSpToPx(mActivity, ArithUtils.saveSecond(mScoreOrderDetail.getShop_price())
                , ArithUtils.saveSecond(mScoreOrderDetail.getShop_price()).length() - 3, ArithUtils.saveSecond(mScoreOrderDetail.getShop_price()).length(), 11);
        tvTotalPrice.setText(spTotlePrice);
        // Shows the number passed in the intent, not a value from the server; tv_copy copies this
        // text.
        tvOrderNumber.setText(mOrderNUmber);
        tvOrderTime.setText(mScoreOrderDetail.getCreate_time());
    }

    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        // Any screen posting this event closes this one, so a refreshed order list never sits
        // under a stale detail view.
        if (event.equals("REFRESH_ORDER_LIST")) {
            finish();
        }
    }

    /**
     * 隐藏所有订单操作按钮
     */
    public void clearState() {
        //        取消订单
        tvCancel.setVisibility(View.GONE);
        //删除订单
        tvDelete.setVisibility(View.GONE);
        //        查看订单
        tvLookOrder.setVisibility(View.GONE);
        //        查看物流
        tvLogistics.setVisibility(View.GONE);
        //        售后中
        tvAfterSales.setVisibility(View.GONE);
        //        确认收货
        tvGoReceipt.setVisibility(View.GONE);
        //        去付款
        tvGoPay.setVisibility(View.GONE);
        //        去物流发货
        tvGoDelivery.setVisibility(View.GONE);
        //        评价晒单
        tvEvaluation.setVisibility(View.GONE);
    }

    /**
     * All listed views route here, and the view id chooses the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_agree_refund, R.id.tv_agree_refuse, R.id.tv_copy, R.id.tv_sure_ship, R.id.tv_logistics,
            R.id.tv_view_reviews})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_agree_refund:
                // If the status is 1 or refund_type is 1, the merchant first confirms receipt of
                // the goods and then sees the accept popup. Otherwise the address picker opens in
                // select mode, and its result comes back with request code 100. For example,
                // status 0 with refund_type 2 goes to the picker.
                if (mScoreOrderDetail.getStatus() == 1 || mScoreOrderDetail.getRefund_type() == 1) {
                    showTwoDialog("", "确认已经收到货物？", "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            // The popup is given the goods amount before it is shown.
                            mAgreeRefundPop.setContent(mScoreOrderDetail.getGoods_money());
                            mAgreeRefundPop.showPopupWindow();
                        }

                        @Override
                        public void leftClick() {

                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSelect", true);
                    // The 100 here must match the request code checked in onActivityResult.
                    AppApplication.openActivityForResult(mActivity, AddressManageActivity.class, bundle, 100);
                }
                break;
            case R.id.tv_agree_refuse:
                // Confirming this popup calls shopRefuseShop with the typed reason.
                mAgreeRefusePop.showPopupWindow();
                break;
            case R.id.tv_sure_ship:
                // Opens the ship screen for this order number.
                Bundle bundle = new Bundle();
                bundle.putString("order_number", mOrderNUmber);
                AppApplication.openActivity(mActivity, ShipManageActivity.class, bundle);
                break;
            case R.id.tv_view_reviews:
                // Opens the comment screen without extras.
                openActivity(ShopDetailsCommentActivity.class);
                break;
            case R.id.tv_copy:
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order number as shown on screen, not a server value.
                ClipData clip = ClipData.newPlainText(null, tvOrderNumber.getText().toString());
                cmb.setPrimaryClip(clip); // 将ClipData内容放到系统剪贴板里。
                toast("复制成功");
                break;
            case R.id.tv_logistics: // 查看物流
                // With an empty status title, the logistics screen gets type "1" and the order
                // number. Otherwise it gets type "2" and the detail's server_no.
                if (TextUtils.isEmpty(mScoreOrderDetail.getStatus_title())) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("type", "1");
                    bundle2.putString("orders", "" + mOrderNUmber);
                    AppApplication.openActivity(mActivity, LogisticsActivity.class, bundle2);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "2");
                    bundle1.putString("orders", "" + mScoreOrderDetail.getServer_no());
                    AppApplication.openActivity(mActivity, LogisticsActivity.class, bundle1);
                }
                break;
        }
    }
}
