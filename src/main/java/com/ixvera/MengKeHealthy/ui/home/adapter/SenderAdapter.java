/*
 * Shows sender entries from ShopConfirmOrderBean, each with an avatar, company name, contact name
 * and full address.
 */
package com.ixvera.MengKeHealthy.ui.home.adapter;

import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.home.bean.ShopConfirmOrderBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class SenderAdapter extends CommonQuickAdapter<ShopConfirmOrderBean.SenderDTO> {
    public SenderAdapter() {
        super(R.layout.item_sender);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopConfirmOrderBean.SenderDTO item) {
        ImageView imageView = helper.findView(R.id.rv_show_img);
        ImageUtils.getPic(item.getAvatar(),imageView,getContext());

        // The four address parts are joined with no separator, and a null part appears as the text
        // "null". The iv_choose view is hidden on every row.
        helper.setText(R.id.tv_shop_title,item.getComp_name())
                .setText(R.id.tv_shop_name,item.getName())
                .setGone(R.id.iv_choose,true)
                .setText(R.id.tv_shop_address,item.getProvince()+item.getCity()+item.getArea()+item.getAddress());
    }
}
