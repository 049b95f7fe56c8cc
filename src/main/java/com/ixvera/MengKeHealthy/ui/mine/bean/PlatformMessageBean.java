/*
 * Holds one platform announcement as an id, title, body text and creation time, each only stored
 * and returned by plain getters and setters.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 平台公告消息
 */
public class PlatformMessageBean implements Serializable {
    private int id;
    private String title;
    private String content;
    /**
     * Kept as a String, so no date parsing or time zone handling happens here; callers get back
     * exactly the text that was set.
     */
    private String create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
