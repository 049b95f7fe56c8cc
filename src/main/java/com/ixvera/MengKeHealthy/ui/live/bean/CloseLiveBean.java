/*
 * Carries end-of-broadcast statistics as plain mutable fields with accessors, and is Serializable
 * so the whole object can be passed along at once.
 */
package com.ixvera.MengKeHealthy.ui.live.bean;

import java.io.Serializable;

/**
 * 关闭直播后的统计（时长秒数、观看人数、新增粉丝）
 */
public class CloseLiveBean implements Serializable {

    /**
     * Boxed, so it stays null until set, and unboxing it into a long then throws.
     */
    private Long duration;
    private int users;
    private int fans;

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public int getUsers() {
        return users;
    }

    public void setUsers(int users) {
        this.users = users;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }
}
