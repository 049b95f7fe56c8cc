/*
 * Holds one pinned live-room message as four strings: the user's uid, name and head image, plus
 * ct; all start null and are filled through setters, and the class is Serializable.
 */
package com.ixvera.MengKeHealthy.model;

import java.io.Serializable;

/** 直播间置顶消息 */
public class TopListBean implements Serializable {
    private String uid;
    private String uname;
    private String uhead;
    private String ct;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUname() { return uname; }
    public void setUname(String uname) { this.uname = uname; }
    public String getUhead() { return uhead; }
    public void setUhead(String uhead) { this.uhead = uhead; }
    public String getCt() { return ct; }
    public void setCt(String ct) { this.ct = ct; }
}
