// Stand-in for Aria's HTTP download target (what load(url) returns): takes the file path and
// create() saves the record and starts the download.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.AriaManager;

public class DownloadTarget {

    private final AriaManager manager;
    private final String url;
    private String filePath;

    public DownloadTarget(AriaManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    /**
     * The full path of the file to write, parent folders are made when missing.
     */
    public DownloadTarget setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * Saves the record and starts the download on a background thread; returns the task id. A path
     * that already has a record keeps that record's id (and its own fields); if that download is
     * still running for the same url it is not started twice.
     */
    public long create() {
        return manager.create(url, filePath);
    }
}
