/*
 * Holds one message summary row as five fields: a type, a name, a count, content text and a time
 * string.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 消息列表中的一行摘要；msg_type 为 -1 时是客服会话
 */
public class MessageListBean implements Serializable {
    /**
     * An unset msg_type reads 0, not -1, so a chat row must set it explicitly.
     */
    private int msg_type;
    private String name;
    /**
     * An int count that defaults to 0 until it is set.
     */
    private int num;
    private String content;
    private String create_time;

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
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
