/*
 * Holds one comment notification as six Strings with getters and setters and no logic. Every field
 * is null until set.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 评论消息
 */
public class ChatCommentBean implements Serializable {
    private String title;
    private String content;
    /**
     * thumb and from_head_img are two separate image strings. Neither is derived from the other.
     */
    private String thumb;
    private String from_head_img;
    /**
     * create_time is kept as text and never parsed into a date.
     */
    private String create_time;
    /**
     * custom is an untyped String. Any structure inside it must be parsed by whatever code reads
     * it.
     */
    private String custom;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getFrom_head_img() {
        return from_head_img;
    }

    public void setFrom_head_img(String from_head_img) {
        this.from_head_img = from_head_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }
}
