/*
 * Binds collected goods to item_my_shop_collect: cover, title, sales count, shop price and a
 * struck-through market price. A check mark follows each item's select flag and is visible only
 * when setType enables selection mode. Taps on it are reported as child clicks so the host can
 * toggle the selection.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.MyShopCollectBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class MyShopCollectAdapter extends CommonQuickAdapter<MyShopCollectBean> {

    private boolean isShowSelect;

    public MyShopCollectAdapter() {
        super(R.layout.item_my_shop_collect);
        addChildClickViewIds(R.id.iv_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyShopCollectBean dto) {
        ImageView ivSelect = helper.findView(R.id.iv_select);
        ivSelect.setImageResource(dto.isSelect() ? R.mipmap.login_check : R.mipmap.login_no_check);
        ivSelect.setVisibility(isShowSelect ? View.VISIBLE : View.GONE);
        ImageView ivCover = helper.findView(R.id.riv_img);
        ImageUtils.getPic(dto.getCollect_img(), ivCover, getContext());
        helper.setText(R.id.tv_name, dto.getCollect_title());
        helper.setText(R.id.tv_num, "销量" + dto.getCollect_sales());
        helper.setText(R.id.tv_price, "¥" + dto.getShop_price());
        TextView tvMoney = helper.findView(R.id.tv_money);
        tvMoney.setText("¥" + dto.getMarket_price());
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags while drawing a line
        // through the market price text.
        tvMoney.getPaint().setFlags(tvMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }


    public void setType(boolean isShowSelect) {
        this.isShowSelect = isShowSelect;
    }
}
