package com.ixvera.MengKeHealthy.push;

import java.io.Serializable;

/**
 * 离线推送消息
 */
public class OfflineMessageBean implements Serializable {
    private int chatType;
    private String sender;
    private String nickname;

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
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
}
