/*
 * Pairs a display name with an int image id; both are given at construction and can be changed
 * later through the setters.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * “我的”页功能宫格项：名称和图标资源 id
 */
public class MineItemBean implements Serializable {
    private String name;
    private int showImg;

    /**
     * This is the only constructor and there is no no-argument form, so every instance needs both
     * values up front.
     */
    public MineItemBean(String name, int showImg) {
        this.name = name;
        this.showImg = showImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShowImg() {
        return showImg;
    }

    public void setShowImg(int showImg) {
        this.showImg = showImg;
    }
}
