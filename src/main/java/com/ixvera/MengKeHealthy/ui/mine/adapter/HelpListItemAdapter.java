/*
 * Shows each help article as a single line with its title, used as the nested list inside a help
 * category row.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.model.HelpListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class HelpListItemAdapter extends CommonQuickAdapter<HelpListBean.ArticlesDTO> {

    public HelpListItemAdapter() {
        super(R.layout.adapter_help_item_list);
    }

    @Override
    protected void convert(BaseViewHolder helder, HelpListBean.ArticlesDTO item) {
        helder.setText(R.id.tv_help_list, item.getTitle());
    }
}
