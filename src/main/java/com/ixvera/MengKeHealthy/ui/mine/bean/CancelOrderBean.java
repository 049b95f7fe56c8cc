/*
 * Holds one selectable reason: a title to display, a separate value string, and a select flag that
 * starts false.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 取消/退款原因
 */
public class CancelOrderBean implements Serializable {
    private String title;
    /**
     * value is independent of title. The class derives neither from the other.
     */
    private String value;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
