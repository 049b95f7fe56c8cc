// Stand-in for ZoomPreviewPicture's StringUtils: the empty-text check the app uses.
package com.previewlibrary.utile;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null, "" and text of only whitespace. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
