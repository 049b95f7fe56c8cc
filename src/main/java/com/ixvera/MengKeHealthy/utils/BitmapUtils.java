/*
 * Turns bitmaps into files or byte arrays, and views into bitmaps. A view is rendered into an
 * offscreen canvas. A bitmap is written as PNG to a given path, or as JPEG to a folder on external
 * storage followed by a media-scan broadcast. compressByQuality searches for a JPEG quality whose
 * output fits a byte limit. The file savers print I/O failures and report them as false rather
 * than throwing.
 */
package com.ixvera.MengKeHealthy.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * 将bitmap保存成图片
     */
    public static boolean saveBitmap2(Bitmap bitmap, String filePath) {
        try {
            File file = new File(filePath);
            // filePath must include a directory: for a bare name getParentFile() returns null and
            // the NullPointerException is not caught here.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality 100 is ignored; the returned flag is compress's own
            // success result.
            boolean b = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return b;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 绘制控件为bitmap对象
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // A view that has not been laid out has zero width or height, and createBitmap throws
        // IllegalArgumentException for that; ARGB_4444 uses 16 bits per pixel.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting by the negative scroll offsets draws the currently scrolled-to content at the
        // bitmap's origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * @return true  保存图片成功    false 保存图片失败
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "dearxy";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        // Naming by the current millisecond keeps successive saves from overwriting each other
        // unless two land in the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();

            // 通知图库更新
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file so gallery apps list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                return true;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * 通过调整JPEG质量来压缩图片，二分查找接近目标大小的质量。
     *
     * @param image          需要压缩的图片
     * @param targetSize     指定的目标大小
     * @param needRecycledBm 是否将图片回收
     */
    public static byte[] compressByQuality(Bitmap image, long targetSize, boolean needRecycledBm) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] rs = null;
        // Quality 100 gives the largest output; if even that fits targetSize, it is returned as
        // is.
        image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

        if (outputStream.size() <= targetSize) {
            rs = outputStream.toByteArray();
        } else {
            outputStream.reset();
            // Quality 0 gives the smallest output; if it is not below targetSize, the search is
            // skipped and these quality-0 bytes are returned.
            image.compress(Bitmap.CompressFormat.JPEG, 0, outputStream);
            if (outputStream.size() < targetSize) {
                int mid = 0;
                int start = 0, end = 100;
                // Binary search over quality: with start 0 and end 100, mid is 50; too large sets
                // end to 49, under target sets start to 51, and so on until the bounds meet.
                while (start < end) {
                    mid = (start + end) / 2;
                    outputStream.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, mid, outputStream);
                    long curSize = outputStream.size();
                    if (curSize == targetSize) {
                        break;
                    }
                    if (curSize > targetSize) {
                        // 向下获取最优值
                        end = mid - 1;
                    } else {
                        // 向上获取最优值
                        start = mid + 1;
                    }
                }
                // end can only equal mid - 1 when the last step lowered it, meaning the stream
                // holds a too-large output, so it is recompressed at the lower bound; after a
                // raise of start the stream already holds an under-target output and is kept.
                if (end == mid - 1) {
                    outputStream.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, Math.min(start, end), outputStream);
                }
            }
            rs = outputStream.toByteArray();
        }

        // Recycling happens after every compress call, so with needRecycledBm true the caller must
        // not use the bitmap afterwards.
        if (needRecycledBm) {
            if (!image.isRecycled()) {
                image.recycle();
            }
        }
        return rs;
    }


}
