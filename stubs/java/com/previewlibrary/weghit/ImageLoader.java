// Stand-in for ZoomPreviewPicture's weghit.ImageLoader: the Glide loader the app hands to
// ZoomMediaLoader for the preview screen.
package com.previewlibrary.weghit;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.previewlibrary.loader.IZoomMediaLoader;

public class ImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).fitCenter().into(imageView);
    }
}
