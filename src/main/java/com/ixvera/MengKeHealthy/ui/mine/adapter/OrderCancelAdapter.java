/*
 * Lists cancellation reasons in item_order_cancel, each with its reason text and a checked or
 * unchecked icon taken from its select flag. Taps on ll_content are reported as child clicks so
 * the host can change the selection.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.ImageView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.OrderReasonBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class OrderCancelAdapter extends CommonQuickAdapter<OrderReasonBean>{

    public OrderCancelAdapter() {
        super(R.layout.item_order_cancel);
        addChildClickViewIds(R.id.ll_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderReasonBean cancelBean) {

        if (cancelBean!=null){
            helper.setText(R.id.tv_content,cancelBean.getReason());

        }

        ImageView imageView= helper.findView(R.id.iv_select);

        imageView.setImageResource(cancelBean.isSelect()?R.mipmap.login_check:R.mipmap.login_no_check);
    }
}
