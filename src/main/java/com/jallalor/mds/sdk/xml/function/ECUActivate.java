/*
 * Holds one activation entry's subdirectory path and its quit function. Both are Strings, null
 * until set, and nothing here checks them.
 */
package com.jallalor.mds.sdk.xml.function;

/**
 * VCICfg.xml 中一种激活方式的入口信息：激活程序所在子目录和退出时执行的功能
 */
public class ECUActivate {

    private String filePath;
    private String quitFunction;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getQuitFunction() {
        return quitFunction;
    }

    public void setQuitFunction(String quitFunction) {
        this.quitFunction = quitFunction;
    }
}
