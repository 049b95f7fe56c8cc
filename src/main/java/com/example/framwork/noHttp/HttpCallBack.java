/*
 * onFinish follows onSucceed or onFailed for the same request, unless CallServer dropped the reply
 * after cancelAll.
 */
package com.example.framwork.noHttp;

/**
 * CallServer 的结果回调，都在主线程
 */
public interface HttpCallBack<T> {

    void onSucceed(int what, T response);

    void onFailed(int what, Exception exception, String message);

    void onFinish();
}
