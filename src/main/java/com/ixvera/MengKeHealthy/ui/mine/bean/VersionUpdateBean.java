/*
 * Holds an update notice: a type, a download link, a version, a version name and readme text, all
 * as Strings.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 版本更新
 */
public class VersionUpdateBean implements Serializable {
    private String type;
    private String url;
    /**
     * version is a String, so comparing it with another version needs parsing; a plain string
     * compare orders "10" before "9".
     */
    private String version;
    private String version_name;
    private String readme;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getReadme() {
        return readme;
    }

    public void setReadme(String readme) {
        this.readme = readme;
    }
}
