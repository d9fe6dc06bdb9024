/*
 * Holds what Main.xml declares at the top level: the root menu, the include file names, and the
 * entry function by name and by ID.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.List;

/**
 * Main.xml 的内容：主菜单、include 文件和入口功能
 */
public class Main {

    private String callFunction;
    private String callFunctionId;
    /**
     * Include files are kept here as bare name strings, while IncludeBean wraps a single name; the
     * list is null until set.
     */
    private List<String> listIncludeFile;
    private MDSMenu mainMenu;

    public String getCallFunction() {
        return callFunction;
    }

    public void setCallFunction(String callFunction) {
        this.callFunction = callFunction;
    }

    public String getCallFunctionId() {
        return callFunctionId;
    }

    public void setCallFunctionId(String callFunctionId) {
        this.callFunctionId = callFunctionId;
    }

    public List<String> getListIncludeFile() {
        return listIncludeFile;
    }

    public void setListIncludeFile(List<String> listIncludeFile) {
        this.listIncludeFile = listIncludeFile;
    }

    public MDSMenu getMainMenu() {
        return mainMenu;
    }

    public void setMainMenu(MDSMenu mainMenu) {
        this.mainMenu = mainMenu;
    }
}
