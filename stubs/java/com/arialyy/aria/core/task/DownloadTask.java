// Stand-in for Aria's DownloadTask: one running download as the listeners see it; the key is the
// url, and getDownloadEntity() is the record as it was when the callback was sent.
package com.arialyy.aria.core.task;

import com.arialyy.aria.core.download.DownloadEntity;

public class DownloadTask {

    private final long id;
    private final String key;
    private final String filePath;
    private volatile boolean cancelled;
    private DownloadEntity entity;

    /**
     * Made by AriaManager when create() starts a download.
     */
    public DownloadTask(long id, String key, String filePath) {
        this.id = id;
        this.key = key;
        this.filePath = filePath;
    }

    public String getKey() {
        return key;
    }

    public DownloadEntity getDownloadEntity() {
        return entity;
    }

    public long getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Set on the main thread before each callback.
     */
    public void setDownloadEntity(DownloadEntity entity) {
        this.entity = entity;
    }

    /**
     * Stops the transfer at its next read; used when the record is deleted.
     */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
