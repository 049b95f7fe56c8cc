/*
 * Holds a replay's details: the user's id, avatar, nickname and intro, plus a list of FilesDTO
 * entries that each hold one file uri.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播回放详情
 */
public class VideoDetailsBean implements Serializable {
    private int user_id;
    private String avatar;
    private String nickname;
    private String intro;
    /**
     * Null until set; the getter returns the stored list itself, so callers should check it before
     * taking an element such as getFiles().get(0).
     */
    private List<FilesDTO> files;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<FilesDTO> getFiles() {
        return files;
    }

    public void setFiles(List<FilesDTO> files) {
        this.files = files;
    }

    /** 回放文件 */
    public static class FilesDTO implements Serializable {
        /**
         * One uri per file, stored as given with no parsing or check.
         */
        private String uri;

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }
}
