/*
 * Holds one cart line as getter/setter pairs plus a local select flag, and is Serializable so it
 * can be passed between components.
 */
package com.ixvera.MengKeHealthy.ui.home.bean;

import java.io.Serializable;

/** 购物车商品 */
public class CartShopBean implements Serializable {
    private int id;
    /**
     * Boxed Integer, so it is null when unset; unboxing it into an int then throws
     * NullPointerException, while id and sku_id default to 0.
     */
    private Integer goods_id;
    private String goods_name;
    private String goods_thumb;
    /**
     * The price is kept as a String, so it must be parsed before any arithmetic; for example, new
     * BigDecimal("9.90") works, while null or "" throws.
     */
    private String shop_price;
    private int num;
    private int sku_id;
    private String sku_name;
    /**
     * Defaults to false at construction and changes only through setSelect.
     */
    private boolean select;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public Integer getGoods_id() { return goods_id; }
    public void setGoods_id(Integer goods_id) { this.goods_id = goods_id; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getGoods_thumb() { return goods_thumb; }
    public void setGoods_thumb(String goods_thumb) { this.goods_thumb = goods_thumb; }
    public String getShop_price() { return shop_price; }
    public void setShop_price(String shop_price) { this.shop_price = shop_price; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public int getSku_id() { return sku_id; }
    public void setSku_id(int sku_id) { this.sku_id = sku_id; }
    public String getSku_name() { return sku_name; }
    public void setSku_name(String sku_name) { this.sku_name = sku_name; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
