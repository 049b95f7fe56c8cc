// Stand-in for updateapputils' CheckVersionRunnable: run off the main thread, it compares the
// server version the caller passes with the installed app's version (a number with the version
// code, a dotted text with the version name) and, if the server's is newer, shows an update
// dialog on the main thread (without a "later" button when the update is forced). Confirming
// downloads the APK from the given URL over HTTP into the app's external files, with a progress
// dialog, and then opens it for installing.
package com.zjn.updateapputils.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The whole dialog and download flow runs through mainHandler once run() has compared versions on
 * its calling thread. A failed download under a forced update reopens the update dialog. The APK
 * is first written to a ".part" file and renamed into place only after a complete read.
 */
@SuppressWarnings("deprecation")
public class CheckVersionRunnable implements Runnable {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean forceUpdate;
    private String downLoadUrl;
    private String serverVersion;
    private String updateMsg;
    private String versionShow;
    private boolean useCustomDialog;
    private boolean showTip = true;
    private String notifyTitle;

    private CheckVersionRunnable(Context context) {
        this.context = context;
    }

    public static CheckVersionRunnable from(Context context) {
        return new CheckVersionRunnable(context);
    }

    /** True: the update is forced (the dialog can't be dismissed without updating). */
    public CheckVersionRunnable setHandleQzgx(boolean force) {
        forceUpdate = force;
        return this;
    }

    public CheckVersionRunnable setDownLoadUrl(String url) {
        downLoadUrl = url;
        return this;
    }

    public CheckVersionRunnable setServerVersion(String version) {
        serverVersion = version;
        return this;
    }

    public CheckVersionRunnable setServerVersion(int versionCode) {
        serverVersion = String.valueOf(versionCode);
        return this;
    }

    public CheckVersionRunnable setUpdateMsg(String msg) {
        updateMsg = msg;
        return this;
    }

    /** The version name shown to the user in the dialog. */
    public CheckVersionRunnable setVersionShow(String version) {
        versionShow = version;
        return this;
    }

    /** Kept for the caller; this stand-in always shows its own AlertDialog. */
    public CheckVersionRunnable isUseCostomDialog(boolean custom) {
        useCustomDialog = custom;
        return this;
    }

    /** Whether to say so (a toast) when the app is already up to date. */
    public CheckVersionRunnable isShowTip(boolean show) {
        showTip = show;
        return this;
    }

    /** Title of the download progress. */
    public CheckVersionRunnable setNotifyTitle(String title) {
        notifyTitle = title;
        return this;
    }

    @Override
    public void run() {
        final boolean newer = isServerNewer();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                if (newer && downLoadUrl != null && !downLoadUrl.isEmpty()) {
                    showUpdateDialog();
                } else if (showTip) {
                    Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    boolean isServerNewer() {
        if (serverVersion == null || serverVersion.trim().isEmpty()) {
            return false;
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        String server = serverVersion.trim();
        if (server.matches("\\d+")) {
            long local = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
            return Long.parseLong(server) > local;
        }
        return compareDotted(server, info.versionName == null ? "0" : info.versionName) > 0;
    }

    private static int compareDotted(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? parsePart(pa[i]) : 0;
            long y = i < pb.length ? parsePart(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long parsePart(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本" + (versionShow == null ? "" : " " + versionShow))
                .setMessage(updateMsg == null ? "" : updateMsg)
                .setCancelable(!forceUpdate)
                .setPositiveButton("立即更新", (dialog, which) -> startDownload());
        if (!forceUpdate) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void startDownload() {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setTitle(notifyTitle == null ? "正在下载" : notifyTitle);
        progress.setMessage("正在下载新版本");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        progress.setCancelable(false);
        progress.show();
        final File target = apkFile();
        new Thread(new Runnable() {
            @Override
            public void run() {
                IOException failure = null;
                try {
                    download(downLoadUrl, target, progress);
                } catch (IOException e) {
                    failure = e;
                }
                final IOException error = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        if (error != null) {
                            Toast.makeText(context, "下载失败：" + error.getMessage(), Toast.LENGTH_SHORT).show();
                            if (forceUpdate) {
                                showUpdateDialog();
                            }
                        } else {
                            install(target);
                        }
                    }
                });
            }
        }, "apk-download").start();
    }

    private File apkFile() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getCacheDir(), "download");
        }
        dir.mkdirs();
        String name = "update_" + (versionShow == null ? serverVersion : versionShow) + ".apk";
        return new File(dir, name.replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    private void download(String url, File target, final ProgressDialog progress) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setInstanceFollowRedirects(true);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            final long total = connection.getContentLengthLong();
            File partial = new File(target.getPath() + ".part");
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        final int percent = (int) (done * 100 / total);
                        mainHandler.post(() -> progress.setProgress(percent));
                    }
                }
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!partial.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Opens the downloaded APK with the package installer (through the app's FileProvider). */
    private void install(File apk) {
        String authority = context.getPackageName() + ".fileprovider";
        Uri uri;
        if (context.getPackageManager().resolveContentProvider(authority, 0) != null) {
            uri = FileProvider.getUriForFile(context, authority, apk);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(apk);
        } else {
            Toast.makeText(context, "新版本已下载到 " + apk.getPath(), Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "新版本已下载到 " + apk.getPath(), Toast.LENGTH_LONG).show();
        }
    }
}
