/*
 * Renders address tag chips. Each tag shows its name; a selected tag gets the gradient background
 * with white text, and the others get the other rounded background with the 333333 text color.
 * Selection is read from the item on every bind, so the caller changes isSelect on the items and
 * refreshes the adapter to move the highlight.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.AddressTagBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class AddressTagAdapter extends CommonQuickAdapter<AddressTagBean> {
    public AddressTagAdapter(){
        super(R.layout.item_address_tag);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AddressTagBean addressTagBean) {

        TextView textView =(TextView) holder.getView(R.id.tv_tag);
        textView.setText(addressTagBean.getName());
        // Both branches set background and text color, so a recycled row never keeps the previous
        // tag's styling.
        if (addressTagBean.isSelect()) {
            textView.setBackgroundResource(R.drawable.shape_gradient_4radius);
            textView.setTextColor(getContext().getResources().getColor(R.color.white));
        }else {
            textView.setBackgroundResource(R.drawable.shape_4radiu_bfbfbf);
            textView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
        }

    }
}
