/*
 * Holds one comment entry (author id and nickname, avatar, a second nickname, text and time) as
 * getter/setter pairs, and is Serializable for passing between components.
 */
package com.ixvera.MengKeHealthy.ui.home.bean;

import java.io.Serializable;

/** 全部评论条目 */
public class EvaluationAllBean implements Serializable {
    private int id;
    private int aid;
    private int user_id;
    private String user_nickname;
    private String head_img;
    /**
     * A separate nickname from user_nickname. This class does not require either to be set, so
     * both may be null.
     */
    private String to_user_nickname;
    private String content;
    /**
     * Stored as the raw String, with no parsing here.
     */
    private String create_time;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getAid() { return aid; }
    public void setAid(int aid) { this.aid = aid; }
    public int getUser_id() { return user_id; }
    public void setUser_id(int user_id) { this.user_id = user_id; }
    public String getUser_nickname() { return user_nickname; }
    public void setUser_nickname(String user_nickname) { this.user_nickname = user_nickname; }
    public String getHead_img() { return head_img; }
    public void setHead_img(String head_img) { this.head_img = head_img; }
    public String getTo_user_nickname() { return to_user_nickname; }
    public void setTo_user_nickname(String to_user_nickname) { this.to_user_nickname = to_user_nickname; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
}
