/*
 * Carries one DataBean describing an available client version: a download path, an int update
 * indicator, a version string, a size and a release time held as longs, and a description. Nothing
 * here compares versions or decides whether to update; a caller reads the fields and acts on them.
 */
package com.jallalor.cly.sdk.bean.main;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

/**
 * 版本检查（ims.bid.client.checkUpdate）
 */
public class CheckUpdateResponse extends BaseBean {
    /**
     * Null until it is set, so a caller must check it before reading any version detail.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String path;
        /**
         * Stored as an int rather than a boolean despite its name; this class does not say which
         * values mean what, so the caller's check decides.
         */
        private int isUpdate;
        private String version;
        /**
         * A long, so sizes above Integer.MAX_VALUE fit; the unit is not fixed here.
         */
        private long fileSize;
        private String description;
        /**
         * A long number, not a formatted string; converting it to a date is up to the caller.
         */
        private long releaseTime;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(long releaseTime) {
            this.releaseTime = releaseTime;
        }
    }
}
