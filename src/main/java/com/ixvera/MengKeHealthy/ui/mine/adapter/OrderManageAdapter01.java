/*
 * Merchant-side goods line adapter. It binds the thumbnail, name, quantity from goods_num only,
 * SKU name and unit price. It also registers the line's root view for child clicks.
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

public class OrderManageAdapter01 extends CommonQuickAdapter<OrderListBean.GoodsDTO> {

    private int status;

    public OrderManageAdapter01(int status) {
        super(R.layout.item_order_recve_one);
        // The whole goods line (rl_rootview) reports child clicks to this adapter's listener.
        addChildClickViewIds(R.id.rl_rootview);
        this.status = status;
    }



    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.GoodsDTO item) {
        if (item != null) {
            ImageLoaderUtils.display(getContext(), (ImageView) helper.getView(R.id.riv_img), Constants.createPhotoUrl(item.getGoods_thumb()));
            helper.setText(R.id.tv_title, item.getGoods_name())
                    .setText(R.id.tv_size, "x" + item.getGoods_num())
                    .setText(R.id.tv_type, item.getSku_name());
            TextView tvProductMoney = helper.getView(R.id.tv_price);
            // Price uses a span over the last three characters with a size argument of 11. For
            // example, "9.90" gives a span from 1 to 4.
            tvProductMoney.setText( TextViewUtil.getSizeSpanSpToPx(getContext(), ArithUtils.saveSecond(item.getShop_price()).toString(),
                    ArithUtils.saveSecond(item.getShop_price()).length()-3, ArithUtils.saveSecond(item.getShop_price()).length(), 11));
            // The after-sales button in the shared layout is always hidden.
            helper.setGone(R.id.tv_after_sales, true);

        }
    }
}
