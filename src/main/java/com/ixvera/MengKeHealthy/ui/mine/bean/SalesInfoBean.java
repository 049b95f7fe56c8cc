/*
 * Holds two after-sale request values, a refund type and an express price, both as Strings, so
 * nothing here parses or validates them.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 售后申请信息
 */
public class SalesInfoBean implements Serializable {
    private String refund_type;
    private String express_price;

    public String getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    public String getExpress_price() {
        return express_price;
    }

    public void setExpress_price(String express_price) {
        this.express_price = express_price;
    }
}
