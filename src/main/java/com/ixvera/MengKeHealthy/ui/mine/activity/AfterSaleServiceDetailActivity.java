/*
 * Shows the detail of one after-sale (refund or return) request and offers the actions that fit
 * its state. The request id comes from the launching intent, and initViewsAndEvents fetches the
 * detail from the server. The parsed bean is stored in detaiBean, and setStatus uses it to choose
 * the progress header, hint lines, address block and bottom buttons for the status code. The click
 * handlers read the same bean to start the reapply, amend, logistics and return-info screens, or
 * post cancel and delete requests. An EventBus "REFRESH_ORDER_LIST" string triggers a reload of
 * the detail.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.common.BaseTitleActivity;
import com.ixvera.MengKeHealthy.pop.ApplicationCanceledPopu;
import com.ixvera.MengKeHealthy.ui.mine.bean.AfterSaleDetaiBean;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.weghit.ImageLoader;
import com.previewlibrary.wight.NineGridTestLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the views bound by ButterKnife plus two pieces of state: the request id from the intent
 * and the last detail bean loaded from the server.
 */
public class AfterSaleServiceDetailActivity extends BaseTitleActivity {

    /**
     * The bound views are null until ButterKnife.bind runs in onCreate, so view code in this class
     * assumes binding has already happened.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;
    @BindView(R.id.tv_refund_num_title)
    TextView tvRefundNumTitle;
    @BindView(R.id.tv_apply_time_title)
    TextView tvApplyTimeTitle;
    @BindView(R.id.tv_refund_reason_title)
    TextView tvRefundReasonTitle;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_service_type_title)
    TextView tvServiceTypeTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.riv_pic)
    RoundedImageView rivPic;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_copy_refundnum)
    TextView tvCopyRefundnum;
    @BindView(R.id.tv_refund_num)
    TextView tvRefundNum;
    @BindView(R.id.ngv_view)
    NineGridTestLayout ngvView;
    @BindView(R.id.rl_shipment_number)
    RelativeLayout rlShipmentNumber;
    @BindView(R.id.tv_shipment_number)
    TextView tvShipmentNumber;
    @BindView(R.id.tv_shipment_number_title)
    TextView tvShipmentNumberTitle;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_copy_address)
    TextView tvCopyAddress;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_title)
    TextView tvPhoneTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_remark_content)
    TextView tvRemarkContent;
    @BindView(R.id.tv_refund_pic_title)
    TextView tvRefundPicTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.tv_delete_order)
    TextView tvDeleteOrder;
    @BindView(R.id.tv_return_info)
    TextView tvReturnInfo;
    @BindView(R.id.tv_amend_the_application)
    TextView tvAmendTheApplication;
    @BindView(R.id.tv_again_apply)
    TextView tvAgainApply;
    @BindView(R.id.tv_cancel_apply)
    TextView tvCancelApply;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    /**
     * ivProgress1 to ivProgress4 are the progress markers. setStatus makes them visible
     * cumulatively, for example markers 1 to 3 for status 2 and markers 1 to 4 for status 3.
     * tvTop1 to tvTop4 are the header and hint lines above them.
     */
    @BindView(R.id.iv_progress1)
    ImageView ivProgress1;
    @BindView(R.id.tv_top_1)
    TextView tvTop1;
    @BindView(R.id.tv_top_2)
    TextView tvTop2;
    @BindView(R.id.tv_top_3)
    TextView tvTop3;
    @BindView(R.id.tv_top_4)
    TextView tvTop4;
    @BindView(R.id.iv_progress2)
    ImageView ivProgress2;
    @BindView(R.id.iv_progress3)
    ImageView ivProgress3;
    @BindView(R.id.iv_progress4)
    ImageView ivProgress4;
    @BindView(R.id.rl_point1)
    RelativeLayout rlPoint1;
    @BindView(R.id.rl_point2)
    RelativeLayout rlPoint2;
    @BindView(R.id.rl_point3)
    RelativeLayout rlPoint3;
    @BindView(R.id.rl_point4)
    RelativeLayout rlPoint4;
    /**
     * Refund result panel (account, amount, time), made visible only for status 3.
     */
    @BindView(R.id.ll_merchant_refunded)
    LinearLayout llMerchantRefunded;
    @BindView(R.id.tv_progress_return)
    TextView tvProgressReturn;
    /**
     * Receiver name, phone and address block that the buyer returns goods to. It is hidden for
     * most statuses, and also hidden when no receiver name is set.
     */
    @BindView(R.id.ll_middle)
    LinearLayout llMiddle;
    @BindView(R.id.tv_refund_account)
    TextView tvRefundAccount;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    /**
     * The progress point and text rows are hidden only for status -2, the closed state.
     */
    @BindView(R.id.ll_progress_points)
    LinearLayout llProgressPoints;
    @BindView(R.id.ll_progress_text)
    LinearLayout llProgressText;
    /**
     * Request id read from the intent extra "refundId"; 0 when the extra is absent. It is the id
     * sent by the load, cancel and application-cancel requests.
     */
    private int mRefundId;
    /**
     * Last parsed server detail, or null before the load finishes or when parsing yields nothing.
     * The click handlers that need it stop early while it is null.
     */
    private AfterSaleDetaiBean detaiBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate so the content view is already set from
        // getContentViewLayoutID when the @BindView fields are resolved.
        ButterKnife.bind(this);
    }

    @Override
    protected String getActionBarTitle() {
        // Title text, meaning "order details".
        return "订单详情";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_after_sale_service_detail;
    }

    @Override
    protected void getIntentData(Intent intent) {
        // A missing extra gives 0, which is still sent as the id in the later requests.
        mRefundId = intent.getIntExtra("refundId", 0);
    }

    @Override
    protected void initViewsAndEvents() {
        // The image preview loader is initialised before the detail loads, so the picture grid
        // filled by setStatus can open previews.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        onGetAfterSalesInfo();
        // Confirm dialog for deleting. On confirm it sends the detail's own id (detaiBean.getId(),
        // not mRefundId) to onDeleteOrder. It does nothing if the detail has not loaded yet.
        tvDeleteOrder.setOnClickListener(v -> showTwoDialog("提示", "确定要删除订单吗？", "取消", "确定", new QuickActivity.IDialogListener() {
            @Override
            public void rightClick() {
                if (detaiBean != null) {
                    onDeleteOrder(detaiBean.getId());
                }
            }

            @Override
            public void leftClick() {

            }
        }));

    }

    /**
     * Posts the order id. On success it shows the server message, broadcasts "REFRESH_ORDER_LIST"
     * so other screens reload, and closes this screen. A null data payload leaves the screen open
     * with no message.
     */
    private void onDeleteOrder(int orderId) {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5dd6330bae65c"))
                .addParam("id", orderId)
                .build().postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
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
                    public void onFail(int code, String message) {
                        toast(message);
                    }
                });
    }

    /**
     * Loads the after-sale detail for mRefundId and renders it. It runs once at start-up and again
     * on each refresh event.
     */
    private void onGetAfterSalesInfo() {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5ec4ea8cd41bd"))
                .addParam("id", mRefundId)
                .build().postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (data != null) {
                            try {
                                // detaiBean is assigned before the null check, so a failed parse
                                // clears any previously loaded bean as well.
                                detaiBean = JSONUtils.jsonString2Bean(data, AfterSaleDetaiBean.class);
                                if (detaiBean != null) {
                                    // The status number is turned into text for setStatus's string
                                    // comparisons, for example 3 becomes "3".
                                    setStatus(detaiBean.getStatus() + "");
                                }
                            } catch (Exception e) {
                                // Parse or render errors are only printed. The screen keeps
                                // whatever it showed before.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        toast(message);
                    }
                });
    }


    /**
     * Single click dispatcher for the bottom action buttons and the copy links. It is bound by
     * ButterKnife through the view ids listed in the annotation.
     */
    @OnClick({R.id.tv_cancel_apply, R.id.tv_amend_the_application, R.id.tv_again_apply, R.id.tv_copy_address, R.id.tv_logistics, R.id.tv_copy_refundnum, R.id.tv_delete_order, R.id.tv_return_info})
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel request: asks for confirmation, then cancelSales posts mRefundId.
            case R.id.tv_cancel_apply://撤销申请
                showTwoDialog("提示", "确认撤销申请？", "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        cancelSales();
                    }

                    @Override
                    public void leftClick() {

                    }
                });
                break;
            // Reapply: passes goods picture, name, SKU text and id, status, order number and
            // quantity to ApplyRefundActivity. isRequest "1" marks a fresh application, and
            // orderItemId here carries the goods id.
            case R.id.tv_again_apply://重新申请
                if (detaiBean == null) break;
                Bundle args = new Bundle();
                args.putString("goods_img", detaiBean.getGoods_thumb());
                args.putString("goods_name", detaiBean.getGoods_name());
                args.putString("goods_des", detaiBean.getSku_name());
                args.putInt("sku_id", detaiBean.getSku_id());
                args.putString("status", detaiBean.getStatus() + "");
                args.putString("orderItemId", detaiBean.getGoods_id() + "");
                args.putString("orderNumber", detaiBean.getOrder_sn());
                args.putString("goods_count", detaiBean.getNum() + "");
                args.putString("isRequest", "1");
                openActivity(ApplyRefundActivity.class, args);

                break;
            case R.id.tv_logistics://物流详情
                if (detaiBean == null) break;

                // A non-empty status title selects the return-shipment tracking (type "2", keyed
                // by the service number). Otherwise the original order delivery is tracked (type
                // "1", keyed by the order number).
                if (!TextUtils.isEmpty(detaiBean.getStatus_title())) {
                    //退货退款物流
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    bundle.putString("orders", detaiBean.getServer_no() + "");
                    AppApplication.openActivity(mActivity, LogisticsActivity.class, bundle);
                } else {
                    //订单的快递物流
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    bundle.putString("orders", detaiBean.getOrder_sn() + "");
                    AppApplication.openActivity(mActivity, LogisticsActivity.class, bundle);
                }
                break;
            // Amend: reopens ApplyRefundActivity with the existing reason, refund type, money and
            // goods data. isRequest "0" distinguishes it from a reapply. orderItemId here is the
            // detail id, and the buyer mobile comes from the inherited userInfo.
            case R.id.tv_amend_the_application://修改申请
                if (detaiBean == null) break;
                Bundle bundle = new Bundle();
                bundle.putString("applyType", detaiBean.getRefund_type() + "");
                bundle.putString("buyerMobile", userInfo.getUserMobile());
                bundle.putString("buyerReason", detaiBean.getRefund_reason());
                bundle.putString("orderItemId", detaiBean.getId() + "");
                bundle.putString("orderNumber", detaiBean.getOrder_sn());
                bundle.putString("refundSn", detaiBean.getServer_no());
                bundle.putString("refundType", detaiBean.getRefund_type() + "");
                bundle.putString("goods_img", detaiBean.getGoods_thumb() + "");
                bundle.putString("goods_name", detaiBean.getGoods_name() + "");
                bundle.putString("refund_money", detaiBean.getRefund_money());
                bundle.putString("goods_des", detaiBean.getSku_name() + "");
                bundle.putString("goods_single_price", detaiBean.getShop_price() + "");
                bundle.putString("goods_count", detaiBean.getGoods_num() + "");
                bundle.putString("status", detaiBean.getStatus() + "");
                bundle.putInt("sku_id", detaiBean.getSku_id());
                bundle.putString("isRequest", "0");
                AppApplication.openActivity(mActivity, ApplyRefundActivity.class, bundle);
                break;
            // Copies whatever tvAddress currently shows, which is the receiver address set by
            // setStatus. Before the load finishes it is the layout's text.
            case R.id.tv_copy_address://收件人地址 复制
                ClipboardManager copy = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                //将文本内容放到系统剪贴板里。
                copy.setPrimaryClip(ClipData.newPlainText(null,
                        tvAddress.getText().toString()));
                toast("复制成功");
                break;
            // Copies the displayed service number that setStatus puts in tvRefundNum.
            case R.id.tv_copy_refundnum://退款编号 复制
                ClipboardManager copyrefundnum = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                //将文本内容放到系统剪贴板里。
                copyrefundnum.setPrimaryClip(ClipData.newPlainText(null,
                        tvRefundNum.getText().toString()));
                toast("复制成功");
                break;
            // Delete confirmation from the click dispatcher. On confirm it calls
            // onApplicationCanceled with mRefundId, not onDeleteOrder.
            case R.id.tv_delete_order://删除
                showTwoDialog("提示", "确认删除订单吗？", "取消", "确定", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        onApplicationCanceled();
                    }

                    @Override
                    public void leftClick() {

                    }
                });
                break;
            // Return info: passes goods display data to WriteReturnInfoActivity, with refundSn set
            // to the detail id.
            case R.id.tv_return_info://填写退货信息
                if (detaiBean == null) break;

                Bundle bundle2 = new Bundle();
                bundle2.putString("thumb", detaiBean.getGoods_thumb());
                bundle2.putString("name", detaiBean.getGoods_name());
                bundle2.putString("desc", detaiBean.getSku_name());
                bundle2.putString("price", detaiBean.getShop_price() + "");
                bundle2.putString("num", detaiBean.getGoods_num() + "");
                bundle2.putString("refundSn", detaiBean.getId() + "");
                openActivity(WriteReturnInfoActivity.class, bundle2);
                break;
        }
    }

    /**
     * Posts mRefundId as a request body. On success it broadcasts "REFRESH_ORDER_LIST" and shows a
     * bottom popup instead of closing the screen. If this activity receives that event,
     * onEventMainThread reloads the detail so the closed state is drawn.
     */
    private void cancelSales() {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5ec7395785d31"))
                .addParam("id", mRefundId)
                .build().postBodyAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (data != null) {
                            try {
                                EventBus.getDefault().post("REFRESH_ORDER_LIST");
                                ApplicationCanceledPopu popu = new ApplicationCanceledPopu(mActivity);
                                popu.setPopupGravity(Gravity.BOTTOM);
                                popu.showPopupWindow();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        toast(message);
                    }
                });
    }

    /**
     * Posts mRefundId and only closes the screen on success. It shows no message and posts no
     * refresh event.
     */
    private void onApplicationCanceled() {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/60cd8aacc535d"))
                .addParam("id", mRefundId)
                .build().postBodyAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        if (data != null) {
                            try {
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        toast(message);
                    }
                });
    }


    /**
     * Renders the loaded detail. It is called only after detaiBean is non-null. The status branch
     * sets only the views it mentions, so views it leaves out keep their visibility from the
     * layout or from an earlier call. The code after the branch fills fields common to every
     * status, including an unmatched one.
     */
    private void setStatus(String status) {
        //0-待处理  1-已通过 -1-已拒绝 -2-手动关闭
        if ("0".equals(status)) {
            llMiddle.setVisibility(View.GONE);
            ivProgress1.setVisibility(View.VISIBLE);
            tvTop1.setText("请等待商家处理");
            tvTop2.setText("您已成功发起退款申请，请耐心等待商家处理");
            tvTop3.setText("商家同意后，请按照给出的退货地址退货，并请填写退货运单号进行提交。");
            tvTop4.setText("如商家拒绝，您可以修改申请后再次发起，商家会重新处理。");

            tvReturnInfo.setVisibility(View.GONE);
            tvLogistics.setVisibility(View.GONE);
            tvDeleteOrder.setVisibility(View.GONE);
        } else if ("1".equals(status)) {
            // Approved with no express company yet: show where to return the goods and offer the
            // return-info button. With a company set, the goods count as shipped back, so the
            // waiting-for-refund text and logistics button are shown instead.
            if (detaiBean.getExpress_company_id() == 0) {//没快递公司，显示收货地址
                llMiddle.setVisibility(View.VISIBLE);
                ivProgress1.setVisibility(View.VISIBLE);
                ivProgress2.setVisibility(View.VISIBLE);
                tvTop1.setText("请寄回商品");
                tvTop2.setText("商家已同意退货申请，请寄回商品并提交物流信息。");
                tvTop3.setText("未于商家协商一致，请勿使用到到付或平邮，以免商家拒收。");
                tvTop4.setText("请填写真实的退货物流信息，逾期未填写，退货申请将自动关闭。");
                // An empty receiver name hides the address block even though it was just made
                // visible, while the name, phone and address texts are still filled in.
                if (TextUtils.isEmpty(detaiBean.getReceiver_name())) {
                    llMiddle.setVisibility(View.GONE);
                }
                tvName.setText(detaiBean.getReceiver_name());
                tvPhone.setText(detaiBean.getReceiver_mobile());
                tvAddress.setText(detaiBean.getReceiver_address());

                tvReturnInfo.setVisibility(View.VISIBLE);
                tvDeleteOrder.setVisibility(View.GONE);
                tvAmendTheApplication.setVisibility(View.GONE);
            } else {
                ivProgress1.setVisibility(View.VISIBLE);
                ivProgress2.setVisibility(View.VISIBLE);
                ivProgress3.setVisibility(View.VISIBLE);
                llMiddle.setVisibility(View.VISIBLE);
                tvTop3.setVisibility(View.GONE);
                if (TextUtils.isEmpty(detaiBean.getReceiver_name())) {
                    llMiddle.setVisibility(View.GONE);
                }
                tvName.setText(detaiBean.getReceiver_name());
                tvPhone.setText(detaiBean.getReceiver_mobile());
                tvAddress.setText(detaiBean.getReceiver_address());
                tvTop1.setText("请等待商家退款");
                tvTop2.setText("商品已寄回，请等待商家收货并退款");
                tvTop4.setText("如果商家收到货并验货无误，将操作退款给您。钱款原路返回至您支付时选择的账户。");

                tvCancelApply.setVisibility(View.GONE);
                tvAmendTheApplication.setVisibility(View.GONE);
                tvLogistics.setVisibility(View.VISIBLE);

                tvReturnInfo.setVisibility(View.GONE);
                tvDeleteOrder.setVisibility(View.GONE);
            }
        } else if ("2".equals(status)) {
            ivProgress1.setVisibility(View.VISIBLE);
            ivProgress2.setVisibility(View.VISIBLE);
            ivProgress3.setVisibility(View.VISIBLE);

            llMiddle.setVisibility(View.VISIBLE);
            tvTop3.setVisibility(View.GONE);

            tvTop1.setText("请等待商家退款");
            tvTop2.setText("商品已寄回，请等待商家收货并退款");
            tvTop4.setText("如果商家收到货并验货无误，将操作退款给您。钱款原路返回至您支付时选择的账户。");

            tvCancelApply.setVisibility(View.GONE);
            tvAmendTheApplication.setVisibility(View.GONE);
            tvLogistics.setVisibility(View.VISIBLE);

            tvReturnInfo.setVisibility(View.GONE);
            tvDeleteOrder.setVisibility(View.GONE);

            llMiddle.setVisibility(View.GONE);
        } else if ("3".equals(status)) {
            ivProgress1.setVisibility(View.VISIBLE);
            ivProgress2.setVisibility(View.VISIBLE);
            ivProgress3.setVisibility(View.VISIBLE);
            ivProgress4.setVisibility(View.VISIBLE);
            llMerchantRefunded.setVisibility(View.VISIBLE);

            llMiddle.setVisibility(View.GONE);
            tvTop3.setVisibility(View.GONE);
            tvTop2.setVisibility(View.GONE);
            tvTop4.setVisibility(View.GONE);

            tvTop1.setText("售后已完成");
            // pay_status 1 selects the first account label; any other value selects the second.
            if (detaiBean.getPay_status() == 1) {
                tvRefundAccount.setText("微信支付账户");
            } else {
                tvRefundAccount.setText("支付宝支付账户");
            }
            // The amount is shown with a currency prefix, so a refund_money of "12.50" becomes
            // "￥12.50".
            tvRefundAmount.setText("￥" + detaiBean.getRefund_money());
            tvRefundTime.setText(detaiBean.getRefund_time());
            tvCancelApply.setVisibility(View.GONE);
            tvAmendTheApplication.setVisibility(View.GONE);
            tvLogistics.setVisibility(View.GONE);
            tvDeleteOrder.setVisibility(View.VISIBLE);
        } else if ("-2".equals(status)) {
            tvTop1.setText("售后关闭");
            tvTop2.setVisibility(View.VISIBLE);
            tvTop2.setText("撤销时间 " + detaiBean.getCancel_time());
            tvTop3.setVisibility(View.VISIBLE);
            tvTop3.setText("您已撤销本次退款申请，如有问题未解决，您可重新发起申请");
            tvTop4.setVisibility(View.GONE);
            llMiddle.setVisibility(View.GONE);
            tvCancelApply.setVisibility(View.GONE);
            tvAmendTheApplication.setVisibility(View.GONE);
            tvLogistics.setVisibility(View.GONE);
            tvDeleteOrder.setVisibility(View.VISIBLE);

            llProgressPoints.setVisibility(View.GONE);
            llProgressText.setVisibility(View.GONE);
        } else if ("-1".equals(status)) {
            tvTop1.setText("申请已驳回");
            tvTop2.setVisibility(View.VISIBLE);
            tvTop2.setText("驳回时间 " + detaiBean.getCancel_time());
            tvTop3.setVisibility(View.VISIBLE);
            ivProgress2.setVisibility(View.VISIBLE);
            tvTop3.setText("驳回原因 " + detaiBean.getRefund_reject());
            tvTop4.setVisibility(View.GONE);
            tvCancelApply.setVisibility(View.GONE);
            tvAmendTheApplication.setVisibility(View.GONE);
            llMiddle.setVisibility(View.GONE);
            ivProgress1.setVisibility(View.VISIBLE);
            tvReturnInfo.setVisibility(View.GONE);
            tvLogistics.setVisibility(View.GONE);
            tvDeleteOrder.setVisibility(View.VISIBLE);
        }

        ImageLoaderUtils.display(mActivity, rivPic, detaiBean.getGoods_thumb());
        tvTitle.setText(detaiBean.getGoods_name());
        tvDes.setText(detaiBean.getSku_name());

        tvPrice.setText(detaiBean.getShop_price());
        tvSaleNum.setText("x" + detaiBean.getGoods_num());

        // Extra refund text is appended after a space when present, so reason "damaged" with
        // content "box torn" shows "damaged box torn".
        if (TextUtils.isEmpty(detaiBean.getRefund_content())) {
            tvRefundReason.setText(detaiBean.getRefund_reason());
        } else {
            tvRefundReason.setText(detaiBean.getRefund_reason() + " " + detaiBean.getRefund_content());
        }
        if (!TextUtils.isEmpty(detaiBean.getReceiver_remark())) {
            rlRemark.setVisibility(View.VISIBLE);
            tvRemarkContent.setText(detaiBean.getReceiver_remark());
        } else {
            rlRemark.setVisibility(View.GONE);
        }

        tvApplyTime.setText(detaiBean.getCreate_time());
        tvRefundNum.setText(detaiBean.getServer_no());
        // getRefund_picture must return a non-null list, because isEmpty and size are called on it
        // directly. An empty list hides the picture title row here and the grid below.
        findViewById(R.id.rl_title).setVisibility(detaiBean.getRefund_picture().isEmpty() ? View.GONE : View.VISIBLE);
        ngvView.setUrlList(detaiBean.getRefund_picture());

        // refund_type 1 means refund only, so the return-shipment progress label and third point
        // are hidden. Any other type shows them.
        if (1 == detaiBean.getRefund_type()) {
            tvServiceType.setText("仅退款");
            tvProgressReturn.setVisibility(View.GONE);
            rlPoint3.setVisibility(View.GONE);
        } else {
            tvServiceType.setText("退款退货");
            tvProgressReturn.setVisibility(View.VISIBLE);
            rlPoint3.setVisibility(View.VISIBLE);
        }

        if (detaiBean.getRefund_picture().size() == 0) {
            ngvView.setVisibility(View.GONE);
        } else {
            ngvView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A "REFRESH_ORDER_LIST" string, from this screen or another, reloads the detail. That call
     * reruns setStatus on the new status.
     */
    @Override
    public void onEventMainThread(String strEvent) {
        super.onEventMainThread(strEvent);
        if (strEvent.equals("REFRESH_ORDER_LIST")) {
            onGetAfterSalesInfo();
        }
    }

    @Override
    protected void onResume() {
        // Only defers to the superclass; the detail is not reloaded on resume.
        super.onResume();
    }
}
