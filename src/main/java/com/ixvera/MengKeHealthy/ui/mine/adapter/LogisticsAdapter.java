/*
 * Shows delivery tracking steps as a timeline of location text and time. The item at adapter
 * position 0 is highlighted.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.DeliveryStatusBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class LogisticsAdapter extends CommonQuickAdapter<DeliveryStatusBean.OrderItemsBean> {
    public LogisticsAdapter() {
        super(R.layout.item_logistics);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeliveryStatusBean.OrderItemsBean item) {
        ImageView iv_dot = baseViewHolder.findView(R.id.iv_dot);
        TextView title = baseViewHolder.findView(R.id.tv_title);
        TextView tv_time = baseViewHolder.findView(R.id.tv_time);
        // Only the row at position 0 gets the highlight dot and theme colour. The else branch
        // resets the plain dot and colours, so a recycled view that once held the first row does
        // not stay highlighted.
        if (baseViewHolder.getAdapterPosition() == 0) {
            iv_dot.setImageResource(R.mipmap.ic_logistics_dot);
            title.setTextColor(getContext().getResources().getColor(R.color.colorTheme));
            tv_time.setTextColor(getContext().getResources().getColor(R.color.colorTheme));

        } else {
            iv_dot.setImageResource(R.drawable.dot_logistics_bg);
            title.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tv_time.setTextColor(getContext().getResources().getColor(R.color.color_333333));

        }

        title.setText(item.getAcceptStation());
        tv_time.setText(item.getAcceptTime());


    }
}
