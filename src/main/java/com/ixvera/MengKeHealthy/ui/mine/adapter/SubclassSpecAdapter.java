/*
 * Lists the values of one product spec as chips. Taps on a chip's container are reported through
 * the adapter's child-click listener rather than handled here. The selected value gets a different
 * background from the rest.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.ProductDetailBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class SubclassSpecAdapter extends CommonQuickAdapter<ProductDetailBean.SpecListDTO.SpecValueDTO> {
    private Context mContext;

    public SubclassSpecAdapter(Context context) {
        super(R.layout.item_subclass_spec);
        this.mContext = context;
        // Registering ll_item means clicks on that view reach whoever set the adapter's
        // child-click listener, which is where selection has to be changed.
        addChildClickViewIds(R.id.ll_item);
    }

    /**
     * The string concatenation turns the value into text, so a null item shows as "null". Both
     * branches set a background, so recycled rows are always restyled.
     */
    @Override
    protected void convert(BaseViewHolder holder, ProductDetailBean.SpecListDTO.SpecValueDTO item) {
        TextView tv_spec = holder.getView(R.id.tv_spec);
        tv_spec.setText(item.getItem() + "");
        if (item.isSelect()) {
            tv_spec.setBackgroundResource(R.drawable.shape_18radius_f2fff4);
        } else {
            tv_spec.setBackgroundResource(R.drawable.shape_18radius_f6f7f9);
        }
    }
}
