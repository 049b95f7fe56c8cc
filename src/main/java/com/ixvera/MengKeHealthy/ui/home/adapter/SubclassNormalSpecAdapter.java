/*
 * Shows spec values as selectable chips and reports taps on a chip's ll_item area through the
 * child-click listener. Each value's select flag decides its background.
 */
package com.ixvera.MengKeHealthy.ui.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.ProductDetailBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class SubclassNormalSpecAdapter extends CommonQuickAdapter<ProductDetailBean.SpecListDTO.SpecValueDTO> {
    /**
     * Kept from the constructor to read colour resources.
     */
    private Context mContext;

    public SubclassNormalSpecAdapter(Context mContext) {
        super(R.layout.item_subclass_spec);
        this.mContext = mContext;
        addChildClickViewIds(R.id.ll_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.SpecListDTO.SpecValueDTO item) {
        TextView textView = (TextView) helper.getView(R.id.tv_spec);
        // Concatenating with an empty string turns whatever getItem returns into text, including a
        // null as "null".
        textView.setText(item.getItem() + "");
        // Only the background differs between the two states; both branches set the same text
        // colour.
        if (item.isSelect()) {
            textView.setBackgroundResource(R.drawable.shape_18radius_f2fff4);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else {
            textView.setBackgroundResource(R.drawable.shape_18radius_f6f7f9);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

    }
}
