/*
 * Represents one message body from the room socket as a flat set of fields, one for each key that
 * any message type may carry. Fields a message does not set stay null, and index stays 0. Nearly
 * every value is a String, including counts, times and flags, so readers convert what they need.
 * ct is kept as raw text, not an object, so its content has to be parsed separately.
 */
package com.ixvera.MengKeHealthy.ui.live.bean.socket;

import java.io.Serializable;
import java.util.List;

/**
 * socket 消息体
 */
public class SocketResponseBodyBean implements Serializable {

    /**
     * The leading and trailing underscores are part of the name and carry into get_method_ and
     * set_method_, so a mapper that matches by name sees this exact spelling.
     */
    private String _method_;
    /**
     * action, msgtype and type are three separate strings; nothing here defines their values or
     * how they combine.
     */
    private String action;
    private String msgtype;
    /**
     * Raw text, not a parsed object; turn it into a typed object such as CTMessageBean before
     * reading its parts.
     */
    private String ct;
    /**
     * uid, uname and roomnum each have a to-prefixed counterpart (touid, toname, toroomnum); the
     * two fields in each pair are independent and either may be null.
     */
    private String uid;
    private String uname;
    private String uhead;
    private String level;
    private String touid;
    private String toname;
    private String status;
    /**
     * mute and isMute are separate fields, and nothing here keeps them in step.
     */
    private String mute;
    private String isMute;
    private String heart;
    private String type;
    private String sex;
    private String age;
    private String playurl;
    /**
     * status and state are also distinct strings, so set and read the one a given message uses.
     */
    private String state;
    private String redtype;
    /**
     * Times are held as text; convert them before doing arithmetic or comparing them.
     */
    private String delay_time;
    private String timestamp;
    private String roomnum;
    private String toroomnum;
    /**
     * A count stored as text, so parse it before adding to it.
     */
    private String number;
    private String toplist;
    /**
     * The only primitive field here, so it reads 0 rather than null when never set.
     */
    private int index;
    /**
     * Both lists hold LmAryBean items and are null, not empty, until set, so check them before
     * iterating.
     */
    private List<LmAryBean> lmAry;
    private List<LmAryBean> playitems;

    public String get_method_() {
        return _method_;
    }

    public void set_method_(String _method_) {
        this._method_ = _method_;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUhead() {
        return uhead;
    }

    public void setUhead(String uhead) {
        this.uhead = uhead;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getToname() {
        return toname;
    }

    public void setToname(String toname) {
        this.toname = toname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMute() {
        return mute;
    }

    public void setMute(String mute) {
        this.mute = mute;
    }

    public String getIsMute() {
        return isMute;
    }

    public void setIsMute(String isMute) {
        this.isMute = isMute;
    }

    public String getHeart() {
        return heart;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRedtype() {
        return redtype;
    }

    public void setRedtype(String redtype) {
        this.redtype = redtype;
    }

    public String getDelay_time() {
        return delay_time;
    }

    public void setDelay_time(String delay_time) {
        this.delay_time = delay_time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getRoomnum() {
        return roomnum;
    }

    public void setRoomnum(String roomnum) {
        this.roomnum = roomnum;
    }

    public String getToroomnum() {
        return toroomnum;
    }

    public void setToroomnum(String toroomnum) {
        this.toroomnum = toroomnum;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getToplist() {
        return toplist;
    }

    public void setToplist(String toplist) {
        this.toplist = toplist;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<LmAryBean> getLmAry() {
        return lmAry;
    }

    public void setLmAry(List<LmAryBean> lmAry) {
        this.lmAry = lmAry;
    }

    public List<LmAryBean> getPlayitems() {
        return playitems;
    }

    public void setPlayitems(List<LmAryBean> playitems) {
        this.playitems = playitems;
    }
}
