/*
 * Holds one record as a title, an owner id and a creation time, plus values in pairs: each old_
 * field sits beside its current counterpart for weight, bp, pulse and height. All accessors store
 * and return values unchanged, and no difference between an old and a current value is computed
 * here.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 健康档案记录
 */
public class HealthyRecordBean implements Serializable {

    /**
     * The numeric fields use Integer rather than int, so an unset value stays null. Unboxing such
     * a getter result, as in int h = record.getHeight(), throws NullPointerException.
     */
    private Integer id;
    private String title;
    private Integer user_id;
    private String create_time;
    /**
     * Weight and old weight are text while the other measurements are Integer, so a caller
     * comparing or subtracting them must parse these two first; nothing here checks their format.
     */
    private String old_weight;
    private String weight;
    private Integer old_bp;
    private Integer bp;
    private Integer old_pulse;
    private Integer pulse;
    private Integer old_height;
    private Integer height;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOld_weight() {
        return old_weight;
    }

    public void setOld_weight(String old_weight) {
        this.old_weight = old_weight;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public Integer getOld_bp() {
        return old_bp;
    }

    public void setOld_bp(Integer old_bp) {
        this.old_bp = old_bp;
    }

    public Integer getBp() {
        return bp;
    }

    public void setBp(Integer bp) {
        this.bp = bp;
    }

    public Integer getOld_pulse() {
        return old_pulse;
    }

    public void setOld_pulse(Integer old_pulse) {
        this.old_pulse = old_pulse;
    }

    public Integer getPulse() {
        return pulse;
    }

    public void setPulse(Integer pulse) {
        this.pulse = pulse;
    }

    public Integer getOld_height() {
        return old_height;
    }

    public void setOld_height(Integer old_height) {
        this.old_height = old_height;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }
}
