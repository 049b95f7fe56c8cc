/*
 * Binds confirm-order goods rows in one of two price modes, chosen once in the constructor. A
 * non-empty mScore switches every row to points pricing. Otherwise the row shows a cash price
 * whose last three characters get a separate text size.
 */
package com.ixvera.MengKeHealthy.ui.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.home.bean.ShopConfirmOrderBean;
import com.ixvera.MengKeHealthy.utils.TextViewUtil;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.ArithUtils;

public class ShopConfirmOrderAdapter extends CommonQuickAdapter<ShopConfirmOrderBean.GoodsDTO> {

    /**
     * Fixed for the adapter's lifetime. A null or empty value means cash mode, and anything else
     * means points mode.
     */
    private String mScore;

    public ShopConfirmOrderAdapter(String mScore) {
        super(R.layout.item_confirm_order);
        this.mScore = mScore;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopConfirmOrderBean.GoodsDTO item) {
        if (item != null) {
            ImageLoaderUtils.display(getContext(), (ImageView) helper.getView(R.id.riv_pic), item.getThumb(), R.mipmap.ic_defalt_pic);
            helper.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_sale_num, "x" + item.getNumber())
                    .setText(R.id.tv_spec, item.getKey_name());
            TextView textView = (TextView) helper.getView(R.id.tv_now_money);
            if (!TextUtils.isEmpty(mScore)) {
                helper.setGone(R.id.tv_money_yuan, true);
                // getShop_price must parse as a float, or parseFloat throws. For example, integral
                // 200 with price "0" gives "200积分", and with price "9.9" it gives "200积分+9.9元".
                if (Float.parseFloat(item.getShop_price()) == 0) {
                    textView.setText((item.getIntegral()) + "积分");
                } else {
                    textView.setText((item.getIntegral()) + "积分+" + item.getShop_price() + "元");
                }

            } else {
                // Cash mode shows the tv_money_yuan view that points mode hides.
                helper.setGone(R.id.tv_money_yuan, false);
                // The span covers the last three characters of the saveSecond result at size 11,
                // so that result must be at least three characters long. For example, if it
                // returns "12.50", the characters ".50" are resized.
                textView.setText(TextViewUtil.getSizeSpanSpToPx(getContext(), ArithUtils.saveSecond(item.getShop_price()), ArithUtils.saveSecond(item.getShop_price()).length() - 3, ArithUtils.saveSecond(item.getShop_price()).length(), 11));
            }

        }
    }

}
