/*
 * Base list adapter for a single item layout: subclasses pass the layout resource to
 * BaseQuickAdapter and fill each row in convert through a BaseViewHolder.
 */
package com.example.framwork.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 单一条目布局的列表适配器：子类传入条目布局，在 convert 里用 BaseViewHolder 填数据。
 */
public abstract class CommonQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonQuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public CommonQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 用新数据替换列表
     */
    public void addNewData(List<T> data) {
        // setList swaps in the whole list instead of appending, so earlier rows are dropped.
        setList(data);
    }
}
