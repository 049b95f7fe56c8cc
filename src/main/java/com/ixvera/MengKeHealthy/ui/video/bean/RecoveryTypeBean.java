/*
 * A video category as an int aid and a name, both set by its only constructor. There is no no-arg
 * constructor, and it is Serializable so it can travel in a Bundle.
 */
package com.ixvera.MengKeHealthy.ui.video.bean;

import java.io.Serializable;

/** 视频分类 */
public class RecoveryTypeBean implements Serializable {
    private int aid;
    private String name;

    public RecoveryTypeBean(int aid, String name) {
        this.aid = aid;
        this.name = name;
    }

    public int getAid() { return aid; }
    public void setAid(int aid) { this.aid = aid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
