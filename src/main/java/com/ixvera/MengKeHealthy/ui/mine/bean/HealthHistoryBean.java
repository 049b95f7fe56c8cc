/*
 * Holds one health record entry with a numeric id, an avatar, text content, a list of image
 * strings, a reply text and a creation time string. All strings and the list stay null until they
 * are set.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 健康记录历史
 */
public class HealthHistoryBean implements Serializable {
    private int id;
    private String head_img;
    private String content;
    /**
     * Stored and returned by reference, and a null list is different from an empty one, so code
     * that iterates it must check for null first.
     */
    private List<String> thumb;
    /**
     * Null until set, and no flag accompanies it, so callers judge from null or empty text whether
     * a reply exists.
     */
    private String replay;
    private String create_time;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }

    public String getReplay() {
        return replay;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
