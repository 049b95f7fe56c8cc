/*
 * Shows health records as rows with a title and creation time.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.HealthyRecordBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class HealthyRecordAdapter extends CommonQuickAdapter<HealthyRecordBean> {
    public HealthyRecordAdapter() {
        super(R.layout.item_healthy_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, HealthyRecordBean item) {
        holder.setText(R.id.tv_name,item.getTitle())
                .setText(R.id.tv_time,item.getCreate_time());
    }
}
