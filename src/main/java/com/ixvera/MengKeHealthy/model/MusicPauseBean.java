/*
 * Event object whose only state is an int type code fixed at construction.
 */
package com.ixvera.MengKeHealthy.model;

/**
 * 暂停音频/关闭小窗事件
 */
public class MusicPauseBean {

    private int type;

    public MusicPauseBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
