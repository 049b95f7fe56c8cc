/*
 * Holds the thumbnail and full-size address of one image. It is Serializable, so a list of these
 * can travel in an Intent extra to ImagePreviewActivity, which uses the thumbnail when the
 * full-size address is empty.
 */
package com.example.framwork.widget.ninegrid;

import java.io.Serializable;

/**
 * 一张要预览的图片：缩略图地址和大图地址（网络地址或本地路径）。
 * 通过 Intent 的 Serializable 传给 ImagePreviewActivity。
 */
public class ImageInfo implements Serializable {

    public String thumbnailUrl;
    public String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    @Override
    public String toString() {
        return "ImageInfo{" +
                "thumbnailUrl='" + thumbnailUrl + '\'' +
                ", bigImageUrl='" + bigImageUrl + '\'' +
                '}';
    }
}
