/*
 * Adds to BaseResponse a public String data, read and written directly without accessors.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import com.example.framwork.noHttp.Bean.BaseResponse;

public class TestResponse extends BaseResponse {

    public String data;
}
