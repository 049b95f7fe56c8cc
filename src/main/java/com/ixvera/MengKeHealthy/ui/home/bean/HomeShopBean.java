/*
 * Holds one store entry's id and image URL as getter/setter pairs, and is Serializable for passing
 * between components.
 */
package com.ixvera.MengKeHealthy.ui.home.bean;

import java.io.Serializable;

/** 首页商城条目 */
public class HomeShopBean implements Serializable {
    private int id;
    private String img_url;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getImg_url() { return img_url; }
    public void setImg_url(String img_url) { this.img_url = img_url; }
}
