/*
 * Binds one goods line inside an order: the thumbnail, name, quantity, SKU name and unit price. A
 * 售后 (after-sales) tag is shown only for goods that have refund info.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.ui.mine.bean.OrderListBean;
import com.ixvera.MengKeHealthy.utils.TextViewUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.ArithUtils;

/**
 * Nested goods adapter used by both order-list adapters. It stores the parent order status passed
 * in by the caller.
 */
public class OrderListOneAdapter01 extends CommonQuickAdapter<OrderListBean.GoodsDTO> {

    private int status;

    public OrderListOneAdapter01(int status) {
        super(R.layout.item_order_recve_one);
        this.status = status;
    }



    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.GoodsDTO item) {
        if (item != null) {
            ImageLoaderUtils.display(getContext(), (ImageView) helper.getView(R.id.riv_img), Constants.createPhotoUrl(item.getGoods_thumb()));
            // Quantity prefers num and falls back to goods_num when num is null. For example, num
            // null with goods_num 3 shows "x3".
            helper.setText(R.id.tv_title, item.getGoods_name())
                    .setText(R.id.tv_size, "x" + (item.getNum() != null ? item.getNum() : item.getGoods_num()))
                    .setText(R.id.tv_type, item.getSku_name());
            TextView tvProductMoney = helper.getView(R.id.tv_price);
            // Same three-character tail span as the order price, but with a size argument of 11.
            tvProductMoney.setText( TextViewUtil.getSizeSpanSpToPx(getContext(), ArithUtils.saveSecond(item.getShop_price()),
                    ArithUtils.saveSecond(item.getShop_price()).length()-3, ArithUtils.saveSecond(item.getShop_price()).length(), 11));
            // The per-goods after-sales button is always hidden here.
            helper.setGone(R.id.tv_after_sales, true);
            // A null refund_info hides the tag. Any non-null value shows 售后, whatever its
            // contents.
            if (item.getRefund_info() == null){
                //没申请过售后
                helper.setGone(R.id.tv_staus,true);
            }else{
                //申请过售后
                helper.setGone(R.id.tv_staus,false);
                helper.setText(R.id.tv_staus,"售后");
            }
        }
    }
}
