/*
 * Holds one BMI standard row: an id, a name and four range texts for lean, normal, overweight and
 * obesity.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * BMI标准
 */
public class StandardBean implements Serializable {
    private int id;
    private String name;
    /**
     * Ranges are Strings, so no number is parsed here; checking a computed BMI against them means
     * parsing the text first.
     */
    private String lean;
    private String normal;
    private String overweight;
    private String obesity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLean() {
        return lean;
    }

    public void setLean(String lean) {
        this.lean = lean;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getOverweight() {
        return overweight;
    }

    public void setOverweight(String overweight) {
        this.overweight = overweight;
    }

    public String getObesity() {
        return obesity;
    }

    public void setObesity(String obesity) {
        this.obesity = obesity;
    }
}
