/*
 * Holds one day's entry: day and md as text, and is_sign and is_today as ints that default to 0
 * when never set.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

/**
 * 签到返回实体
 * */

public class SignStarBean {
    private String day;
    private String md;
    //签到状态
    private int is_sign;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public int getIs_today() {
        return is_today;
    }

    public void setIs_today(int is_today) {
        this.is_today = is_today;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    /**
     * Declared after its accessors, which Java allows; field order has no effect.
     */
    private int is_today;


}
