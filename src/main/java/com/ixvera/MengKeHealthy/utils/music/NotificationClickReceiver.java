/*
 * On broadcast, brings the app forward using the package's launcher intent.
 */
package com.ixvera.MengKeHealthy.utils.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 点击音乐通知栏：把应用带回前台（回到播放页所在的任务）
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Null when the package has no launcher activity, and then nothing happens.
        if (launch != null) {
            // NEW_TASK is required when starting outside an Activity; RESET_TASK_IF_NEEDED resumes
            // the existing task, as a launcher tap would.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launch);
        }
    }
}
