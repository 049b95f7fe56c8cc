/*
 * Represents one user in a room's manager or muted list, holding a record id, the user's own id, a
 * nickname, an avatar, sex and age as plain fields with accessors.
 */
package com.ixvera.MengKeHealthy.ui.live.bean;

import java.io.Serializable;

/**
 * 直播间管理员、禁言用户
 */
public class ManageUserBean implements Serializable {

    /**
     * id and user_id are separate values, so code that looks a user up must pick the one it means.
     */
    private int id;
    private int user_id;
    private String user_nickname;
    private String head_img;
    private int sex;
    /**
     * Age is a String while sex is an int, so age may hold text that is not a number.
     */
    private String age;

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

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
