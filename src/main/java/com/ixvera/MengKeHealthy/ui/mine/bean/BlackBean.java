/*
 * Holds one blocked user's id, avatar image string and nickname exactly as set. The int id reads 0
 * if it was never set.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 黑名单用户
 */
public class BlackBean implements Serializable {
    private int id;
    private String head_img;
    private String user_nickname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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
}
