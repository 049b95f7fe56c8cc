/*
 * Holds an account's diamond and money figures along with the account, true_name, wx_account and
 * qrcode strings, each behind a plain getter and setter. Unlike the other beans in this package it
 * does not implement Serializable, so it cannot go through Java serialization as it stands.
 */
package com.ixvera.MengKeHealthy.ui.live.bean;

public class MyDiamondBean {

    private String account;
    private String diamond;
    /**
     * The only numeric field; it starts at 0 when never set, while every String field here starts
     * as null.
     */
    private int low_withdraw;
    /**
     * Amounts are kept as strings, so any arithmetic or comparison on them needs parsing by the
     * caller, and this class does no rounding or validation.
     */
    private String low_withdraw_money;
    private String money;
    private String qrcode;
    private String total_consumption_money;
    private String true_name;
    private String user_money;
    private String wx_account;

    public String getWx_account() {
        return wx_account;
    }

    public void setWx_account(String wx_account) {
        this.wx_account = wx_account;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getLow_withdraw_money() {
        return low_withdraw_money;
    }

    public void setLow_withdraw_money(String low_withdraw_money) {
        this.low_withdraw_money = low_withdraw_money;
    }

    public int getLow_withdraw() {
        return low_withdraw;
    }

    public void setLow_withdraw(int low_withdraw) {
        this.low_withdraw = low_withdraw;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getTotal_consumption_money() {
        return total_consumption_money;
    }

    public void setTotal_consumption_money(String total_consumption_money) {
        this.total_consumption_money = total_consumption_money;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }
}
