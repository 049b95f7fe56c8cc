/*
 * Two static helpers that start a Glide load into an ImageView, the second adding one drawable for
 * every non-success state.
 */
package com.example.framwork.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * 用 Glide 把网络地址或本地路径显示到 ImageView。
 * 页面已销毁或 ImageView 为空时不加载。
 */
public class ImageLoaderUtils {

    public static void display(Context context, ImageView imageView, String url) {
        if (imageView == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // DiskCacheStrategy.ALL keeps both the original download and the resized result on disk,
        // so later loads of the same url can skip the network.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * @param placeholder 加载中、地址为空和加载失败时显示的图
     */
    public static void display(Context context, ImageView imageView, String url, int placeholder) {
        if (imageView == null || !ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The same resource is used for all three states, so a failed or missing image looks
        // identical to one still loading.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder)
                .into(imageView);
    }
}
