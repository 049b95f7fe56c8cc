/*
 * Downloads an image from a URL on a new thread, saves it as a JPEG in DCIM/Camera on external
 * storage, then reports the outcome in a toast. All state lives in static fields. donwloadImg sets
 * the context, URL and dialog, the worker writes the bitmap and message, and the handler reads
 * them back. A second call made before the first finishes therefore replaces values the first is
 * still using.
 */
package com.ixvera.MengKeHealthy.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.previewlibrary.weghit.IosLoadDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

public class DownloadSaveImg {
    private static final String TAG = "PictureActivity";
    private static String filePath; // 图片网络地址
    private static Bitmap mBitmap;
    private static Context context;
    private static IosLoadDialog mSaveDialog;
    private static String mSaveMessage = "失败";

    public DownloadSaveImg() {

    }

    /**
     * 在后台线程下载网络图片并保存
     */
    public static void donwloadImg(Context ctx, String path) {
        context = ctx;
        filePath = path;
        mSaveDialog = new IosLoadDialog(context);

        // A fresh thread per call, though the runnable itself is one shared static instance.
        new Thread(saveFileRunnable).start();
    }

    private static Runnable saveFileRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (filePath != null && !TextUtils.isEmpty(filePath)) {
                    URL url = new URL(filePath);
                    InputStream in = url.openStream();
                    mBitmap = BitmapFactory.decodeStream(in);
                    in.close();
                }
                // Any exception, including the one from a failed decode that leaves mBitmap null,
                // becomes the failure message instead of ending the thread.
                saveFile(mBitmap);
                mSaveMessage = "图片保存成功！";
            } catch (IOException e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            } catch (Exception e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            }
            // Posting to the handler moves the dialog and toast work off the worker thread.
            messageHandler.sendMessage(messageHandler.obtainMessage());
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that initialises this class, so
     * the class must first be loaded on a thread with a looper, normally the main thread.
     */
    private static Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mSaveDialog.dismiss();
            Log.d(TAG, mSaveMessage);
            Toast.makeText(context, mSaveMessage, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 保存图片到SD卡的DCIM/Camera目录并通知图库
     */
    public static void saveFile(Bitmap bm) throws IOException {
        File dirFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        String picName = UUID.randomUUID().toString();
        String photoType = ".jpg";

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + picName + photoType);
        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(file));
        boolean saved = false;
        // If compress or flush throws, saved stays false and the finally block deletes the partial
        // file before the exception propagates.
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            saved = true;
        } finally {
            bos.close();
            if (!saved) {
                file.delete();
            }
        }

        // The scan broadcast makes the new file appear in gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
}
