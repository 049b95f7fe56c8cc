/*
 * Runs NoHttp requests on a three-thread pool and posts each result back to the main thread, where
 * a generation counter lets cancelAll silence replies to earlier requests.
 */
package com.example.framwork.noHttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.rest.Request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求队列：在后台线程发出请求，结果回到主线程
 */
public class CallServer {

    private static CallServer instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * cancelAll 加一；之前发出的请求的结果不再回调
     */
    private int generation;

    public static synchronized CallServer getRequestInstance() {
        if (instance == null) {
            instance = new CallServer();
        }
        return instance;
    }

    public <T> void add(Context context, Request<T> request, HttpCallBack<T> callback, int what) {
        // Captures the generation at submit time; the callback runs only if no cancelAll happened
        // since, e.g. sent at 0, cancelAll makes it 1, and the reply is dropped with no onFinish.
        int sent = generation;
        executor.execute(() -> {
            try {
                T response = request.execute();
                mainHandler.post(() -> {
                    if (sent != generation) {
                        return;
                    }
                    callback.onSucceed(what, response);
                    callback.onFinish();
                });
            } catch (Exception e) {
                // A null exception message is replaced with a default text before posting to the
                // main thread.
                String message = e.getMessage() == null ? "网络连接失败" : e.getMessage();
                mainHandler.post(() -> {
                    if (sent != generation) {
                        return;
                    }
                    callback.onFailed(what, e, message);
                    callback.onFinish();
                });
            }
        });
    }

    /**
     * 取消所有未回来的请求的回调
     */
    public void cancelAll() {
        // Only bumps the counter: requests already running still execute, only their callbacks are
        // skipped.
        generation++;
    }
}
