/*
 * Renders feedback type options as labels whose background and text colour depend on each item's
 * selected flag, so callers change the look by flipping that flag and refreshing the adapter.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import android.widget.TextView;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.FeedbackTypeInfo;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class FeedbackItemTypeAdapter extends CommonQuickAdapter<FeedbackTypeInfo> {
    public FeedbackItemTypeAdapter() {
        super(R.layout.item_feedback_item_type);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FeedbackTypeInfo item) {
        TextView textView=baseViewHolder.getView(R.id.tv_title);

        // Concatenating the empty string passes a String to setText whatever type getTitle
        // returns.
        textView.setText(item.getTitle() + "");

        // Both branches set the background and text colour, so a recycled label never keeps the
        // look of the item it showed before.
        if(item.isSelect()){
            textView.setBackgroundResource(R.drawable.shape_gradient_4radius);
            textView.setTextColor(getContext().getResources().getColor(R.color.white));
        }else{
            textView.setBackgroundResource(R.drawable.shape_4radiu_bfbfbf);
            textView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        }
    }
}
