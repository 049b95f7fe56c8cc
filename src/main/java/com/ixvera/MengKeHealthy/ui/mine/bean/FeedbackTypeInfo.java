/*
 * Represents one selectable feedback category with a string id and a title. Unlike most beans in
 * this package it does not implement Serializable, so it cannot go through Java serialization.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

/**
 * 反馈（举报）类型；select 只在本地记录是否选中
 */
public class FeedbackTypeInfo {
    private String id;
    private String title;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
