/*
 * Shows the read-only goods rows nested inside each review row of WriteEvaluateAdapter. For each
 * goods it loads the thumbnail through ImageLoaderUtils and fills the name, quantity, price and
 * SKU text. The quantity is prefixed with "x", and the price is "¥" followed by
 * ArithUtils.saveSecond applied to the shop price.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.OrderListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.ArithUtils;

public class WriteEvaluateListAdapter extends CommonQuickAdapter<OrderListBean.GoodsDTO> {
    public WriteEvaluateListAdapter() {
        super(R.layout.item_write_evaluate_list);
    }

    /**
     * A goods with a num of 2 shows "x2". The price text is whatever saveSecond returns, after the
     * currency sign.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.GoodsDTO item) {
        ImageView riv_pic = helper.getView(R.id.riv_pic);
        ImageLoaderUtils.display(getContext(), riv_pic, item.getGoods_thumb());
        helper.setText(R.id.tv_title, item.getGoods_name());
        helper.setText(R.id.tv_sale_num, "x" + item.getNum());
        helper.setText(R.id.tv_price, "¥" + ArithUtils.saveSecond(item.getShop_price()));
        helper.setText(R.id.tv_des, item.getSku_name());
    }
}
