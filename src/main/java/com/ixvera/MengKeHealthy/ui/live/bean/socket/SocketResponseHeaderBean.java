/*
 * Wraps a socket reply: a return code and a return message, both strings, and msg, a list of
 * SocketResponseBodyBean entries that each hold one message body.
 */
package com.ixvera.MengKeHealthy.ui.live.bean.socket;

import java.io.Serializable;
import java.util.List;

/**
 * socket 消息
 */
public class SocketResponseHeaderBean implements Serializable {

    /**
     * A String, so compare it as text or parse it before any numeric check.
     */
    private String retcode;
    private String retmsg;
    /**
     * One reply can carry several bodies; the list is null until set.
     */
    private List<SocketResponseBodyBean> msg;

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public List<SocketResponseBodyBean> getMsg() {
        return msg;
    }

    public void setMsg(List<SocketResponseBodyBean> msg) {
        this.msg = msg;
    }
}
