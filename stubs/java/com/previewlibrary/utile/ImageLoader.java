// Stand-in for ZoomPreviewPicture's utile.ImageLoader: Glide loads of an advert picture and of a
// round avatar.
package com.previewlibrary.utile;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {

    private static final ImageLoader LOADER = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getLoader() {
        return LOADER;
    }

    public void loadAd(Context context, String url, ImageView imageView) {
        if (imageView == null || !ImageUtils.canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public void loadAvatar(Context context, String url, ImageView imageView) {
        if (imageView == null || !ImageUtils.canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).circleCrop().into(imageView);
    }
}
