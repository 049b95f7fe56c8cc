/*
 * Carries a single int id, which defaults to 0, and is Serializable.
 */
package com.ixvera.MengKeHealthy.ui.home.bean;

import java.io.Serializable;

/** 商城介绍关联商品 */
public class ShopArticleBean implements Serializable {
    private int id;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
}
