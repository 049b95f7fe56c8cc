/*
 * Holds seven Integer counts, noread, no_pay, deliver, receiv, refund, evaluate and msg_num, each
 * with an accessor pair that stores and returns the value unchanged.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

public class ShowMsgBean implements Serializable {


    /**
     * Integer rather than int means an unset count is null, not 0. Unboxing a null getter result,
     * as in int n = bean.getNoread(), throws NullPointerException. msg_num is set on its own and
     * is not derived from the other six counts.
     */
    private Integer noread;
    private Integer no_pay;
    private Integer deliver;
    private Integer receiv;
    private Integer refund;
    private Integer evaluate;
    private Integer msg_num;


    public Integer getNoread() {
        return noread;
    }

    public void setNoread(Integer noread) {
        this.noread = noread;
    }

    public Integer getNo_pay() {
        return no_pay;
    }

    public void setNo_pay(Integer no_pay) {
        this.no_pay = no_pay;
    }

    public Integer getDeliver() {
        return deliver;
    }

    public void setDeliver(Integer deliver) {
        this.deliver = deliver;
    }

    public Integer getReceiv() {
        return receiv;
    }

    public void setReceiv(Integer receiv) {
        this.receiv = receiv;
    }

    public Integer getRefund() {
        return refund;
    }

    public void setRefund(Integer refund) {
        this.refund = refund;
    }

    public Integer getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(Integer evaluate) {
        this.evaluate = evaluate;
    }

    public Integer getMsg_num() {
        return msg_num;
    }

    public void setMsg_num(Integer msg_num) {
        this.msg_num = msg_num;
    }
}
