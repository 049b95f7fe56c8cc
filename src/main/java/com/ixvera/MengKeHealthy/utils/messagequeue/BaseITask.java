/*
 * Runs queued UI tasks one at a time on the main thread. enqueue stamps a sequence number and adds
 * the task to a shared priority queue. next polls the head, calls doTask, and after duration
 * milliseconds calls finishTask and moves on. sRunning is null only once the queue has run dry,
 * and that is what lets enqueue start the chain again.
 */
package com.ixvera.MengKeHealthy.utils.messagequeue;

import android.os.Handler;
import android.os.Looper;

import java.util.PriorityQueue;

/**
 * 排队依次执行的界面任务（如直播间飘屏）：doTask 开始，显示 duration 毫秒后 finishTask，再执行下一个
 */
public class BaseITask implements Comparable<BaseITask> {

    private static final PriorityQueue<BaseITask> QUEUE = new PriorityQueue<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static BaseITask sRunning;
    private static long sSequence;

    private long duration;
    private TaskPriority priority = TaskPriority.DEFAULT;
    private long sequence;

    public BaseITask setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseITask setPriority(TaskPriority priority) {
        this.priority = priority;
        return this;
    }

    /**
     * 入队；没有正在执行的任务时立即开始
     */
    public void enqueue() {
        HANDLER.post(() -> {
            // Stamped on the main thread, so numbers are unique and follow enqueue order.
            sequence = sSequence++;
            QUEUE.add(this);
            if (sRunning == null) {
                next();
            }
        });
    }

    private static void next() {
        sRunning = QUEUE.poll();
        if (sRunning == null) return;
        BaseITask task = sRunning;
        task.doTask();
        HANDLER.postDelayed(() -> {
            task.finishTask();
            next();
        }, task.duration);
    }

    public void doTask() {
    }

    public void finishTask() {
    }

    @Override
    public int compareTo(BaseITask other) {
        // Reversed so higher priority comes first; equal priority falls back to sequence, first in
        // first out. A task that is already running is never interrupted.
        int byPriority = other.priority.compareTo(priority);
        return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
    }
}
