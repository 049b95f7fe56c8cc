/*
 * Holds the id returned for an uploaded file; unlike its neighbours, it does not implement
 * Serializable.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

/**
 * 上传后的文件 id
 */
public class UploadImageBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
