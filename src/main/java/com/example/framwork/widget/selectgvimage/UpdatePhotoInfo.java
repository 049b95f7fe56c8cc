/*
 * Holds the path or address of one picked picture, read by UpdateImageAdapter through localPath;
 * Serializable, so it fits in an Intent or Bundle.
 */
package com.example.framwork.widget.selectgvimage;

import java.io.Serializable;

/**
 * 选择图片控件中的一张图：本地路径或网络地址
 */
public class UpdatePhotoInfo implements Serializable {

    public String localPath;

    public UpdatePhotoInfo() {
    }

    public UpdatePhotoInfo(String localPath) {
        this.localPath = localPath;
    }
}
