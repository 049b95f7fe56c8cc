/*
 * Binds one buyer-side order row per OrderListBean: the total price, item count, status text and
 * the set of action buttons, plus a nested list of the order's goods. Each convert call takes one
 * of two paths. If status_title is non-empty, the row is shown as an after-sales (refund or
 * return) row. Otherwise the row's buttons follow the numeric order status. Every path sets the
 * visibility of each action button it cares about, so a recycled row view does not keep buttons
 * from a different order. Clicks on the registered child views are handled by whoever attaches a
 * child-click listener to this adapter.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.OrderListBean;
import com.ixvera.MengKeHealthy.utils.TextViewUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.ArithUtils;
import com.example.framwork.utils.StringUtils;

/**
 * Adapter for the buyer's order list, built on CommonQuickAdapter with the item_order_recve
 * layout.
 */
public class OrderListAdapter extends CommonQuickAdapter<OrderListBean> {

    public OrderListAdapter() {
        super(R.layout.item_order_recve);

        // Registers these ids as clickable children, so the adapter's child-click listener gets
        // taps on the row body and on every action button. A new button added to the layout needs
        // its id listed here before it reports clicks.
        addChildClickViewIds(R.id.ll_layout_view, R.id.tv_cancel, R.id.tv_go_pay,
                R.id.tv_delete, R.id.tv_logistics, R.id.tv_after_sales, R.id.tv_go_delivery,
                R.id.tv_go_receipt, R.id.tv_evaluation);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean item) {
        LinearLayout llLayoutView = helper.findView(R.id.ll_layout_view);
        RecyclerView rvView = helper.findView(R.id.rv_view);
        // Passes touches on the nested goods list to the outer row layout and returns that
        // layout's result. A tap on a product line then reaches ll_layout_view, which is
        // registered as a clickable child, instead of being taken by the inner RecyclerView.
        rvView.setOnTouchListener((v, event) -> llLayoutView.onTouchEvent(event));

        TextView tv_price = helper.findView(R.id.tv_price);
        LinearLayout llMoney = helper.findView(R.id.ll_money);
        // Builds the price text with a span over its last three characters and a size argument of
        // 16. For example, if saveSecond yields "128.50", the span covers indices 3 to 6, which is
        // ".50".
        SpannableString spProductPrice = TextViewUtil.getSizeSpanSpToPx(getContext(),
                ArithUtils.saveSecond(item.getOrder_money()),
                ArithUtils.saveSecond(item.getOrder_money()).length() - 3,
                ArithUtils.saveSecond(item.getOrder_money()).length(), 16);

        // With no order_money, the whole money block is hidden rather than showing an empty price.
        if (item.getOrder_money() != null) {
            tv_price.setText(spProductPrice);
        } else {
            llMoney.setVisibility(View.GONE);
        }


        // Counts goods entries, not units, so two of one product and one of another show as 2.
        helper.setText(R.id.tv_size, "共" + item.getGoods().size() + "件商品");
        // A non-empty status_title marks an after-sales row. refund_type 1 is labelled 退款
        // (refund), and any other value is labelled 退货 (return). The status text is drawn in the
        // EC5413 colour, and the look-order button is shown.
        if (!TextUtils.isEmpty(item.getStatus_title())) {
            helper.setText(R.id.tv_tag, item.getRefund_type() == 1 ? "退款" : "退货").setVisible(R.id.tv_tag, true);
            helper.setText(R.id.tv_staus, item.getStatus_title()).setTextColor(R.id.tv_staus, getContext().getResources().getColor(R.color.color_EC5413));
            helper.setVisible(R.id.tv_look_order, true);

            // Only a return (refund_type 2) shows the logistics button, because the goods must be
            // sent back.
            if (item.getRefund_type() == 2) {
                //物流信息

                helper.setGone(R.id.tv_logistics, false);
            } else {
                helper.setGone(R.id.tv_logistics, true);
            }


            // On an after-sales row, delete is offered only for statuses -1, -2 and 3.
            if (item.getStatus() == -1 || item.getStatus() == -2 || item.getStatus() == 3) {
                helper.setGone(R.id.tv_delete, false);
            } else {
                helper.setGone(R.id.tv_delete, true);
            }


            // Hides all normal-order actions, so an after-sales row never offers pay, cancel,
            // receipt or review.
            helper.setGone(R.id.tv_after_sales, true).setGone(R.id.tv_go_delivery, true)
                    .setGone(R.id.tv_go_receipt, true).setGone(R.id.tv_evaluation, true)
                    .setGone(R.id.tv_cancel, true).setGone(R.id.tv_go_pay, true);
        } else {
            // On a normal order the status text goes back to the theme colour, because a recycled
            // view may still hold the after-sales colour.
            helper.setTextColor(R.id.tv_staus, getContext().getResources().getColor(R.color.colorTheme));
            // Status 0 means awaiting payment. Only cancel and pay are offered, and the money
            // label reads "amount due" (应付款).
            if (item.getStatus() == 0) {
                helper.setGone(R.id.tv_delete, true).setGone(R.id.tv_logistics, true)
                        .setVisible(R.id.tv_tag, false)
                        .setText(R.id.tv_staus, "待付款").setVisible(R.id.ll_money, true)
                        .setGone(R.id.tv_look_order, true)
                        .setGone(R.id.tv_after_sales, true).setGone(R.id.tv_go_delivery, true)
                        .setGone(R.id.tv_go_receipt, true).setGone(R.id.tv_evaluation, true)
                        .setVisible(R.id.tv_cancel, true)
                        .setText(R.id.tv_name, "应付款")
                        .setVisible(R.id.tv_go_pay, true);
            } else if (1 == item.getStatus()) {
                // Status 1 means awaiting shipment. The go-delivery button is shown, and the label
                // reads "amount paid" (实付款).
                helper.setGone(R.id.tv_cancel, true).setText(R.id.tv_staus, "待发货")
                        .setGone(R.id.tv_look_order, true)
                        .setVisible(R.id.tv_tag, false)
                        .setGone(R.id.tv_delete, true).setVisible(R.id.ll_money, true)
                        .setGone(R.id.tv_logistics, true)
                        .setGone(R.id.tv_go_pay, true).setGone(R.id.tv_go_receipt, true)
                        .setGone(R.id.tv_evaluation, true).setVisible(R.id.tv_go_delivery, true)

                        .setText(R.id.tv_name, "实付款");
                TextView tvAfterSales = helper.findView(R.id.tv_after_sales);
                // stop_refund 1 means the merchant allows no after-sales, so the button is
                // removed. Otherwise it reads 查看售后 (view after-sales) when refund_count is above
                // zero, and 申请售后 (apply for after-sales) when it is not.
                if (item.getStop_refund() == 1) {
                    //商家不允许售后
                    tvAfterSales.setVisibility(View.GONE);
                } else {
                    tvAfterSales.setVisibility(View.VISIBLE);
                    if (item.getRefund_count() > 0) {
                        tvAfterSales.setText("查看售后");
                    } else {
                        tvAfterSales.setText("申请售后");
                    }
                }
            } else if (2 == item.getStatus()) {
                helper.setGone(R.id.tv_cancel, true)
                        .setGone(R.id.tv_delete, true)
                        .setGone(R.id.tv_look_order, true)
                        .setVisible(R.id.tv_tag, false)
                        .setText(R.id.tv_staus, "待收货").setVisible(R.id.ll_money, true)
                        .setGone(R.id.tv_go_pay, true)
                        .setVisible(R.id.tv_go_receipt, true)
                        .setGone(R.id.tv_evaluation, true).setGone(R.id.tv_go_delivery, true)
                        .setText(R.id.tv_name, "实付款");
                TextView tvLogistics = helper.findView(R.id.tv_logistics);
                // Status 2 means awaiting receipt. Logistics is shown only when express info
                // exists and its shipping_type is 1. The null check keeps orders without express
                // data from throwing.
                if (item.getGoods_expres() != null && item.getGoods_expres().getShipping_type() == 1) {
                    tvLogistics.setVisibility(View.VISIBLE);
                } else {
                    tvLogistics.setVisibility(View.GONE);
                }

                TextView tvAfterSales = helper.findView(R.id.tv_after_sales);
                if (item.getStop_refund() == 1) {

                    //商家不允许售后
                    tvAfterSales.setVisibility(View.GONE);

                } else {

                    tvAfterSales.setVisibility(View.VISIBLE);
                    if (item.getRefund_count() > 0) {
                        tvAfterSales.setText("查看售后");
                    } else {
                        tvAfterSales.setText("申请售后");
                    }
                }

            } else if (3 == item.getStatus()) {
                // Status 3 means awaiting review, so only the evaluation button is shown.
                helper.setGone(R.id.tv_cancel, true)
                        .setVisible(R.id.tv_tag, false)
                        .setGone(R.id.tv_look_order, true)
                        .setGone(R.id.tv_delete, true)
                        .setText(R.id.tv_staus, "待评价")
                        .setVisible(R.id.ll_money, true)
                        .setGone(R.id.tv_logistics, true)
                        .setGone(R.id.tv_go_pay, true).setGone(R.id.tv_go_receipt, true)
                        .setVisible(R.id.tv_evaluation, true)
                        .setGone(R.id.tv_after_sales, true).setGone(R.id.tv_go_delivery, true)
                        .setText(R.id.tv_name, "实付款");
            } else if (4 == item.getStatus()) {
                // Status 4 is a completed order, so only delete is offered.
                helper.setGone(R.id.tv_cancel, true)
                        .setVisible(R.id.tv_tag, false)
                        .setGone(R.id.tv_look_order, true)
                        .setVisible(R.id.tv_delete, true)
                        .setText(R.id.tv_staus, "订单已完成")
                        .setGone(R.id.tv_logistics, true)
                        .setVisible(R.id.ll_money, true)
                        .setGone(R.id.tv_go_pay, true).setGone(R.id.tv_go_receipt, true)
                        .setGone(R.id.tv_evaluation, true)
                        .setGone(R.id.tv_after_sales, true).setGone(R.id.tv_go_delivery, true)
                        .setText(R.id.tv_name, "实付款");

            } else {
                // Any other status is shown as cancelled (已取消) with only delete offered.
                helper.setGone(R.id.tv_cancel, true)
                        .setVisible(R.id.tv_tag, false)
                        .setGone(R.id.tv_look_order, true)
                        .setVisible(R.id.tv_delete, true)
                        .setText(R.id.tv_staus, "已取消")
                        .setGone(R.id.tv_logistics, true)
                        .setVisible(R.id.ll_money, true)
                        .setGone(R.id.tv_go_pay, true).setGone(R.id.tv_go_receipt, true)
                        .setGone(R.id.tv_evaluation, true)
                        .setGone(R.id.tv_after_sales, true).setGone(R.id.tv_go_delivery, true)
                        .setText(R.id.tv_name, "实付款");
            }
        }
        // The order number and goods list are filled only when order_sn is non-empty.
        if (!StringUtils.isEmpty(item.getOrder_sn())) {
            helper.setText(R.id.tv_order_number, "订单编号：" + item.getOrder_sn());
            // Each bind creates a fresh goods adapter that carries this order's status, together
            // with a vertical LinearLayoutManager, and hands it the order's goods list.
            OrderListOneAdapter01 mAdapter = new OrderListOneAdapter01(item.getStatus());

            rvView.setLayoutManager(new LinearLayoutManager(getContext()));
            rvView.setAdapter(mAdapter);
            mAdapter.setNewInstance(item.getGoods());
        }
    }
}
