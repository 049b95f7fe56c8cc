/*
 * Holds the result of sending a gift as a single gift_token string, which stays null until set.
 */
package com.ixvera.MengKeHealthy.ui.live.bean.socket;

import java.io.Serializable;

/**
 * 赠送礼物结果
 */
public class SendGiftBean implements Serializable {

    private String gift_token;

    public String getGift_token() {
        return gift_token;
    }

    public void setGift_token(String gift_token) {
        this.gift_token = gift_token;
    }
}
