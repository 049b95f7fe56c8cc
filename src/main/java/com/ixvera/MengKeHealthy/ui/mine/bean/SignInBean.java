/*
 * Holds check-in data: a day count, a list of days in the month, rule text and a today value.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 签到信息
 */
public class SignInBean implements Serializable {
    private int days;
    /**
     * A list of boxed Integers, so entries may be null; the getter returns the stored list itself.
     */
    private List<Integer> month_day;
    private String rule_txt;
    /**
     * A plain int that reads 0 when never set.
     */
    private int today;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public List<Integer> getMonth_day() {
        return month_day;
    }

    public void setMonth_day(List<Integer> month_day) {
        this.month_day = month_day;
    }

    public String getRule_txt() {
        return rule_txt;
    }

    public void setRule_txt(String rule_txt) {
        this.rule_txt = rule_txt;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }
}
