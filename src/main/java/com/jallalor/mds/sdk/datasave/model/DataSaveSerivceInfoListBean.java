/*
 * One saved file on the server: its name, path and download URL, ordered by path and then by name.
 */
package com.jallalor.mds.sdk.datasave.model;

/**
 * 服务器上已保存的一个数据文件
 */
public class DataSaveSerivceInfoListBean implements Comparable<DataSaveSerivceInfoListBean> {

    private String filename;
    private String pathname;
    private String url;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPathname() {
        return pathname;
    }

    public void setPathname(String pathname) {
        this.pathname = pathname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 按路径、再按文件名排序
     */
    @Override
    public int compareTo(DataSaveSerivceInfoListBean other) {
        // Null parts become empty, the two parts are joined with "/", and the results are compared
        // as strings. For example, pathname "a" with filename "x" gives "a/x", which sorts after
        // "a/w" and before "a/y".
        String a = (pathname == null ? "" : pathname) + "/" + (filename == null ? "" : filename);
        String b = (other.pathname == null ? "" : other.pathname) + "/" + (other.filename == null ? "" : other.filename);
        return a.compareTo(b);
    }
}
