/*
 * Holds two independent text values, filePath and resourcesUrl, with plain accessors; resourcesUrl
 * is declared after its accessors, which Java allows.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

public class CommenPopuBean {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getResourcesUrl() {
        return resourcesUrl;
    }

    public void setResourcesUrl(String resourcesUrl) {
        this.resourcesUrl = resourcesUrl;
    }

    private String resourcesUrl;
}
