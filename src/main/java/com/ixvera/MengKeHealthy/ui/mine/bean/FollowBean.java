/*
 * Describes one entry in a follow or fan list: a record id, two user ids, an avatar, a nickname,
 * an autograph text, and two integer flags. The flags are ints rather than booleans, so callers
 * compare them to numeric values. A flag that was never set reads as 0.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 关注/粉丝
 */
public class FollowBean implements Serializable {
    private int id;
    /**
     * user_id and to_user_id are separate ints, and both read 0 when unset, so a real 0 cannot be
     * told apart from a missing value.
     */
    private int user_id;
    private int to_user_id;
    private String head_img;
    private String user_nickname;
    private String autograph;
    /**
     * is_fans and is_follow are set independently, so nothing stops both from being nonzero at
     * once.
     */
    private int is_fans;
    private int is_follow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(int to_user_id) {
        this.to_user_id = to_user_id;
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

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public int getIs_fans() {
        return is_fans;
    }

    public void setIs_fans(int is_fans) {
        this.is_fans = is_fans;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
