/*
 * Binds a shop product card: image, name, sales count, current price, a struck-through market
 * price, and an optional 新品 or 热门 tag driven by is_recommend and is_new.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.SignBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.ArithUtils;
import com.previewlibrary.utile.ImageUtils;

import org.jetbrains.annotations.NotNull;

public class ShopAdapter extends CommonQuickAdapter<SignBean> {

    public ShopAdapter() {
        super(R.layout.adapter_shop);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SignBean item) {
        ImageUtils.getPic(item.getThumb(), (ImageView) holder.getView(R.id.iv_home_bg), getContext());
        holder.setText(R.id.tv_name, item.getName());
        TextView tvNum = holder.getView(R.id.tv_num);
        tvNum.setText("销量：" + item.getSales_sum());

        // shop_price is shown as received, while market_price goes through ArithUtils.saveSecond.
        holder.setText(R.id.tv_scoreprice, "¥" + item.getShop_price());
        TextView oldPrice = holder.getView(R.id.tv_market);
        oldPrice.getPaint().setAntiAlias(true);//抗锯齿
        // The strike-through flag is added with OR, so the paint's existing flags, anti-aliasing
        // included, are kept. Repeating it on a recycled row changes nothing.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        oldPrice.setText("¥" + ArithUtils.saveSecond(item.getMarket_price()));

        // The tag starts hidden, and each branch below then decides its visibility and text.
        holder.setGone(R.id.tv_type, true);

        // Recommended items always get a label: 新品 when is_new is 1, otherwise 热门. Other items get
        // 新品 only when is_new is 1. If not, tv_type is hidden.
        if (item.getIs_recommend() == 1) {
            holder.setGone(R.id.tv_type, false);

            if (item.getIs_new() == 1) {
                holder.setText(R.id.tv_type, "新品");
            } else {
                holder.setText(R.id.tv_type, "热门");
            }

        } else {
            // setGone hides on true, so is_new 1 shows the tag and any other value hides it.
            holder.setGone(R.id.tv_type, item.getIs_new() != 1);

            if (item.getIs_new() == 1) {
                holder.setText(R.id.tv_type, "新品");
            }
        }
    }
}
