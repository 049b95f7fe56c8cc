// Stand-in for ZoomPreviewPicture's ImageUtils: loads an image (URL, file path, Uri or resource)
// into an ImageView with Glide, with an optional placeholder shown while loading and on failure.
package com.previewlibrary.utile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class ImageUtils {

    private ImageUtils() {
    }

    public static void getPic(Object source, ImageView imageView, Context context) {
        getPic(source, imageView, context, 0);
    }

    public static void getPic(Object source, ImageView imageView, Context context, int placeholderRes) {
        if (imageView == null || !canLoad(context)) {
            return;
        }
        if (source == null || (source instanceof String && ((String) source).trim().isEmpty())) {
            Glide.with(context).clear(imageView);
            if (placeholderRes != 0) {
                imageView.setImageResource(placeholderRes);
            } else {
                imageView.setImageDrawable(null);
            }
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(source);
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        request.into(imageView);
    }

    /** Glide refuses to load for an Activity that is already destroyed. */
    static boolean canLoad(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return !((Activity) c).isDestroyed();
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return context != null;
    }
}
