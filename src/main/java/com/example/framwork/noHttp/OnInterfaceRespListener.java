/*
 * requestSuccess must be implemented; requestFailed is an empty default, so failures are ignored
 * unless overridden.
 */
package com.example.framwork.noHttp;

/**
 * Presenter 请求的结果
 */
public abstract class OnInterfaceRespListener<T> {

    public abstract void requestSuccess(T bean);

    public void requestFailed(int code, T bean, Exception exception, String msg) {
    }
}
