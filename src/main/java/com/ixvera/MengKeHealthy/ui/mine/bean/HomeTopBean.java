/*
 * Holds three strings, an avatar, a nickname and a goods name, each null until set.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 积分兑换滚动播报
 */
public class HomeTopBean implements Serializable {
    private String head_img;
    private String user_nickname;
    /**
     * No combined text is built here, so whatever shows the notice has to join the nickname and
     * the goods name itself.
     */
    private String goods_name;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
}
