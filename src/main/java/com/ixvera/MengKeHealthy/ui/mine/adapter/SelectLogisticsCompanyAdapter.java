/*
 * Lists logistics companies by name, with a check icon that follows each bean's isSelect flag.
 * Taps on ll_item are reported as child clicks.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.SelectLogisticsCompanyBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class SelectLogisticsCompanyAdapter extends CommonQuickAdapter<SelectLogisticsCompanyBean> {

    public SelectLogisticsCompanyAdapter() {
        super(R.layout.item_select_logistics_company);
        addChildClickViewIds(R.id.ll_item);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SelectLogisticsCompanyBean item) {
        holder.setText(R.id.tv_type_name,item.getName());
        // Only the bean's flag is read here, so changing the selection means updating the beans
        // and rebinding the affected rows.
        if (item.isSelect()) {
            holder.setImageResource(R.id.img_selector,R.mipmap.login_check);
        } else {
            holder.setImageResource(R.id.img_selector,R.mipmap.login_no_check);
        }
    }
}
