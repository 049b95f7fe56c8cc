/*
 * Holds the parsed content of a socket message's ct field for gifts and for users entering or
 * leaving a room: an id, a gift name, a number and an action_svga value, all kept as strings.
 */
package com.ixvera.MengKeHealthy.ui.live.bean.socket;

import java.io.Serializable;

/**
 * socket 消息 ct 中的内容（礼物、进出房间的用户）
 */
public class CTMessageBean implements Serializable {

    private String id;
    private String gift_name;
    /**
     * A String, so any arithmetic needs parsing first, and that parsing can fail on bad text.
     */
    private String number;
    /**
     * Stored as given; nothing here loads or checks it.
     */
    private String action_svga;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAction_svga() {
        return action_svga;
    }

    public void setAction_svga(String action_svga) {
        this.action_svga = action_svga;
    }
}
