/*
 * Holds twelve configuration values, every one as a String, with a getter and setter for each.
 * Values are stored and returned exactly as given. None is parsed, range-checked or combined with
 * another, so a caller needing a number or flag must convert the text itself. The caller must also
 * handle null when a value was never set. The class implements Serializable, which marks it for
 * Java object serialization.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

public class SystemConfigurationBean implements Serializable {
    /**
     * Fields and accessors appear in different orders. Java links each accessor to its field by
     * name only, so reordering either changes nothing.
     */
    private String auto_withdraw;
    private String freeze_money_rule;
    private String login_count;
    /**
     * min_withdraw_money, withdraw_handling_fee and withdraw_handling_type are kept as text, so
     * any comparison of amounts must parse them first. Comparing the Strings directly orders them
     * by characters: "10" sorts before "9".
     */
    private String min_withdraw_money;
    private String pay_count;
    /**
     * Count-like values such as smscount, pay_count, login_count and withdraw_count are also text;
     * nothing here limits or increments them.
     */
    private String smscount;
    private String user_card;
    private String user_level_rule;
    private String virtual_money;
    private String withdraw_count;
    private String withdraw_handling_fee;
    private String withdraw_handling_type;

    public String getUser_card() {
        return user_card;
    }

    public void setUser_card(String user_card) {
        this.user_card = user_card;
    }

    public String getSmscount() {
        return smscount;
    }

    public void setSmscount(String smscount) {
        this.smscount = smscount;
    }

    public String getPay_count() {
        return pay_count;
    }

    public void setPay_count(String pay_count) {
        this.pay_count = pay_count;
    }

    public String getLogin_count() {
        return login_count;
    }

    public void setLogin_count(String login_count) {
        this.login_count = login_count;
    }

    public String getWithdraw_count() {
        return withdraw_count;
    }

    public void setWithdraw_count(String withdraw_count) {
        this.withdraw_count = withdraw_count;
    }

    public String getAuto_withdraw() {
        return auto_withdraw;
    }

    public void setAuto_withdraw(String auto_withdraw) {
        this.auto_withdraw = auto_withdraw;
    }

    public String getVirtual_money() {
        return virtual_money;
    }

    public void setVirtual_money(String virtual_money) {
        this.virtual_money = virtual_money;
    }

    public String getMin_withdraw_money() {
        return min_withdraw_money;
    }

    public void setMin_withdraw_money(String min_withdraw_money) {
        this.min_withdraw_money = min_withdraw_money;
    }

    public String getWithdraw_handling_type() {
        return withdraw_handling_type;
    }

    public void setWithdraw_handling_type(String withdraw_handling_type) {
        this.withdraw_handling_type = withdraw_handling_type;
    }

    public String getWithdraw_handling_fee() {
        return withdraw_handling_fee;
    }

    public void setWithdraw_handling_fee(String withdraw_handling_fee) {
        this.withdraw_handling_fee = withdraw_handling_fee;
    }

    public String getFreeze_money_rule() {
        return freeze_money_rule;
    }

    public void setFreeze_money_rule(String freeze_money_rule) {
        this.freeze_money_rule = freeze_money_rule;
    }

    public String getUser_level_rule() {
        return user_level_rule;
    }

    public void setUser_level_rule(String user_level_rule) {
        this.user_level_rule = user_level_rule;
    }
}
