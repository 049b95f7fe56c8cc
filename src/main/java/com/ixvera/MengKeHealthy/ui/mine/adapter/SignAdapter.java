/*
 * Binds a redemption card: image, name and the market price in tv_price. tv_scoreprice shows the
 * points cost alone or points plus cash.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.SignBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.utils.ArithUtils;
import com.previewlibrary.utile.ImageUtils;

import org.jetbrains.annotations.NotNull;

public class SignAdapter  extends CommonQuickAdapter<SignBean>  {
    public SignAdapter() {
        super(R.layout.adapter_sign);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SignBean item) {
        ImageUtils.getPic(item.getThumb(),(ImageView)holder.getView(R.id.iv_home_bg),getContext());
        holder.setText(R.id.tv_name,item.getName());
        TextView tv_price = holder.getView(R.id.tv_price);
        // tv_price carries market_price, formatted by ArithUtils.saveSecond, and not shop_price.
        tv_price.setText("¥"+ArithUtils.saveSecond(item.getMarket_price()));

        // shop_price must be numeric text. A value that parses to zero shows points only, e.g.
        // 200积分; otherwise the saveSecond cash amount is appended after 积分+ and followed by 元.
        if(Float.parseFloat(item.getShop_price())==0){
            holder.setText(R.id.tv_scoreprice,item.getIntegral()+"积分");
        }else {
            holder.setText(R.id.tv_scoreprice,item.getIntegral()+"积分+"+ArithUtils.saveSecond(item.getShop_price())+"元");
        }

    }
}
