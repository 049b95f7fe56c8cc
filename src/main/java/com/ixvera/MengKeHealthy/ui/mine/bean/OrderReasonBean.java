/*
 * One cancel-order reason with an id and text, plus a selection flag that a list can toggle
 * through setSelect and read back through isSelect.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 取消订单原因；select 只在本地记录是否选中
 */
public class OrderReasonBean implements Serializable {
    private int id;
    private String reason;
    /**
     * Starts false on each new instance and changes only when setSelect is called.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
