/*
 * Forwards the raw response string unchanged to the callback's onResolveSuccess; the raw ICallback
 * type is why the unchecked warning is suppressed.
 */
package com.example.framwork.noHttp.core;

/**
 * 把原始返回交给回调解析
 */
public class CallBackResolve {

    @SuppressWarnings("unchecked")
    public static void parseSuccess(String response, ICallback callback) {
        callback.onResolveSuccess(response);
    }
}
