// Stand-in for FileUtils of LiteAV's videoediter demo module, a source module that is not served as
// a library.
package com.tencent.liteav.demo.videoediter.common.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * File facts read from a path.
 */
public class FileUtils {

    /**
     * Size in bytes, 0 for a missing file or an empty path.
     */
    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    /**
     * The part after the last '/', or "" for an empty path.
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
