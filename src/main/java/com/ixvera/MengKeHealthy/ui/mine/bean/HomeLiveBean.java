/*
 * Holds one live broadcast entry: its id and a user id, several display strings (nickname, title,
 * intro, thumbnail, tag), a start time string, and a group of integer status and count fields. The
 * status values are plain ints with no named constants here, so their meaning lives with the code
 * that reads them. Any field never set reads as 0 for ints and null for strings.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 直播
 */
public class HomeLiveBean implements Serializable {
    private int id;
    private int user_id;
    private String user_nickname;
    private String title;
    private String intro;
    private String thumb;
    /**
     * The tag is a single string, not a list, so any split into several tags has to happen outside
     * this class.
     */
    private String live_tag;
    /**
     * The start time is an unparsed string and start_time_verify is a separate int, so the two can
     * disagree; nothing here keeps them consistent.
     */
    private String start_time;
    private int start_time_verify;
    /**
     * plan_status, is_expire and is_plan are independent ints, and a fresh instance has all three
     * at 0.
     */
    private int plan_status;
    private int is_expire;
    private int is_plan;
    /**
     * plan_user and users are plain ints that default to 0; no bound or sign is enforced, so a
     * negative value passes through the setters unchanged.
     */
    private int plan_user;
    private int users;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLive_tag() {
        return live_tag;
    }

    public void setLive_tag(String live_tag) {
        this.live_tag = live_tag;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getStart_time_verify() {
        return start_time_verify;
    }

    public void setStart_time_verify(int start_time_verify) {
        this.start_time_verify = start_time_verify;
    }

    public int getPlan_status() {
        return plan_status;
    }

    public void setPlan_status(int plan_status) {
        this.plan_status = plan_status;
    }

    public int getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(int is_expire) {
        this.is_expire = is_expire;
    }

    public int getIs_plan() {
        return is_plan;
    }

    public void setIs_plan(int is_plan) {
        this.is_plan = is_plan;
    }

    public int getPlan_user() {
        return plan_user;
    }

    public void setPlan_user(int plan_user) {
        this.plan_user = plan_user;
    }

    public int getUsers() {
        return users;
    }

    public void setUsers(int users) {
        this.users = users;
    }
}
