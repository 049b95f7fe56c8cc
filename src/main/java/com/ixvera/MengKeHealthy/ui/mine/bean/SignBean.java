/*
 * Holds one points-store product for a list: id, name, image link, two prices as Strings, a points
 * amount, a sales count and two int flags.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 积分商品
 */
public class SignBean implements Serializable {
    private int id;
    private String name;
    private String thumb;
    /**
     * Prices are Strings, so showing market_price beside shop_price needs no parsing, but any
     * numeric comparison does.
     */
    private String shop_price;
    private String market_price;
    private int integral;
    /**
     * Sales count is an int here, unlike the String sales_sum in ProductDetailBean, so one cannot
     * be assigned to the other without conversion.
     */
    private int sales_sum;
    /**
     * is_recommend and is_new are ints, not booleans; the getters return whatever number was set.
     */
    private int is_recommend;
    private int is_new;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getSales_sum() {
        return sales_sum;
    }

    public void setSales_sum(int sales_sum) {
        this.sales_sum = sales_sum;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }
}
