/*
 * A video tag with an int aid and a name, Serializable so it fits in a Bundle. Neither constructor
 * sets user_id or select, so they start at 0 and false. select holds the selected state that
 * callers toggle.
 */
package com.ixvera.MengKeHealthy.ui.video.bean;

import java.io.Serializable;

/** 视频标签 */
public class ChooseTypeBean implements Serializable {
    private int aid;
    private String name;
    private int user_id;
    private boolean select;

    public ChooseTypeBean() {
    }

    public ChooseTypeBean(String name, int aid) {
        this.name = name;
        this.aid = aid;
    }

    public int getAid() { return aid; }
    public void setAid(int aid) { this.aid = aid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getUser_id() { return user_id; }
    public void setUser_id(int user_id) { this.user_id = user_id; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
