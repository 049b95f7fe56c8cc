/*
 * One shared single-thread executor, so posted tasks run one at a time in the order they were
 * posted, off the caller's thread.
 */
package com.example.framwork.noHttp.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 解析返回内容的后台线程
 */
public class BackgroundThread {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void post(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
