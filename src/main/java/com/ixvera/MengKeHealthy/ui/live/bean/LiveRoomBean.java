/*
 * Describes a live room as plain mutable fields: the host's identity and avatar, a stream name,
 * two int flags, a gift figure, a socket address and handle, and a nested holder for a playback
 * address. Both classes are Serializable, so a PullBean set on a room travels with it.
 */
package com.ixvera.MengKeHealthy.ui.live.bean;

import java.io.Serializable;

/**
 * 直播间信息
 */
public class LiveRoomBean implements Serializable {

    private int user_id;
    private String nickname;
    private String avatar;
    private String stream;
    /**
     * An int rather than a boolean; the values it takes are not defined here.
     */
    private int is_follow;
    /**
     * Another int flag; nothing here limits it to 0 or 1.
     */
    private int is_system;
    private int gifts;
    /**
     * Kept as a raw string; nothing here parses or checks it.
     */
    private String socket_url;
    /**
     * Typed as Object, so any value can be stored and readers must cast it themselves.
     */
    private Object socket_handle;
    /**
     * Null until set, so reading getPull().getRtmp() needs a null check on the holder first.
     */
    private PullBean pull;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_system() {
        return is_system;
    }

    public void setIs_system(int is_system) {
        this.is_system = is_system;
    }

    public int getGifts() {
        return gifts;
    }

    public void setGifts(int gifts) {
        this.gifts = gifts;
    }

    public String getSocket_url() {
        return socket_url;
    }

    public void setSocket_url(String socket_url) {
        this.socket_url = socket_url;
    }

    public Object getSocket_handle() {
        return socket_handle;
    }

    public void setSocket_handle(Object socket_handle) {
        this.socket_handle = socket_handle;
    }

    public PullBean getPull() {
        return pull;
    }

    public void setPull(PullBean pull) {
        this.pull = pull;
    }

    /** 拉流地址 */
    public static class PullBean implements Serializable {

        /**
         * Playback address stored as given, without validation.
         */
        private String rtmp;

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }
    }
}
