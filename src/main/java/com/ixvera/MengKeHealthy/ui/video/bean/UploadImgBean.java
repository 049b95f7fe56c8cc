/*
 * Holds an uploaded file's id and path as Strings, both null until set. It has no logic and is not
 * Serializable.
 */
package com.ixvera.MengKeHealthy.ui.video.bean;

/**
 * 上传后的文件：id 与地址
 */
public class UploadImgBean {
    private String id;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
