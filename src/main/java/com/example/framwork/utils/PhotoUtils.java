/*
 * Opens PictureSelector pickers for images, the camera, a single video, or mixed images and video,
 * always returning through the requestCode of the calling Activity. Preselected items are passed
 * back in so the picker shows them checked. Once the result arrives, selectPhotoShow picks the
 * best path from each LocalMedia. When cropping is requested, SquareCropEngine center-crops each
 * image to a square on a background thread and reports the files back to PictureSelector as a crop
 * result.
 */
package com.example.framwork.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.example.framwork.glide.GlideEngine;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图、拍照、选视频，都走 PictureSelector，结果回到调用页面的 onActivityResult，
 * 用 PictureSelector.obtainSelectorList(data) 取出 LocalMedia 列表，再用 selectPhotoShow 取路径。
 */
public class PhotoUtils {

    /**
     * 多选时最多选几张的默认值
     */
    private static final int MAX_SELECT = 9;

    /**
     * 从相册选图片
     *
     * @param activity    发起的页面，结果回到它的 onActivityResult
     * @param selectList  已选中的图片，打开相册时勾上；可为 null
     * @param isCrop      是否裁剪（正方形）
     * @param maxNum      最多选几张，小于 1 时按 1
     * @param mode        选择方式 1：单选 2：多选（SelectModeConfig）
     * @param requestCode 请求码
     */
    public static void selectPhoto(Activity activity, List<LocalMedia> selectList, boolean isCrop, int maxNum, int mode, int requestCode) {
        // A null activity is a silent no-op, and no result is ever delivered.
        if (activity == null) {
            return;
        }
        // Any mode other than SelectModeConfig.SINGLE becomes MULTIPLE, and maxNum 0 or negative
        // is raised to 1. Grids use 4 columns, GIFs are hidden and a camera tile is shown first.
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(mode == SelectModeConfig.SINGLE ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(Math.max(1, maxNum))
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .isGif(false);
        // Passing the current selection lets the user add to it or uncheck items instead of
        // starting over.
        if (selectList != null) {
            model.setSelectedData(selectList);
        }
        // With a crop engine set, PictureSelector hands each chosen image to SquareCropEngine
        // before returning the result.
        if (isCrop) {
            model.setCropEngine(new SquareCropEngine());
        }
        model.forResult(requestCode);
    }

    /**
     * 从相册选一张图片
     */
    public static void selectSinglePhoto(Activity activity, List<LocalMedia> selectList, boolean isCrop, int requestCode) {
        // Fixes the count at 1 and the mode at single, for callers that need exactly one image.
        selectPhoto(activity, selectList, isCrop, 1, SelectModeConfig.SINGLE, requestCode);
    }

    /**
     * 拍照
     *
     * @param isCrop 拍完是否裁剪（正方形）
     */
    public static void cameraPhoto(Activity activity, boolean isCrop, int requestCode) {
        if (activity == null) {
            return;
        }
        // The two branches differ only in whether SquareCropEngine is attached.
        if (isCrop) {
            PictureSelector.create(activity)
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine(new SquareCropEngine())
                    .forResultActivity(requestCode);
        } else {
            PictureSelector.create(activity)
                    .openCamera(SelectMimeType.ofImage())
                    .forResultActivity(requestCode);
        }
    }

    /**
     * 从相册选一个视频
     */
    public static void selectVideo(Activity activity, List<LocalMedia> selectList, int requestCode) {
        if (activity == null) {
            return;
        }
        // Both the overall limit and the video limit are set to 1, so exactly one video can be
        // chosen.
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .setMaxVideoSelectNum(1)
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .isPreviewVideo(true);
        if (selectList != null) {
            model.setSelectedData(selectList);
        }
        model.forResult(requestCode);
    }

    /**
     * 从相册选图片或视频（网页的文件选择用），可多选
     */
    public static void selectVideoOrPhoto(Activity activity, List<LocalMedia> selectList, int requestCode) {
        if (activity == null) {
            return;
        }
        // isWithSelectVideoImage allows images and video in one selection, capped at MAX_SELECT
        // (9) items of which at most 1 is a video.
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isWithSelectVideoImage(true)
                .setMaxSelectNum(MAX_SELECT)
                .setMaxVideoSelectNum(1)
                .setImageSpanCount(4)
                .isDisplayCamera(true);
        if (selectList != null) {
            model.setSelectedData(selectList);
        }
        model.forResult(requestCode);
    }

    /**
     * 选中的图片/视频要显示或上传的路径：裁剪过取裁剪图，压缩过取压缩图，
     * 否则取真实文件路径，没有时取原路径（可能是 content://）。
     */
    public static String selectPhotoShow(LocalMedia media) {
        if (media == null) {
            return "";
        }
        // Checked in order of processing: a cropped file wins over a compressed one, and both win
        // over the source file. Each is used only when its flag is set and its path is non-empty.
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }

    /**
     * 裁剪：把图片从中间裁成正方形，写到 PictureSelector 给的目标文件里，
     * 再按裁剪结果的格式（Crop.getOutput 读取的 "output"）交回 PictureSelector。
     * 在后台线程解码和写文件，结果回主线程交付。
     */
    private static class SquareCropEngine implements CropFileEngine {

        /**
         * 解码时长边不超过这个像素数
         */
        private static final int MAX_SIDE = 2048;

        /**
         * Called by PictureSelector with the source image, the target file URI and, for
         * multi-select, the paths of all chosen images. It answers by calling
         * fragment.onActivityResult as if a crop activity had returned.
         */
        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            final Context context = fragment.getContext();
            // Without a Context the crop is dropped, and no result is delivered.
            if (context == null) {
                return;
            }
            // The worker thread holds the application context, not the fragment's.
            final Context appContext = context.getApplicationContext();
            // Bound to the main looper so the result is handed to the fragment on the UI thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Intent data = new Intent();
                boolean ok;
                try {
                    // Null or one source means a single crop written straight to destinationUri;
                    // otherwise every entry in dataSource is cropped.
                    if (dataSource == null || dataSource.size() <= 1) {
                        // destinationUri is expected to be a file URI, since only its path is
                        // used.
                        int[] size = crop(appContext, srcUri, new File(destinationUri.getPath()));
                        data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
                        putSize(data, size);
                    } else {
                        // 多张：每张各写一个文件，结果是 JSON 数组
                        File dir = new File(destinationUri.getPath()).getParentFile();
                        JSONArray array = new JSONArray();
                        // One timestamp for the whole batch, so names differ only by index:
                        // CROP_<time>_0.jpg, CROP_<time>_1.jpg and so on.
                        long time = System.currentTimeMillis();
                        // An exception on any image abandons the whole batch and jumps to the
                        // catch, so no partial array is returned.
                        for (int i = 0; i < dataSource.size(); i++) {
                            File out = new File(dir, "CROP_" + time + "_" + i + ".jpg");
                            int[] size = crop(appContext, toUri(dataSource.get(i)), out);
                            JSONObject object = new JSONObject();
                            // These keys mirror the extras that putSize writes for a single crop,
                            // one object per image.
                            object.put("outPutPath", out.getAbsolutePath());
                            object.put("imageWidth", size[0]);
                            object.put("imageHeight", size[1]);
                            object.put("offsetX", size[2]);
                            object.put("offsetY", size[3]);
                            object.put("aspectRatio", 1f);
                            array.put(object);
                        }
                        // For a batch, EXTRA_OUTPUT carries the JSON array text instead of a Uri.
                        data.putExtra(MediaStore.EXTRA_OUTPUT, array.toString());
                    }
                    ok = true;
                } catch (Exception e) {
                    // The exception goes back under Crop.EXTRA_ERROR with RESULT_CROP_ERROR.
                    data.putExtra(Crop.EXTRA_ERROR, e);
                    ok = false;
                }
                final int resultCode = ok ? Activity.RESULT_OK : Crop.RESULT_CROP_ERROR;
                handler.post(() -> {
                    // The fragment may have been detached while the thread ran; in that case the
                    // result is dropped rather than delivered.
                    if (fragment.isAdded()) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                });
            }).start();
        }

        /**
         * Order of the array is {width, height, offsetX, offsetY}, as returned by crop.
         */
        private static void putSize(Intent data, int[] size) {
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
            data.putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, size[2]);
            data.putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, size[3]);
            data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
        }

        private static Uri toUri(String path) {
            // content: and file: strings are parsed as they are; anything else is taken to be a
            // plain file path.
            if (PictureMimeType.isContent(path) || path.startsWith("file:")) {
                return Uri.parse(path);
            }
            return Uri.fromFile(new File(path));
        }

        private static InputStream open(Context context, Uri uri) throws Exception {
            // A URI without a scheme is also read as a file path.
            if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
                return new FileInputStream(uri.getPath());
            }
            InputStream in = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null, and that is turned into an exception so the crop
            // fails instead of decoding nothing.
            if (in == null) {
                throw new IllegalStateException("cannot open " + uri);
            }
            return in;
        }

        /**
         * 裁成正方形写入 out，返回 {宽, 高, x 偏移, y 偏移}
         */
        private static int[] crop(Context context, Uri src, File out) throws Exception {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass decodes only the dimensions. The stream is then reopened because this
            // pass has consumed it.
            options.inJustDecodeBounds = true;
            try (InputStream in = open(context, src)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Halves until the longer side fits MAX_SIDE. For 4000x3000: 4000/1 > 2048, so sample
            // becomes 2, and 4000/2 = 2000 stops the loop. If the bounds pass fails, outWidth is
            // -1, the loop never runs and the null check below throws.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap source;
            try (InputStream in = open(context, src)) {
                source = BitmapFactory.decodeStream(in, null, options);
            }
            if (source == null) {
                throw new IllegalStateException("cannot decode " + src);
            }
            // Centered square from the decoded bitmap: 2000x1500 gives side 1500, x = 250, y = 0.
            int side = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - side) / 2;
            int y = (source.getHeight() - side) / 2;
            // If the source is already square and immutable, createBitmap may return the same
            // object, which is why it is compared below before recycling.
            Bitmap square = Bitmap.createBitmap(source, x, y, side, side);
            File parent = out.getParentFile();
            if (parent != null && !parent.exists()) {
                // Creates missing parent directories so FileOutputStream can open the target.
                parent.mkdirs();
            }
            try (OutputStream os = new FileOutputStream(out)) {
                // Written as JPEG at quality 90 whatever extension the target file has.
                square.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            if (square != source) {
                square.recycle();
            }
            source.recycle();
            // The side is in decoded pixels, but the offsets are scaled back to the original: x =
            // 250 with sample 2 reports 500.
            return new int[]{side, side, x * sample, y * sample};
        }
    }
}
