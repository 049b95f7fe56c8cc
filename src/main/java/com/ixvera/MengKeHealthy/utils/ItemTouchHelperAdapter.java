package com.ixvera.MengKeHealthy.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖拽排序的列表适配器
 */
public interface ItemTouchHelperAdapter {

    /** 拖动 source 到 target 的位置 */
    void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    /** 侧滑移除 */
    void onItemDissmiss(RecyclerView.ViewHolder source);

    /** 开始拖动或侧滑 */
    void onItemSelect(RecyclerView.ViewHolder source);

    /** 松手 */
    void onItemClear(RecyclerView.ViewHolder target);
}
