package com.ixvera.MengKeHealthy.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvera.MengKeHealthy.utils.TUIUtils;

/**
 * Receives offline push messages broadcast within the app and hands their "ext"
 * payload to TUIUtils.
 */
public class OfflinePushLocalReceiver extends BroadcastReceiver {
    public static final String TAG = "OfflinePushLocalReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored.
        if (intent == null) {
            return;
        }
        // A missing "ext" extra gives null, which is passed on unchanged.
        String ext = intent.getStringExtra("ext");
        // With a null callback, the handling result is not reported back.
        TUIUtils.handleOfflinePush(ext, null);
    }
}
