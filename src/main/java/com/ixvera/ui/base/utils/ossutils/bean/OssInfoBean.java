/*
 * Carries the server's answer for a form upload, with every value in the nested AliyunData.
 * Neither class has setters or a constructor that takes values, so the fields get values only
 * through reflective deserialization, and they stay null (0 for success_action_status) when the
 * answer lacks them.
 */
package com.ixvera.ui.base.utils.ossutils.bean;

/**
 * Policy fields of an OSS form upload (OssUploadUtils.upload).
 */
public class OssInfoBean {
    private AliyunData aliyunData;

    public AliyunData getAliyunData() {
        return aliyunData;
    }

    public static class AliyunData {
        private String key;
        private String policy;
        private String OSSAccessKeyId;
        private int success_action_status;
        private String signature;
        private String host;
        private String callback;

        public String getKey() {
            return key;
        }

        public String getPolicy() {
            return policy;
        }

        public String getOSSAccessKeyId() {
            return OSSAccessKeyId;
        }

        public int getSuccess_action_status() {
            return success_action_status;
        }

        public String getSignature() {
            return signature;
        }

        public String getHost() {
            return host;
        }

        public String getCallback() {
            return callback;
        }
    }
}
