/*
 * Carries three string fields, status, to_user_type and userType, each with a plain getter and
 * setter, and implements Serializable so instances can go through Java serialization.
 */
package com.ixvera.MengKeHealthy.ui.live.bean;

import java.io.Serializable;

public class CheckAdminBean implements Serializable {

    private String status;
    private String to_user_type;
    private String userType;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getTo_user_type() {
        return to_user_type;
    }

    public void setTo_user_type(String to_user_type) {
        this.to_user_type = to_user_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
