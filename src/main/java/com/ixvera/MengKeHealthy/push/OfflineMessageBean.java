/*
 * Holds the fields of one offline push message as a serializable bean. The action value picks one
 * of the two ACTION constants, and the other fields are read according to it.
 */
package com.ixvera.MengKeHealthy.push;

import java.io.Serializable;

/**
 * 离线推送消息：action 说明点开后去哪里
 */
public class OfflineMessageBean implements Serializable {
    /**
     * 聊天消息：打开与 sender 的会话
     */
    public static final int ACTION_CHAT = 1;
    /**
     * 消息中心的消息：按 msg_type 打开对应列表，平台公告（msg_type 0）按 id 打开详情
     */
    public static final int ACTION_MESSAGE = 2;

    /**
     * Expected to be ACTION_CHAT or ACTION_MESSAGE; the int default of 0 matches neither.
     */
    private int action;
    private String sender;
    private String nickname;
    private int msg_type;
    /**
     * Null until set; it is read together with msg_type to choose what to open.
     */
    private String id;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
