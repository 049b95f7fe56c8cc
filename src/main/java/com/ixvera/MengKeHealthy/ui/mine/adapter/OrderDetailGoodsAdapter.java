/*
 * Binds the goods lines of an order detail and launches after-sale screens from them. The
 * constructor fixes the order status, order number, shipping fee and total for all rows. convert
 * shows image, name, quantity, SKU and price, then picks the after-sale button label from the
 * status, the manage flag and each line's refund status. Clicking that button opens the after-sale
 * detail when it reads 查看售后. Otherwise it builds the refund request bundle and decides whether to
 * include the shipping fee by looking at the other lines in the adapter's data.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.AppApplication;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.ui.mine.activity.AfterSaleServiceDetailActivity;
import com.ixvera.MengKeHealthy.ui.mine.activity.ApplyRefundActivity;
import com.ixvera.MengKeHealthy.ui.mine.bean.ScoreOrderDetailBean.OrderGoodsListDTO;
import com.ixvera.MengKeHealthy.utils.TextViewUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.ArithUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailGoodsAdapter extends CommonQuickAdapter<OrderGoodsListDTO> {
    /**
     * Order status shared by all rows: 0 hides the after-sale button, and 2 is the only value
     * under which the shipping fee is passed on to a refund.
     */
    private int status;
    /**
     * Shipping fee string handed to ApplyRefundActivity when a refund should include it.
     */
    private String transfee;
    private String mOrderNUmber;
   /**
    * Rebuilt on each apply click to hold the order's other lines, meaning every line whose goods
    * id differs from the clicked one.
    */
   private List<OrderGoodsListDTO> orderItemDtosBeans;
    private String totalMoney;
    /**
     * Set during a click when another line has a null, "6", "7" or "-1" refund status; the
     * shipping fee is then withheld.
     */
    private boolean isTreeMoney;
    /**
     * When true, set by setShowManage, the after-sale button is hidden on every row.
     */
    private boolean isManage;


    public OrderDetailGoodsAdapter(int status, String mOrderNUmber, String transfee, String totalMoney) {
        super(R.layout.item_order_recve_one);
        this.status = status;
        this.transfee = transfee;
        this.mOrderNUmber = mOrderNUmber;
        this.totalMoney = totalMoney;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsListDTO dto) {
        if (dto != null) {
            ImageLoaderUtils.display(getContext(), (ImageView) helper.getView(R.id.riv_img), Constants.createPhotoUrl(dto.getGoods_thumb()));
            helper.setText(R.id.tv_title, dto.getGoods_name()).setText(R.id.tv_size, "x" + dto.getNum()).setText(R.id.tv_type, dto.getSku_name());
            TextView textView= helper.getView(R.id.tv_price);
            // The span covers the last three characters of the formatted price at size 11; if
            // ArithUtils.saveSecond yields "12.50", only ".50" is resized.
            textView.setText(TextViewUtil.getSizeSpanSpToPx(getContext(), ArithUtils.saveSecond(dto.getShop_price()), ArithUtils.saveSecond(dto.getShop_price()).length() - 3, ArithUtils.saveSecond(dto.getShop_price()).length(), 11));
            TextView tvAfterSales = helper.findView(R.id.tv_after_sales);
            // Button choice: hidden in manage mode or when status is 0; with no refund status it
            // offers 申请售后 unless nonrefundable is nonzero; a parsed status of 0 or more reads
            // 查看售后.
            if (isManage) {
                tvAfterSales.setVisibility(View.GONE);
            } else {
                // Any non-empty refund status must be an integer string, since Integer.parseInt
                // throws on anything else.
                if (status == 0) {
                    tvAfterSales.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(dto.getOrder_refund_status())) {//无退款退货
                        if (dto.getNonrefundable() == 0) {
                            tvAfterSales.setVisibility(View.VISIBLE);
                            tvAfterSales.setText("申请售后");
                        } else {
                            tvAfterSales.setVisibility(View.GONE);
                        }
                    } else if (Integer.parseInt(dto.getOrder_refund_status()) >= 0) {
                        tvAfterSales.setVisibility(View.VISIBLE);
                        tvAfterSales.setText("查看售后");
                    } else {
                        // A negative status shows the button to apply again.
                        tvAfterSales.setVisibility(View.VISIBLE);
                        tvAfterSales.setText("申请售后");
                    }
                }
            }
            // Both branches map "1" to in progress and "5" to completed; other values clear
            // tv_status.
            if (status != 2) {
                if ("1".equals(dto.getOrder_refund_status())) {
                    helper.setText(R.id.tv_status, "售后中");
                } else if ("5".equals(dto.getOrder_refund_status())) {
                    helper.setText(R.id.tv_status, "售后完成");
                } else {
                    helper.setText(R.id.tv_status, "");
                }
            } else {
                if ("1".equals(dto.getOrder_refund_status())) {
                    helper.setText(R.id.tv_status, "售后中");
                } else if ("5".equals(dto.getOrder_refund_status())) {
                    helper.setText(R.id.tv_status, "售后完成");
                } else {
                    helper.setText(R.id.tv_status, "");
                }
            }

            // tv_staus, a different view from tv_status, shows 售后 only when refund info is
            // attached to the line.
            if (dto.getRefund_info() == null) {
                helper.setGone(R.id.tv_staus, true);
            } else {
                helper.setGone(R.id.tv_staus, false);
                helper.setText(R.id.tv_staus, "售后");
            }
            // The listener is reattached on every bind and captures this row's dto, so it acts on
            // the line the view currently shows.
            tvAfterSales.setOnClickListener(v -> {
                // The branch reads the button's current label, which convert set from the refund
                // status.
                if (tvAfterSales.getText().equals("查看售后")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("refundId", dto.getRefund_id());
                    AppApplication.openActivity(getContext(), AfterSaleServiceDetailActivity.class, bundle);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("goods_img", dto.getGoods_thumb());
                    bundle2.putString("goods_name", dto.getGoods_name());
                    bundle2.putString("goods_des", dto.getSku_name());
                    bundle2.putInt("sku_id", dto.getSku_id());
                    bundle2.putString("status", status + "");
                    bundle2.putString("orderItemId", dto.getGoods_id() + "");
                    bundle2.putString("orderNumber", mOrderNUmber);
                    bundle2.putString("goods_count", dto.getNum() + "");
                    // An empty or "0" status keeps 申请售后; any other value relabels to 查看售后.
                    if (TextUtils.isEmpty(dto.getOrder_refund_status()) || "0".equals("" + dto.getOrder_refund_status())) {
                        tvAfterSales.setText("申请售后");
                    } else {
                        tvAfterSales.setText("查看售后");
                    }
                    // With several lines, the fee is withheld if any other line has a null refund
                    // status or one of 6, 7 or -1. For example, with status 2, another line at "1"
                    // passes the fee, while another line at null sends "0".
                    if (getData().size() > 1) {
                        isTreeMoney = false;
                        orderItemDtosBeans = new ArrayList<>();
                        for (int i = 0; i < getData().size(); i++) {
                            if (!getData().get(i).getGoods_id().equals(dto.getGoods_id())) {
                                orderItemDtosBeans.add(getData().get(i));
                            }
                        }
                        for (int i = 0; i < orderItemDtosBeans.size(); i++) {
                            if (orderItemDtosBeans.get(i).getOrder_refund_status() == null || ("6".equals(orderItemDtosBeans.get(i).getOrder_refund_status())) || ("7".equals(orderItemDtosBeans.get(i).getOrder_refund_status())) || ("-1".equals(orderItemDtosBeans.get(i).getOrder_refund_status()))) {
                                isTreeMoney = true;
                            }
                        }
                        // Outside status 2 the fee is "0" whatever the other lines hold.
                        if (2 != status) {
                            bundle2.putString("goods_single_price", dto.getShop_price() + "");
                            bundle2.putString("transfee", "0");
                        } else {
                            if (isTreeMoney) {
                                bundle2.putString("goods_single_price", dto.getShop_price() + "");
                                bundle2.putString("transfee", "0");
                            } else {
                                bundle2.putString("goods_single_price", dto.getShop_price() + "");
                                bundle2.putString("transfee", transfee);
                            }
                        }
                    } else {
                        // A single-line order passes the full shipping fee under status 2 and "0"
                        // otherwise.
                        if (2 != status) {
                            bundle2.putString("goods_single_price", dto.getShop_price() + "");
                            bundle2.putString("transfee", "0");
                        } else {
                            bundle2.putString("goods_single_price", dto.getShop_price() + "");
                            bundle2.putString("transfee", transfee);
                        }
                    }
                    bundle2.putString("isRequest", "1");
                    AppApplication.openActivity(getContext(), ApplyRefundActivity.class, bundle2);
                }
            });
        }
    }

    /**
     * Takes effect on the next bind, so callers refresh the adapter to hide buttons already shown.
     */
    public void setShowManage(boolean isShow) {
        isManage = isShow;
    }


}
