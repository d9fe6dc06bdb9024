/*
 * Image control that adds a path string, which is null until set.
 */
package com.jallalor.mds.sdk.xml.control;

/**
 * 图片控件
 */
public class ShowImage extends CustomCtrl {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
