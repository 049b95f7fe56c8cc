/*
 * Declares the request styles a concrete request implements, each delivering its outcome to an
 * ICallback; the raw ICallback type accepts any result type.
 */
package com.example.framwork.noHttp.core;

/**
 * 各种请求方式
 */
public abstract class AbstractRequest {

    public abstract void getAsync(ICallback callback);

    public abstract void postAsync(ICallback callback);

    public abstract void postBodyAsync(ICallback callback);

    public abstract void postBodyAsyncArray(ICallback callback);

    public abstract void uploadFiles(ICallback callback);
}
