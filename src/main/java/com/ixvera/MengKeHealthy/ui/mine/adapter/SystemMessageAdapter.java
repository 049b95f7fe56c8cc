/*
 * Binds each SystemMessageBean into the item_system_message layout and exposes the delete view as
 * a clickable child.
 */
package com.ixvera.MengKeHealthy.ui.mine.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.ixvera.MengKeHealthy.R;
import com.ixvera.MengKeHealthy.ui.mine.bean.SystemMessageBean;

import org.jetbrains.annotations.NotNull;

/**
 * 系统消息列表：标题、时间、内容，删除按钮 tv_delete
 */
public class SystemMessageAdapter extends CommonQuickAdapter<SystemMessageBean> {
    public SystemMessageAdapter() {
        super(R.layout.item_system_message);
        // Registering tv_delete sends taps on it to the page's item-child click listener, with the
        // row position. Nothing is deleted here.
        addChildClickViewIds(R.id.tv_delete);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SystemMessageBean item) {
        // Title, time and content are set exactly as stored. create_time is shown without any
        // formatting.
        holder.setText(R.id.tv_tile, item.getTitle());
        holder.setText(R.id.tv_time, item.getCreate_time());
        holder.setText(R.id.tv_content, item.getContent());
    }
}
