/*
 * Pairs an int review status with a reason string.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 直播申请审核状态；status 0 审核中，1 通过，2 拒绝（reason 为拒绝原因）
 */
public class LiveStateBean implements Serializable {
    /**
     * A new instance has status 0, which under the codes above already means under review; reason
     * stays null unless it is set.
     */
    private int status;
    private String reason;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
