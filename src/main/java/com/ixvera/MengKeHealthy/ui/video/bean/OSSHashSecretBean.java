/*
 * Carries an upload credential: a host String plus the nested AliyunData form values, with getters
 * and setters only and no checks on any value. Unlike the video beans it is not Serializable, so
 * it cannot go into a Bundle as it stands.
 */
package com.ixvera.MengKeHealthy.ui.video.bean;

/**
 * 视频上传凭证：上传地址 host 与表单字段 aliyunData
 */
public class OSSHashSecretBean {
    private String host;
    private AliyunData aliyunData;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public AliyunData getAliyunData() {
        return aliyunData;
    }

    public void setAliyunData(AliyunData aliyunData) {
        this.aliyunData = aliyunData;
    }

    /**
     * Groups the six String form values; all start null and are returned exactly as set.
     */
    public static class AliyunData {
        private String key;
        private String policy;
        /**
         * The capitalised field name gives the accessors getOSSAccessKeyId and setOSSAccessKeyId.
         */
        private String OSSAccessKeyId;
        /**
         * Held as a String, not a number, so callers pass it on as text.
         */
        private String successActionStatus;
        private String signature;
        private String callback;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getPolicy() {
            return policy;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public String getOSSAccessKeyId() {
            return OSSAccessKeyId;
        }

        public void setOSSAccessKeyId(String OSSAccessKeyId) {
            this.OSSAccessKeyId = OSSAccessKeyId;
        }

        public String getSuccessActionStatus() {
            return successActionStatus;
        }

        public void setSuccessActionStatus(String successActionStatus) {
            this.successActionStatus = successActionStatus;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }
    }
}
