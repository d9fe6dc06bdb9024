/*
 * Response holder for the FTP information request: a result code plus a nested account and path
 * record.
 */
package com.jallalor.mds.sdk.feedback;

/**
 * 取FTP信息接口的返回
 */
public class FtpData {

    private String resultcode;
    private FtpInfo data;


    /**
     * FTP账号和路径
     */
    public static class FtpInfo {
        /**
         * FtpInfo has getters only, so its fields can be filled only by reflection-based mapping
         * such as a JSON parser; otherwise they stay null.
         */
        private String ftp_user;
        private String ftp_pwd;
        private String ftp_url;
        private String ftp_root;

        public String getFtp_user() {
            return ftp_user;
        }

        public String getFtp_pwd() {
            return ftp_pwd;
        }

        public String getFtp_url() {
            return ftp_url;
        }

        public String getFtp_root() {
            return ftp_root;
        }
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public FtpInfo getData() {
        return data;
    }

    public void setData(FtpInfo data) {
        this.data = data;
    }
}
