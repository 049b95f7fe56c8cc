/*
 * Holds one participant entry for the live room's mic list: identity, profile, stream URLs, mute
 * state and user type. Most string accessors turn null into "", in the setter and again in the
 * getter, so callers can compare values without null checks; sex, age and isMute are the
 * exceptions and pass null straight through. Whether the entry is audio-only is worked out from
 * type rather than read from the stored isVoice flag.
 */
package com.ixvera.MengKeHealthy.ui.live.bean.socket;

import java.io.Serializable;

public class   LmAryBean implements Serializable {

    //是否在麦上面
    private boolean isMai = false;
    //是否静音
    private String isMute;

    private String sex;
    private String age;

    private String uhead;
    private String uid;
    private String uname;
    private String playurl;
    private String pushurl;
    private String push_rtmp;
    //用户类型（"2" 为音频观众）
    private String type;


    //麦位标签
    private boolean isVoice;

    @Override
    public String toString() {
        return "LmAryBean{" +
                "isMai=" + isMai +
                ", uhead='" + uhead + '\'' +
                ", uid='" + uid + '\'' +
                ", uname='" + uname + '\'' +
                ", push_rtmp='" + push_rtmp + '\'' +
                ", playurl='" + playurl + '\'' +
                ", pushurl='" + pushurl + '\'' +
                ", type='" + type + '\'' +
                ", sex='" + sex + '\'' +
                ", age='" + age + '\'' +
                ", isMute='" + isMute + '\'' +
                ", isVoice=" + isVoice +
                '}';
    }

    public boolean isMai() {
        return isMai;
    }

    public void setMai(boolean mai) {
        isMai = mai;
    }

    /**
     * getIsMute/setIsMute and isMute/setMute are two accessor pairs over the same field, so either
     * name reads or writes the same value.
     */
    public String getIsMute() {
        return isMute;
    }

    public void setIsMute(String isMute) {
        this.isMute = isMute;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }



    public String getPlayurl() {
        // The getter repeats the null check because a field that was never assigned still starts
        // as null and never went through the setter.
        if(playurl == null){
            return "";
        }
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl == null ? "" : playurl;
    }

    public String getPushurl() {
        if(pushurl == null){
            return "";
        }
        return pushurl;
    }

    public void setPushurl(String pushurl) {
        this.pushurl = pushurl == null ? "" : pushurl;
    }

    public String getUhead() {
        if(uhead == null){
            return "";
        }
        return uhead;
    }

    public void setUhead(String uhead) {
        this.uhead = uhead == null ? "" : uhead;
    }

    public String getUid() {
        if(uid == null){
            return "";
        }
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid == null ? "" : uid;
    }

    public String getUname() {
        if(uname == null){
            return "";
        }
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname == null ? "" : uname;
    }

    public String getPush_rtmp() {
        if(push_rtmp == null){
            return "";
        }
        return push_rtmp;
    }

    public void setPush_rtmp(String push_rtmp) {
        this.push_rtmp = push_rtmp == null ? "" : push_rtmp;
    }

    public String getType() {
        if(type == null){
            return "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public String isMute() {
        return isMute;
    }

    public void setMute(String mute) {
        isMute = mute;
    }

    //在线观众是否音频
    public boolean isVoice() {
        // getType() never returns null, so the comparison always runs; type "2" gives true, while
        // null, "" or any other value gives false.
        if (getType().equals("2")) {
            return true;
        }
        return false;
    }

    /**
     * Only toString reads the stored flag; isVoice() ignores it.
     */
    public void setVoice(boolean voice) {
        isVoice = voice;
    }

}
