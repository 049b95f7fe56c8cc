// Stand-in for ZoomPreviewPicture's ZoomMediaLoader: holds the image loader the app gives for the
// preview screen.
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

public final class ZoomMediaLoader {

    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();

    private volatile IZoomMediaLoader loader;

    private ZoomMediaLoader() {
    }

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader mediaLoader) {
        loader = mediaLoader;
    }

    /** The loader given to init, or null. */
    public IZoomMediaLoader getLoader() {
        return loader;
    }
}
