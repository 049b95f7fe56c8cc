/*
 * Serializable carrier for temporary storage upload credentials: an access key id and secret, a
 * security token with its expiration, a status code, plus the target domain and bucket. Field
 * names keep their leading capitals. The accessors copy values without checks or conversion, so
 * callers must validate them.
 */
package com.ixvera.MengKeHealthy.ui.video.bean;

import java.io.Serializable;

public class UpdateVideoBean implements Serializable {

    private int StatusCode;
    private String AccessKeyId;
    private String AccessKeySecret;
    /**
     * Held as the raw string it arrives as; nothing here parses it or compares it to the current
     * time.
     */
    private String Expiration;
    private String SecurityToken;
    /**
     * Domain and bucket together name where an upload using these credentials is sent.
     */
    private String domain;
    private String bucket;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
}
