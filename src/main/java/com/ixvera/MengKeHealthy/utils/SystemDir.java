package com.ixvera.MengKeHealthy.utils;

import android.os.Environment;

/**
 * 应用使用的系统目录
 */
public class SystemDir {

    /**
     * 保存图片的目录（公共图片目录）
     */
    public static final String DIR_IMAGE = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
}
