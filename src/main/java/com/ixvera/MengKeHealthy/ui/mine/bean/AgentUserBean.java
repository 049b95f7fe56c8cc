/*
 * Holds an agent's application record: status and reason, identity and company details, location,
 * and four uploaded images. Each image appears twice, as an int field and a matching _url String.
 * Each setter changes only its own half, so the class never links the two.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 代理商入驻信息
 */
public class AgentUserBean implements Serializable {
    /**
     * Integer rather than int, so a status that was never set reads null. Unboxing that null into
     * an int throws NullPointerException.
     */
    private Integer status;
    /**
     * reason is free text. This class ties it to no particular status value.
     */
    private String reason;
    private String name;
    private String phone;
    /**
     * id_card and phone are Strings, so any leading zeros or letters are kept.
     */
    private String id_card;
    private String comp_name;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Coordinates are doubles here, unlike the String lat/lng in AddressListBean. They read 0.0
     * when unset.
     */
    private double lat;
    private double lng;
    /**
     * avatar is an int and avatar_url is the String beside it. The same pairing holds for
     * idcard_front, idcard_end and business_instance.
     */
    private int avatar;
    private String avatar_url;
    private int idcard_front;
    private String idcard_front_url;
    private int idcard_end;
    private String idcard_end_url;
    private int business_instance;
    private String business_instance_url;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getComp_name() {
        return comp_name;
    }

    public void setComp_name(String comp_name) {
        this.comp_name = comp_name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public int getIdcard_front() {
        return idcard_front;
    }

    public void setIdcard_front(int idcard_front) {
        this.idcard_front = idcard_front;
    }

    public String getIdcard_front_url() {
        return idcard_front_url;
    }

    public void setIdcard_front_url(String idcard_front_url) {
        this.idcard_front_url = idcard_front_url;
    }

    public int getIdcard_end() {
        return idcard_end;
    }

    public void setIdcard_end(int idcard_end) {
        this.idcard_end = idcard_end;
    }

    public String getIdcard_end_url() {
        return idcard_end_url;
    }

    public void setIdcard_end_url(String idcard_end_url) {
        this.idcard_end_url = idcard_end_url;
    }

    public int getBusiness_instance() {
        return business_instance;
    }

    public void setBusiness_instance(int business_instance) {
        this.business_instance = business_instance;
    }

    public String getBusiness_instance_url() {
        return business_instance_url;
    }

    public void setBusiness_instance_url(String business_instance_url) {
        this.business_instance_url = business_instance_url;
    }
}
