/*
 * Lists cancellation reasons as text rows. The selected reason is drawn in the theme color and the
 * rest in the 333333 color, and the content area is registered for child-click callbacks so the
 * host screen can change the selection.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import androidx.annotation.NonNull;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.CancelOrderBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class CancelOrderAdapter extends CommonQuickAdapter<CancelOrderBean> {

    public CancelOrderAdapter() {
        super(R.layout.item_cancel_order);
        addChildClickViewIds(R.id.ll_content);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CancelOrderBean cancelOrderBean) {
        // A null item leaves the row's views untouched.
        if (cancelOrderBean != null) {
            holder.setText(R.id.tv_content, cancelOrderBean.getTitle());
            // The color is set in both cases so a recycled row does not keep the previous item's
            // selection color.
            holder.setTextColor(R.id.tv_content, cancelOrderBean.isSelect() ?
                    getContext().getResources().getColor(R.color.colorTheme) :
                    getContext().getResources().getColor(R.color.color_333333));

        }
    }
}
