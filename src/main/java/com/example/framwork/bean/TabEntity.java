/*
 * Plain holder of one tab's title and its selected and unselected icon values, exposed through the
 * CustomTabEntity getters; fields are public and mutable, and the getters return them unchanged.
 */
package com.example.framwork.bean;

import com.example.framwork.widget.tablayout.listener.CustomTabEntity;

/**
 * 底部/顶部标签的一项：标题和选中、未选中的图标
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
