/*
 * Holds one order message as five strings: a title, content, a source text, a creation time and a
 * thumbnail. Each is null until set and is returned unchanged.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 订单消息
 */
public class MessageOrderBean implements Serializable {
    private String title;
    private String content;
    /**
     * The source is kept only as a string and no sender id is stored, so this bean alone cannot be
     * used to look up the sender.
     */
    private String from;
    private String create_time;
    private String thumb;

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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
