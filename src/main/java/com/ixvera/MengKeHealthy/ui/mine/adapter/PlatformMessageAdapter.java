/*
 * Binds each platform message into item_platform_message as title, content and creation time text,
 * and reports taps on ll_root_view as child clicks.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.PlatformMessageBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class PlatformMessageAdapter extends CommonQuickAdapter<PlatformMessageBean> {
    public PlatformMessageAdapter() {
        super(R.layout.item_platform_message);
        addChildClickViewIds(R.id.ll_root_view);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, PlatformMessageBean item) {
        // A null entry returns early, so the recycled row keeps what it was last bound with.
        if (item == null) return;
        holder.setText(R.id.tv_tile,item.getTitle());
        holder.setText(R.id.tv_content,item.getContent());
        holder.setText(R.id.tv_time,item.getCreate_time());
    }
}
