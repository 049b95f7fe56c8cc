/*
 * Holds the data for a user's profile card in a live room: identity, avatar, sex and age, a
 * signature text, star, fan and follow counts, a follow flag, a status code and a user type
 * string. Each field is plain and mutable, with one getter and one setter.
 */
package com.ixvera.MengKeHealthy.ui.live.bean;

import java.io.Serializable;

/**
 * 直播间用户资料卡
 */
public class PopUserBean implements Serializable {

    private int id;
    private String user_nickname;
    private String head_img;
    private int sex;
    private String age;
    /**
     * Free text, null until set.
     */
    private String autograph;
    /**
     * The counts are ints, so they read 0 when never set, and a real zero cannot be told apart
     * from a missing value.
     */
    private int star;
    private int fans;
    private int follow;
    /**
     * An int flag; its allowed values are not defined here.
     */
    private int is_follow;
    private int status;
    /**
     * Camel case, unlike the snake_case fields around it, so a mapper that matches on field names
     * must see this exact spelling.
     */
    private String userType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
