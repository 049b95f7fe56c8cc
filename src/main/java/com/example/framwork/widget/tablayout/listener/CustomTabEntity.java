package com.example.framwork.widget.tablayout.listener;

import androidx.annotation.DrawableRes;

/**
 * 标签数据：标题和选中、未选中的图标（图标为 0 表示不显示图标）
 */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
