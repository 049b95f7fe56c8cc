// Stand-in for Aria's DownloadReceiver (what Aria.download(obj) returns): registers obj as a
// listener, starts a download with load(url)...create() and reads the saved records.
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.AriaManager;

import java.util.List;

public class DownloadReceiver {

    private final AriaManager manager;
    private final Object obj;

    public DownloadReceiver(AriaManager manager, Object obj) {
        this.manager = manager;
        this.obj = obj;
    }

    /**
     * Only an obj that implements DownloadTaskListener gets callbacks. It is held weakly, and an
     * Activity stops getting them once it is destroyed.
     */
    public void register() {
        if (obj instanceof DownloadTaskListener) {
            manager.register((DownloadTaskListener) obj);
        }
    }

    public void unRegister() {
        if (obj instanceof DownloadTaskListener) {
            manager.unregister((DownloadTaskListener) obj);
        }
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(manager, url);
    }

    /**
     * Every saved record, oldest first, each a fresh copy read from the store. Empty (not null) when
     * there are none.
     */
    public List<DownloadEntity> getTaskList() {
        return manager.getTaskList();
    }

    /**
     * A fresh copy of the record with this task id, or null when there is none.
     */
    public DownloadEntity getDownloadEntity(long id) {
        return manager.getEntity(id);
    }
}
