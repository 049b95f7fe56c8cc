/*
 * Immutable result handed to OnInterfaceRespListener: code, message and raw response string, where
 * data is null for failures built by BasePresenter.
 */
package com.example.framwork.noHttp.Bean;

/**
 * 接口返回：code、msg 与 data（原始 json 字符串）
 */
public class BaseResponseBean {

    private int code;
    private String msg;
    private String data;

    public BaseResponseBean(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
