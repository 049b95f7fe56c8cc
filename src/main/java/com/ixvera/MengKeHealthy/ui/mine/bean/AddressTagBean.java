/*
 * Pairs a tag name with a select flag, which starts false, so a list of tags can mark which one is
 * chosen.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 地址标签
 */
public class AddressTagBean implements Serializable {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
