/*
 * Holds three strings, playurl, push and stream, each with a plain getter and setter; unlike
 * LmAryBean it stores and returns null exactly as given, and it implements Serializable.
 */
package com.ixvera.MengKeHealthy.ui.live.bean;

import java.io.Serializable;

public class LiveUserBean implements Serializable {
    private String playurl;

    private String push;

    private String stream;

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }
}
