/*
 * Shows one order's details, with the order number taken from the "order_number" intent extra.
 * Each time the page resumes it requests the detail from the server by order_sn and parses the
 * reply into mScoreOrderDetail. It then calls initAssignment, which sets status-dependent labels
 * and buttons, the receiver's address, the goods list and the money fields. The click handler
 * copies the order number or opens the shipping, logistics or reviews page, and a
 * "REFRESH_ORDER_LIST" event closes this page.
 */
package com.ixvera.MengKeHealthy.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.ixvera.MengKeHealthy.common.BaseActivity;
import com.ixvera.MengKeHealthy.ui.home.activity.ShopDetailsActivity;
import com.ixvera.MengKeHealthy.ui.mine.adapter.OrderDetailGoodsAdapter;
import com.ixvera.MengKeHealthy.ui.mine.bean.ScoreOrderDetailBean;
import com.ixvera.MengKeHealthy.utils.TextViewUtil;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.StringUtils;
import com.previewlibrary.wight.NineGridTestLayout;

public class OrderManageDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_notes)
    TextView tvOrderNotes;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_after_sales)
    TextView tvAfterSales;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_apply_illustrate)
    TextView tvApplyIllustrate;
    @BindView(R.id.tv_apply_time_title)
    TextView  tvApplyTimeTitle;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_back_phone)
    TextView tvPhone;
    @BindView(R.id.tv_back_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_sure_ship)
    TextView tvSureShip;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_times)
    TextView tvPayTimes;
    @BindView(R.id.tv_go_receipt)
    TextView tvGoReceipt;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_pay_money)
    LinearLayout llPayMoney;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.ll_pay_times)
    LinearLayout llPayTimes;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_refund_reason_title)
    TextView tvRefundReasonTitle;

    @BindView(R.id.tv_agree_refuse)
    TextView tvAgreeRefuse;
    @BindView(R.id.tv_agree_refund)
    TextView tvAgreeRefund;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_look_order)
    TextView tvLookOrder;
    @BindView(R.id.tv_go_delivery)
    TextView tvGoDelivery;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @BindView(R.id.tv_refund_pic_title)
    TextView tvRefundPicTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ngv_view)
    NineGridTestLayout ngvView;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_payable_name)
    TextView tvPayableName;
    @BindView(R.id.tv_go_pay)
    TextView tvGoPay;
    @BindView(R.id.tv_view_reviews)
    TextView tvViewReviews;

    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    /**
     * Set once from the intent, this number is sent as order_sn on every reload, shown in
     * tvOrderNumber and passed to the adapter and the pages opened from here.
     */
    private String mOrderNUmber;

    /**
     * A new adapter is built on each successful load, so a reload replaces the list rather than
     * appending to it.
     */
    private OrderDetailGoodsAdapter mAdapter;

    /**
     * This holds the latest parsed reply and stays null until a load succeeds, and initAssignment
     * and the logistics click both read it.
     */
    private ScoreOrderDetailBean mScoreOrderDetail; // 积分订单详情

    @Override
    protected void getIntentData(Intent intent) {
        // Only this extra is read, so callers must put the order number under exactly the key
        // "order_number".
        mOrderNUmber = intent.getStringExtra("order_number");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_manage_details;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initViewsAndEvents() {
        // The status bar colour is transparent, so this spacer is given the status bar's height to
        // keep the page content below it.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume instead of onCreate refreshes the page when the user comes back from
        // a page opened here, such as the shipping page.
        onGetOrderDetail();
    }

    /**
     * @Name : onGetOrderDetail
     * @Description : 获取订单详情数据
     */
    private void onGetOrderDetail() {
        ProRequest.get(mActivity)
                .setUrl(Constants.getUrl("v1/5d88ab98cbb1f"))
                .addParam("order_sn", mOrderNUmber)
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // A null reply leaves the page as it was and shows no message.
                        if (data != null) {
                            try {
                                // A failure while filling the page is printed and the user is
                                // told the detail could not be shown.
                                mScoreOrderDetail = JSONUtils.jsonString2Bean(data, ScoreOrderDetailBean.class);
                                // If parsing returns null, nothing on the page is filled in.
                                if (mScoreOrderDetail != null) {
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
                        // On failure the server's message is shown and the page keeps whatever it
                        // last displayed.
                        toast(msg);
                    }
                });
    }

    /**
     * @Name : initAssignment
     * @Description : 数据赋值
     */
    private void initAssignment() {
        // Only status 1 shows the ship button, so it is hidden first and a reload after a status
        // change does not leave it visible.
        tvSureShip.setVisibility(View.GONE);
        // Statuses 1 to 4 show the payment rows and reset the action buttons through clearState.
        // Statuses -1, 0 and any other value hide the payment rows and the whole bottom bar.
        switch (mScoreOrderDetail.getStatus()) {
            case 1: { // 待发货
                llPayMoney.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                llPayTimes.setVisibility(View.VISIBLE);
                tvViewReviews.setVisibility(View.GONE);
                tvState.setText("订单待发货");
                ivIcon.setImageResource(R.mipmap.ic_to_be_delivered);
                tvPayableName.setText("实付款");
                tvPayMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()));
                tvPayTimes.setText(mScoreOrderDetail.getPay_time());
                // clearState does not touch tvSureShip, so calling it next keeps this button
                // visible.
                tvSureShip.setVisibility(View.VISIBLE);
                clearState();
                break;
            }
            case 2: { // 待收货
                llPayMoney.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                llPayTimes.setVisibility(View.VISIBLE);
                tvViewReviews.setVisibility(View.GONE);
                tvState.setText("订单待收货");
                ivIcon.setImageResource(R.mipmap.ic_pending_receipt);
                tvPayableName.setText("实付款");
                tvPayMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()));
                tvPayTimes.setText(mScoreOrderDetail.getPay_time());
                clearState();

                // This check must come after clearState, which hides tvLogistics. The logistics
                // button appears only when express data exists and its shipping_type is 1.
                if (mScoreOrderDetail.getGoods_expres()!=null&&mScoreOrderDetail.getGoods_expres().getShipping_type()==1)
                    tvLogistics.setVisibility(View.VISIBLE);
                else
                    tvLogistics.setVisibility(View.GONE);


                tvGoReceipt.setVisibility(View.GONE);
                break;
            }

            case 3:{ // 待评价
                llPayMoney.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                llPayTimes.setVisibility(View.VISIBLE);
                tvState.setText("订单待评价");
                tvViewReviews.setVisibility(View.GONE);
                ivIcon.setImageResource(R.mipmap.ic_comment);
                tvPayableName.setText("实付款");
                tvPayMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()));
                tvPayTimes.setText(mScoreOrderDetail.getPay_time());
                clearState();
                if (mScoreOrderDetail.getGoods_expres()!=null&&mScoreOrderDetail.getGoods_expres().getShipping_type()==1)
                    tvLogistics.setVisibility(View.VISIBLE);
                else
                    tvLogistics.setVisibility(View.GONE);
                break;
            }

            case 4: { // 订单已完成
                llPayMoney.setVisibility(View.VISIBLE);
                llPayType.setVisibility(View.VISIBLE);
                llPayTimes.setVisibility(View.VISIBLE);
                // Of all the statuses, only a completed order shows the view-reviews button.
                tvViewReviews.setVisibility(View.VISIBLE);
                tvState.setText("订单已完成");
                ivIcon.setImageResource(R.mipmap.ic_order_completed);
                tvPayableName.setText("实付款");
                tvPayMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()));
                tvPayTimes.setText(mScoreOrderDetail.getPay_time());
                clearState();
                // Showing the delete button after clearState keeps the reset from hiding it again.
                tvDelete.setVisibility(View.VISIBLE);
                break;
            }

            // Unlike the paid statuses, this branch does not call clearState and hides the whole
            // bottom bar instead.
            case -1: { // 已取消
                tvState.setText("订单已取消");
                ivIcon.setImageResource(R.mipmap.order_money);
                tvViewReviews.setVisibility(View.GONE);
                tvPayableName.setText("应付款");
                llPayMoney.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
                llPayTimes.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                break;
            }
            case 0: { // 待付款
                tvState.setText("订单待付款");
                ivIcon.setImageResource(R.mipmap.order_money);
                tvViewReviews.setVisibility(View.GONE);
                tvPayableName.setText("应付款");
                llPayMoney.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
                llPayTimes.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                break;
            }

            // Any status outside -1 to 4 lands here, for example 5.
            default: { // 订单已结束
                tvState.setText("订单已结束");
                ivIcon.setImageResource(R.mipmap.order_money);
                tvViewReviews.setVisibility(View.GONE);
                tvPayableName.setText("应付款");
                llPayMoney.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
                llPayTimes.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                clearState();
                break;

            }

        }

        // The pay type is filled in only for statuses 1 to 4 that have a non-empty pay time, and
        // otherwise tvPayType keeps its earlier text.
        if ((mScoreOrderDetail.getStatus() == 1 || mScoreOrderDetail.getStatus() == 2 || mScoreOrderDetail.getStatus() == 3 || mScoreOrderDetail.getStatus() == 4)
                && !StringUtils.isEmpty(mScoreOrderDetail.getPay_time())) {
            tvPayType.setText(mScoreOrderDetail.getPay_type());
        }

        // Without order info, the tag, name, phone and address views keep their earlier text.
        if (mScoreOrderDetail.getOrder_info()!=null){
            ScoreOrderDetailBean.OrderInfoDTO order_info = mScoreOrderDetail.getOrder_info();

            tvTag.setText(order_info.getLabel_name());

            // A sex value of 1 or 2 adds a title after the name, and any other value, such as 0,
            // shows the bare name.
            if (order_info.getSex()==1){
                tvName.setText(order_info.getReceiver_name()+"(先生)");
            }else  if (order_info.getSex()==2){
                tvName.setText(order_info.getReceiver_name()+"(女士)");
            }else {
                tvName.setText(order_info.getReceiver_name());
            }


            tvPhone.setText(order_info.getReceiver_mobile());

            // The four parts are joined with no separator between them.
            String address = order_info.getProvince()+order_info.getCity()+order_info.getDistrict()+ order_info.getReceiver_address();

            tvAddress.setText(address);

        }

        // Both money values reach the adapter as strings by concatenation with an empty string,
        // together with the status and the order number.
        mAdapter = new OrderDetailGoodsAdapter(mScoreOrderDetail.getStatus(),mOrderNUmber,mScoreOrderDetail.getPayable_money()+"",mScoreOrderDetail.getOrder_money()+"");
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.setShowManage(true);
        rvView.setAdapter(mAdapter);
        mAdapter.setNewInstance(mScoreOrderDetail.getOrder_goods_list());

        // A tap opens the product page, passing that row's goods_id under the key "prodId".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("prodId","" + mAdapter.getData().get(position).getGoods_id());
            openActivity(ShopDetailsActivity.class,bundle);
        });

        tvMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getPayable_money()));

        // When there is no order info, the shipping fee view is not updated.
        if (mScoreOrderDetail.getOrder_info() != null)
            tvAllMoney.setText("¥" + ArithUtils.saveSecond(mScoreOrderDetail.getOrder_info().getExpress_price()));

        // The size span covers the last three characters of the formatted order money, with a size
        // argument of 11. For example, a five-character string gets the span from index 2 to 5.
        SpannableString specialStyle = TextViewUtil.getSizeSpanSpToPx(mActivity, ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()).toString(), ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()).toString().length() - 3, ArithUtils.saveSecond(mScoreOrderDetail.getOrder_money()).toString().length(), 11);

        tvTotalPrice.setText(specialStyle);

        // "无" is shown when there is no order info or its remark is empty.
        if (mScoreOrderDetail.getOrder_info() == null || StringUtils.isEmpty(mScoreOrderDetail.getOrder_info().getRemark())){
            tvOrderNotes.setText("无");
        }
        else{
            tvOrderNotes.setText(mScoreOrderDetail.getOrder_info().getRemark());
        }

        tvOrderNumber.setText(mOrderNUmber);

        tvOrderTime.setText(mScoreOrderDetail.getCreate_time());
    }

    /**
     * Hides the nine action buttons in the bottom area but not tvSureShip or tvViewReviews, so
     * callers set any button they need visible after calling this.
     */
    public void clearState() {
        tvCancel.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        tvLookOrder.setVisibility(View.GONE);
        tvLogistics.setVisibility(View.GONE);
        tvAfterSales.setVisibility(View.GONE);
        tvGoReceipt.setVisibility(View.GONE);
        tvGoPay.setVisibility(View.GONE);
        tvGoDelivery.setVisibility(View.GONE);
        tvEvaluation.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.tv_sure_ship, R.id.tv_view_reviews, R.id.tv_copy, R.id.tv_logistics})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
            finish();
            break;

            case R.id.tv_copy:
                // The copied text is whatever tvOrderNumber shows, which is mOrderNUmber once a
                // load has succeeded.
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(null, tvOrderNumber.getText().toString());
                cmb.setPrimaryClip(mClipData);
                toast("复制成功");
                break;

            case R.id.tv_logistics:
                // A non-empty status_title sends type "2" with server_no, and otherwise type "1"
                // is sent with this page's order number.
                if (!TextUtils.isEmpty(mScoreOrderDetail.getStatus_title())){
                    Bundle bundle = new Bundle();
                    bundle.putString("type","2");
                    bundle.putString("orders",mScoreOrderDetail.getServer_no()+"");
                    AppApplication.openActivity(mActivity, LogisticsActivity.class,bundle);
                }else {

                    Bundle bundle = new Bundle();
                    bundle.putString("type","1");
                    bundle.putString("orders",mOrderNUmber+"");
                    AppApplication.openActivity(mActivity, LogisticsActivity.class,bundle);
                }

                break;

            case R.id.tv_sure_ship:
                Bundle bundle = new Bundle();
                // The shipping page receives the order number under the same "order_number" key
                // that this page reads.
                bundle.putString("order_number", mOrderNUmber);
                AppApplication.openActivity(mActivity, ShipManageActivity.class,bundle);
                break;

            case R.id.tv_view_reviews: {
                Bundle bundle1 = new Bundle();
                // The reviews page receives the order number under the key "order_sn" instead.
                bundle1.putString("order_sn",mOrderNUmber);
                openActivity( ShopDetailsCommentActivity.class,bundle1);
                break;
            }
        }
    }

    /***
     * 监听通知
     */
    @Override
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
        // On this event the page closes rather than reloading, and any other event string is
        // ignored here.
        if (event.equals("REFRESH_ORDER_LIST")) {
            finish();
        }
    }
}
