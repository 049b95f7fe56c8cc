// Stand-in for ZoomPreviewPicture's IZoomMediaLoader: how the preview screen loads an image.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

public interface IZoomMediaLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
