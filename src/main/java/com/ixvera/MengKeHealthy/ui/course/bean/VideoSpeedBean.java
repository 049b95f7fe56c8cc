/*
 * Serializable option holding a display name and a selected flag, which stays false until
 * setSelect is called.
 */
package com.ixvera.MengKeHealthy.ui.course.bean;

import java.io.Serializable;

/** 视频倍速选项 */
public class VideoSpeedBean implements Serializable {
    private String name;
    private boolean select;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
