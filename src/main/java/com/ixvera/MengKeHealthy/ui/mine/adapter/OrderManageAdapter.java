/*
 * Binds one merchant-side order row for order management. It shows the raw price, the item count,
 * the status and merchant actions such as ship, agree to a refund or refuse one. Like the buyer
 * list, it branches on a non-empty status_title (after-sales row) or on the numeric status (normal
 * order). At the end it hides every buyer-side button on both paths. It then fills a nested goods
 * list through OrderListOneAdapter01.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.OrderListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.StringUtils;

public class OrderManageAdapter extends CommonQuickAdapter<OrderListBean> {

    public OrderManageAdapter() {
        super(R.layout.item_order_recve_manage);

        // Only the row body and the merchant action buttons report child clicks.
        addChildClickViewIds(R.id.ll_layout_view, R.id.tv_sure_ship, R.id.tv_logistics, R.id.tv_agree_refund, R.id.tv_agree_refuse);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean item) {
        LinearLayout llLayoutView = helper.findView(R.id.ll_layout_view);
        RecyclerView rvView = helper.findView(R.id.rv_view);
        TextView tvPrice = helper.findView(R.id.tv_price);
        TextView tvAgreeRefund = helper.findView(R.id.tv_agree_refund);
        TextView tvAgreeRefuse = helper.findView(R.id.tv_agree_refuse);
        LinearLayout llMoney = helper.findView(R.id.ll_money);
        // Forwards touches on the goods list to the row layout, so tapping a product still counts
        // as a tap on ll_layout_view.
        rvView.setOnTouchListener((v, event) -> llLayoutView.onTouchEvent(event));

        if (item.getOrder_money() != null) {
            // Unlike the buyer list, the price is shown as the plain order_money string without a
            // span. The money block is made visible again here, so a recycled row that was hidden
            // stays correct.
            tvPrice.setText(item.getOrder_money());
            llMoney.setVisibility(View.VISIBLE);
        } else {
            llMoney.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_size, "共" + item.getGoods().size() + "件商品");
        if (!TextUtils.isEmpty(item.getStatus_title())) {
            // After-sales rows take their tag text directly from refund_type_title instead of
            // deriving it from refund_type.
            helper.setText(R.id.tv_tag, item.getRefund_type_title()).setVisible(R.id.tv_tag, true);
            helper.setText(R.id.tv_staus, item.getStatus_title()).setTextColor(R.id.tv_staus, getContext().getResources().getColor(R.color.color_EC5413));

            // Logistics is shown only for a return (refund_type 2) at status 1. Every other
            // after-sales case hides it.
            if (item.getStatus() == 1) {
                if (item.getRefund_type() == 2) {
                    //物流信息

                    helper.setGone(R.id.tv_logistics, false);
                } else {
                    helper.setGone(R.id.tv_logistics, true);
                }
            } else {
                helper.setGone(R.id.tv_logistics, true);
            }

            // Statuses -2 and -1 both show look-order and hide both decision buttons.
            if (item.getStatus() == -2) {
                helper.setGone(R.id.tv_look_order, false);
                tvAgreeRefund.setVisibility(View.GONE);
                tvAgreeRefuse.setVisibility(View.GONE);

            } else if (item.getStatus() == -1) {
                helper.setGone(R.id.tv_look_order, false);
                tvAgreeRefund.setVisibility(View.GONE);
                tvAgreeRefuse.setVisibility(View.GONE);

            } else {


                // Status 0 offers both agree and refuse. The labels switch on refund_type: 2 gives
                // 同意退货 and 拒绝退货 (agree or refuse a return), and anything else gives the refund
                // wording.
                if (item.getStatus() == 0) {
                    tvAgreeRefund.setVisibility(View.VISIBLE);
                    tvAgreeRefuse.setVisibility(View.VISIBLE);

                    tvAgreeRefund.setText(item.getRefund_type() == 2 ? "同意退货" : "同意退款");
                    tvAgreeRefuse.setText(item.getRefund_type() == 2 ? "拒绝退货" : "拒接退款");
                    helper.setGone(R.id.tv_look_order, true);

                } else if (item.getStatus() == 1) {

                    // Status 1 offers only agree, with fixed refund wording.
                    tvAgreeRefund.setText("同意退款");
                    tvAgreeRefund.setVisibility(View.VISIBLE);
                    tvAgreeRefuse.setVisibility(View.GONE);
                    helper.setGone(R.id.tv_look_order, true);
                } else if (item.getStatus() == 2) {
                    helper.setGone(R.id.tv_look_order, true);

                    tvAgreeRefund.setVisibility(View.GONE);
                    tvAgreeRefuse.setVisibility(View.GONE);
                } else if (item.getStatus() == 3) {
                    // Status 3 shows look-order with no decision buttons. For statuses outside -2
                    // to 3, look-order is left as the recycled view had it.
                    helper.setGone(R.id.tv_look_order, false);
                    tvAgreeRefund.setVisibility(View.GONE);
                    tvAgreeRefuse.setVisibility(View.GONE);
                } else {
                    tvAgreeRefund.setVisibility(View.GONE);
                    tvAgreeRefuse.setVisibility(View.GONE);
                }
            }

            // After-sales rows never show buyer actions, including delete.
            helper.setGone(R.id.tv_after_sales, true).setGone(R.id.tv_go_delivery, true)
                    .setGone(R.id.tv_go_receipt, true).setGone(R.id.tv_evaluation, true)
                    .setGone(R.id.tv_delete, true).setGone(R.id.tv_cancel, true).setGone(R.id.tv_go_pay, true);
        } else {
            // For normal orders the refund decision buttons are always hidden, and the status
            // colour is reset to the theme colour.
            helper.setTextColor(R.id.tv_staus, getContext().getResources().getColor(R.color.colorTheme));
            tvAgreeRefund.setVisibility(View.GONE);
            tvAgreeRefuse.setVisibility(View.GONE);
            if (-1 == item.getStatus()) {
                helper.setText(R.id.tv_staus, "已取消")
                        .setGone(R.id.tv_sure_ship, true).setGone(R.id.tv_logistics, true);
            } else if (item.getStatus() == 0) {
                helper.setText(R.id.tv_staus, "待付款")
                        .setGone(R.id.tv_sure_ship, true).setGone(R.id.tv_logistics, true);
            } else if (1 == item.getStatus()) {
                // Only status 1 (awaiting shipment) shows the ship button.
                helper.setText(R.id.tv_staus, "待发货")
                        .setGone(R.id.tv_sure_ship, false).setGone(R.id.tv_logistics, true);
            } else if (2 == item.getStatus()) {
                helper.setText(R.id.tv_staus, "待收货")
                        .setGone(R.id.tv_sure_ship, true);
                TextView tvLogistics = helper.findView(R.id.tv_logistics);
                // At status 2, logistics is shown only when express data exists and its
                // shipping_type is 1.
                if (item.getGoods_expres() != null && item.getGoods_expres().getShipping_type() == 1) {
                    tvLogistics.setVisibility(View.VISIBLE);
                } else {
                    tvLogistics.setVisibility(View.GONE);
                }
            } else if (3 == item.getStatus() || 4 == item.getStatus()) {
                // Statuses 3 and 4 share one branch, and their text differs by review state. For
                // statuses outside -1 to 4, the status text and ship button are not set here.
                helper.setText(R.id.tv_staus, 3 == item.getStatus() ? "已完成/待评价" : "已完成/已评价")
                        .setGone(R.id.tv_sure_ship, true)
                        .setGone(R.id.tv_logistics, true);
            }
            // Every normal order shows look-order, hides the tag and labels the amount as paid.
            helper.setGone(R.id.tv_delete, true).setText(R.id.tv_name, "实付款")
                    .setGone(R.id.tv_tag, true)
                    .setGone(R.id.tv_look_order, false);
        }
        // Runs after both branches and hides the buyer-side buttons again, so neither path can
        // leave them visible.
        helper.setGone(R.id.tv_after_sales, true).setGone(R.id.tv_go_delivery, true)
                .setGone(R.id.tv_go_receipt, true).setGone(R.id.tv_evaluation, true)
                .setGone(R.id.tv_cancel, true).setGone(R.id.tv_go_pay, true);
        if (!StringUtils.isEmpty(item.getOrder_sn())) {

            helper.setText(R.id.tv_order_number, "订单编号：" + item.getOrder_sn());
            // Goods lines reuse the buyer-side OrderListOneAdapter01, given this order's status.
            OrderListOneAdapter01 mAdapter = new OrderListOneAdapter01(item.getStatus());
            rvView.setLayoutManager(new LinearLayoutManager(getContext()));
            rvView.setAdapter(mAdapter);
            mAdapter.setNewInstance(item.getGoods());
        }
    }
}
