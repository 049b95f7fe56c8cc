// Stand-in for ZoomPreviewPicture's DonwloadSaveImg: downloads an image from a URL on a
// background thread and saves it as a JPEG in the app's pictures folder, toasting on failure.
package com.previewlibrary.utile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DonwloadSaveImg {

    private DonwloadSaveImg() {
    }

    public static void donwloadImg(Context context, final String path) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    save(appContext, download(path));
                } catch (IOException e) {
                    error = e.getMessage();
                }
                if (error != null) {
                    final String message = "图片保存失败：" + error;
                    new Handler(Looper.getMainLooper()).post(
                            () -> Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show());
                }
            }
        }, "save-image").start();
    }

    private static Bitmap download(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try (InputStream in = connection.getInputStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not an image");
            }
            return bitmap;
        } finally {
            connection.disconnect();
        }
    }

    /** Writes the picture as a JPEG into the app's own pictures folder and tells the media scanner. */
    private static void save(Context context, Bitmap bitmap) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("cannot write picture");
            }
        }
        context.sendBroadcast(new android.content.Intent(
                android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
