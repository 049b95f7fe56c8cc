/*
 * Binds one goods line of an order: thumbnail, name, quantity prefixed with x, SKU name, and a
 * price made of points plus an optional cash part.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.api.Constants;
import com.ixvera.MengKeHealthy.ui.mine.bean.OrderListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.utils.ArithUtils;

import org.jetbrains.annotations.NotNull;

public class RecordListOneAdapter01 extends CommonQuickAdapter<OrderListBean.GoodsDTO> {
    private int status;

    public RecordListOneAdapter01(int status){
        super(R.layout.item_order_record_one);
        // Holds the status of the order these goods belong to, supplied by RecordAdapter each time
        // it builds this list.
        this.status=status;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, OrderListBean.GoodsDTO item) {
        if (item == null){
            return;
        }
        // The stored thumb path goes through Constants.createPhotoUrl before ImageLoaderUtils
        // loads it.
        ImageLoaderUtils.display(getContext(), (ImageView) holder.getView(R.id.riv_img), Constants.createPhotoUrl(item.getGoods_thumb()));
        holder.setText(R.id.tv_title,item.getGoods_name())
                .setText(R.id.tv_size,"x"+(item.getNum()!=null? item.getNum():item.getGoods_num()))
                .setText(R.id.tv_type,item.getSku_name());
        // shop_price must be numeric text, since parseFloat throws on null or non-numeric values.
        // A price that parses to zero shows points only, e.g. 50积分; otherwise the saveSecond cash
        // amount follows 积分+ and ends with 元.
        if(Float.parseFloat(item.getShop_price())==0){
            holder.setText(R.id.tv_price,item.getIntegral()+"积分");
        }else {
            holder.setText(R.id.tv_price,item.getIntegral()+"积分"+"+"+ ArithUtils.saveSecond(item.getShop_price())+"元");
        }
    }



}
