/*
 * Keeps a BMI result as two Strings, the value and its status text, with no calculation here.
 * bmi_value must be parsed before any numeric comparison.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * BMI计算结果
 */
public class BmiResultBean implements Serializable {
    private String bmi_value;
    private String bmi_status;

    public String getBmi_value() {
        return bmi_value;
    }

    public void setBmi_value(String bmi_value) {
        this.bmi_value = bmi_value;
    }

    public String getBmi_status() {
        return bmi_status;
    }

    public void setBmi_status(String bmi_status) {
        this.bmi_status = bmi_status;
    }
}
