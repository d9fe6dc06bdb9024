/*
 * Holds one menu entry as three strings: a file path and two content strings, each null until set.
 * Nothing here parses or writes them.
 */
package com.jallalor.mds.sdk.httpbean;

/**
 * 增量菜单的一项
 */
public class DownloadMenuIncrementMenuBean {

    private String filepath;
    private String menuxmlcontent;
    private String strtablecontent;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getMenuxmlcontent() {
        return menuxmlcontent;
    }

    public void setMenuxmlcontent(String menuxmlcontent) {
        this.menuxmlcontent = menuxmlcontent;
    }

    public String getStrtablecontent() {
        return strtablecontent;
    }

    public void setStrtablecontent(String strtablecontent) {
        this.strtablecontent = strtablecontent;
    }
}
