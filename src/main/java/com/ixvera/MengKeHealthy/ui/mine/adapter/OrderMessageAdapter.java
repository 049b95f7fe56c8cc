/*
 * Binds one order message: its title, HTML-formatted content, sender and creation time, plus a
 * thumbnail.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.MessageOrderBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;

public class OrderMessageAdapter extends CommonQuickAdapter<MessageOrderBean> {


    public OrderMessageAdapter() {
        super(R.layout.item_order_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageOrderBean item) {

        // Content is parsed with Html.fromHtml, so markup in the message shows as styled text
        // rather than raw tags.
        helper.setText(R.id.tv_order_name, item.getTitle())
                .setText(R.id.tv_goods_name, Html.fromHtml(item.getContent()))
                .setText(R.id.tv_phone, item.getFrom())
                .setText(R.id.tv_order_time, item.getCreate_time());

        ImageView ivIcon = helper.getView(R.id.iv_goods_icon);


        // Loads the thumbnail URL as given, passing ic_defalt_pic as the image loader's extra
        // resource argument.
        ImageLoaderUtils.display(getContext(), ivIcon, item.getThumb(), R.mipmap.ic_defalt_pic);

    }
}
