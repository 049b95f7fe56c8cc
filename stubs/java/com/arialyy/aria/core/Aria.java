// Stand-in for Aria's entry point (the app's variant of the Aria downloader): download(obj) gives
// the receiver that registers listeners, starts downloads and reads the saved records; init(context)
// gives the manager that deletes records.
package com.arialyy.aria.core;

import android.content.Context;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    private Aria() {
    }

    /**
     * obj is the screen or service that calls; its context (an Activity, a Service or an androidx
     * Fragment that is attached) opens the records. If obj implements DownloadTaskListener,
     * register() makes it receive the callbacks.
     */
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(AriaManager.get(contextOf(obj)), obj);
    }

    public static AriaManager init(Context context) {
        return AriaManager.get(context);
    }

    private static Context contextOf(Object obj) {
        if (obj instanceof Context) {
            return (Context) obj;
        }
        if (obj instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) obj).getContext();
        }
        return null;
    }
}
