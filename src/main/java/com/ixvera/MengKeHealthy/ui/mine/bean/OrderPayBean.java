/*
 * Five values are stored and returned unchanged through plain accessors: order_sn and
 * payable_money as text, and pay_status, timeout and is_zero as Integer.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 下单返回数据
 */
public class OrderPayBean implements Serializable {
    private String order_sn;
    /**
     * payable_money is text, so any arithmetic on it needs parsing first. The three Integer fields
     * are null until set, and unboxing one while null throws NullPointerException.
     */
    private String payable_money;
    private Integer pay_status;
    private Integer timeout;
    private Integer is_zero;


    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPayable_money() {
        return payable_money;
    }

    public void setPayable_money(String payable_money) {
        this.payable_money = payable_money;
    }

    public Integer getPay_status() {
        return pay_status;
    }

    public void setPay_status(Integer pay_status) {
        this.pay_status = pay_status;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public Integer getIs_zero() {
        return is_zero;
    }

    public void setIs_zero(Integer is_zero) {
        this.is_zero = is_zero;
    }
}
