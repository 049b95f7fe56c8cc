/*
 * Holds one audience entry for a live room, used both for online viewers and for a contribution
 * ranking. It keeps two name fields and two avatar fields side by side, with an int id, a nullable
 * user id, sex, age, a score string, a type string and three boolean flags named mai, applyMai and
 * admin.
 */
package com.ixvera.MengKeHealthy.ui.live.bean;

import java.io.Serializable;

/**
 * 直播间观众（在线、贡献榜）
 */
public class WatchPersonBean implements Serializable {

    private int id;
    /**
     * Boxed Integer, unlike id, so it can be null; unboxing a null user_id into an int throws.
     */
    private Integer user_id;
    /**
     * nickname and user_nickname are independent fields; nothing here links them, so a reader that
     * needs a name must choose one or fall back from one to the other.
     */
    private String nickname;
    private String user_nickname;
    /**
     * The same split as the names: headimgurl and head_img are separate, and either may be null.
     */
    private String headimgurl;
    private String head_img;
    private int sex;
    private String age;
    /**
     * Kept as text, so it must be parsed before any numeric sort or sum.
     */
    private String score;
    private String type;
    /**
     * All three flags default to false on a new instance.
     */
    private boolean mai;
    private boolean applyMai;
    private boolean admin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isMai() {
        return mai;
    }

    public void setMai(boolean mai) {
        this.mai = mai;
    }

    public boolean isApplyMai() {
        return applyMai;
    }

    public void setApplyMai(boolean applyMai) {
        this.applyMai = applyMai;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}
