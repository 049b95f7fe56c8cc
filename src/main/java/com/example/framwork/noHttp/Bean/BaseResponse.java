package com.example.framwork.noHttp.Bean;

/**
 * 接口返回的外层：code 与 msg
 */
public class BaseResponse {

    public int code;
    public String msg;
}
