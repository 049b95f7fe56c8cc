/*
 * Provides one shared pool of daemon background threads for execute calls. The pool has a fixed
 * size, an unbounded queue and idle timeout on its core threads.
 */
package com.example.framwork.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 全局共用的后台线程池
 */
public class ThreadPoolUtils {

    /**
     * Processors minus one, kept between 2 and 4: 8 cores gives min(7, 4) = 4, and 2 cores gives
     * min(1, 4) = 1, raised to 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
    private static ThreadPoolUtils instance;
    private final ExecutorService executor;

    private ThreadPoolUtils() {
        final AtomicInteger count = new AtomicInteger(1);
        // Threads are numbered from 1 in creation order, e.g. "ThreadPoolUtils #1".
        ThreadFactory factory = r -> {
            Thread thread = new Thread(r, "ThreadPoolUtils #" + count.getAndIncrement());
            // Daemon threads do not keep the JVM alive on their own.
            thread.setDaemon(true);
            return thread;
        };
        // With an unbounded queue the pool never grows past core size, so extra tasks wait in the
        // queue.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE,
                30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory);
        // Lets even core threads end after 30 s idle; new ones are created on demand.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static ThreadPoolUtils newInstance() {
        if (instance == null) {
            synchronized (ThreadPoolUtils.class) {
                if (instance == null) {
                    instance = new ThreadPoolUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 在后台线程执行
     */
    public void execute(Runnable runnable) {
        // A null runnable is ignored instead of being passed to the executor.
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
