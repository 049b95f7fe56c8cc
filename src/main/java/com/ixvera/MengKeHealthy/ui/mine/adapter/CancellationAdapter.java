/*
 * Renders named options with a check image: each row shows the item's name, and the image switches
 * between the checked and unchecked icons from the item's isSelect flag on every bind.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import androidx.annotation.NonNull;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.CancellationBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class CancellationAdapter extends CommonQuickAdapter<CancellationBean> {
    public CancellationAdapter(){
        super(R.layout.item_cancellation);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CancellationBean cancellationBean) {
        holder.setText(R.id.tv_type_name, cancellationBean.getName());
        // Both icons are set explicitly so a recycled row reflects only the current item's state.
        if (cancellationBean.isSelect()) {
            holder.setImageResource(R.id.img_selector, R.mipmap.login_check);
        }else {

            holder.setImageResource(R.id.img_selector, R.mipmap.login_no_check);
        }
    }
}
