/*
 * Shows ArticleTypeBean names in the item_my_classify layout with the delete icon always hidden.
 * setType stores a mode and redraws every row.
 */
package com.ixvera.MengKeHealthy.ui.course.adapter;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.course.bean.ArticleTypeBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class OtherClassifyAdapter extends CommonQuickAdapter<ArticleTypeBean> {

    public OtherClassifyAdapter() {
        super(R.layout.item_my_classify);
    }

    public int type = 0;


    @Override
    protected void convert(BaseViewHolder helper, ArticleTypeBean item) {
        helper.setText(R.id.tv_text, item.getName());

        // The delete icon is hidden on every row, whatever type holds.
        helper.setGone(R.id.iv_delete, true);

    }


    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }
}
