/*
 * Describes one collected goods entry: two int ids, an image, a title, a sales text, two price
 * strings and a select flag. The prices stay strings, so no arithmetic or comparison happens here
 * and any formatting the setter received is kept.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 收藏的商品；select 只在本地记录是否选中
 */
public class MyShopCollectBean implements Serializable {
    /**
     * aid and collect_id are separate ids, and callers decide which one a request needs; both read
     * 0 when unset.
     */
    private int aid;
    private int collect_id;
    private String collect_img;
    private String collect_title;
    /**
     * Sales is also a string, so a caller cannot sort by it numerically without parsing it first.
     */
    private String collect_sales;
    /**
     * shop_price and market_price are independent strings, and nothing checks that one is below
     * the other.
     */
    private String shop_price;
    private String market_price;
    private boolean select;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public int getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(int collect_id) {
        this.collect_id = collect_id;
    }

    public String getCollect_img() {
        return collect_img;
    }

    public void setCollect_img(String collect_img) {
        this.collect_img = collect_img;
    }

    public String getCollect_title() {
        return collect_title;
    }

    public void setCollect_title(String collect_title) {
        this.collect_title = collect_title;
    }

    public String getCollect_sales() {
        return collect_sales;
    }

    public void setCollect_sales(String collect_sales) {
        this.collect_sales = collect_sales;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
