/*
 * Holds one saved address as plain fields with a getter and setter each, plus a select flag for
 * list selection. It is Serializable, so the whole record can be put into an Intent or Bundle.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressListBean implements Serializable {
    /**
     * A primitive int, so it reads 0 when no value has been set.
     */
    private int address_id;
    private String name;
    /**
     * sex is a bare int. Its values are not defined in this class.
     */
    private int sex;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    private String label_name;
    /**
     * is_default is a String, not a boolean, so compare it as text.
     */
    private String is_default;
    /**
     * Coordinates are kept as Strings, unlike the double lat/lng in AgentUserBean. Parse them
     * before any numeric use.
     */
    private String lng;
    private String lat;
    /**
     * A UI flag, not part of the address data. It starts false on every new instance.
     */
    private boolean select;

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
