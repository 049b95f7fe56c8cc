/*
 * Lists report reasons, each row showing the reason title and a checked or unchecked icon chosen
 * from the entry's select flag. Selection lives on the FeedbackTypeInfo items themselves, so
 * changing it means updating the items and rebinding the rows.
 */
package com.ixvera.MengKeHealthy.ui.video.adapter;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.FeedbackTypeInfo;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class ReportVideoAdapter extends CommonQuickAdapter<FeedbackTypeInfo> {


    public ReportVideoAdapter() {
        super(R.layout.item_cancellation);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackTypeInfo listBean) {
        helper.setText(R.id.tv_type_name, listBean.getTitle());
        if (listBean.isSelect()) {
            helper.setImageResource(R.id.img_selector, R.mipmap.login_check);
        } else {
            helper.setImageResource(R.id.img_selector, R.mipmap.login_no_check);
        }
    }
}
