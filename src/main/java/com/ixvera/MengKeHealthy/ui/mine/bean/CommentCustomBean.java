/*
 * Holds two string values, a type and an id, each null until set; each getter returns exactly what
 * its setter last stored.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 评论消息的附加信息
 */
public class CommentCustomBean implements Serializable {
    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
