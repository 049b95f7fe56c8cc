/*
 * Describes one gift offered in a live room, with an id, a name, an icon address and a price, plus
 * a select flag that marks whether this gift is the chosen one.
 */
package com.ixvera.MengKeHealthy.ui.live.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 直播礼物
 */
public class SystemGiftBean implements Serializable {

    private int id;
    private String name;
    private String icon;
    /**
     * BigDecimal keeps the price exact; compare prices with compareTo, because equals also checks
     * scale, so 2.0 and 2.00 are not equal.
     */
    private BigDecimal price;
    /**
     * Starts false on a new instance and is set only through setSelect.
     */
    private boolean select;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
