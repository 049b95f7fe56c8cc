/*
 * Holds the two instant-messaging login values, a user id and a user signature, both as Strings
 * that are stored and returned unchanged.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 腾讯IM登录信息
 */
public class TxUserBean implements Serializable {
    private String userID;
    private String userSig;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
