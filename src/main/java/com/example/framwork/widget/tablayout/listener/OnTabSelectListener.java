package com.example.framwork.widget.tablayout.listener;

/**
 * 标签点击回调
 */
public interface OnTabSelectListener {
    /**
     * 切换到另一个标签
     */
    void onTabSelect(int position);

    /**
     * 再次点击当前标签
     */
    void onTabReselect(int position);
}
