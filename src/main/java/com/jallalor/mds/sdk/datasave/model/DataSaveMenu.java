/*
 * An item in the data manager list, either a directory or a file, with its name, own path, parent
 * path, URL, count and type codes. menuParent links an item to the item it came from, so the chain
 * of parents can be walked back toward the root. hasParent is a separate flag, and nothing here
 * keeps it in step with menuParent.
 */
package com.jallalor.mds.sdk.datasave.model;

/**
 * 数据管理列表中的一项（目录或文件）
 */
public class DataSaveMenu {

    private boolean file;
    private int fileNums;
    private int fileType;
    /**
     * Read through getHasParent, not an is-getter.
     */
    private boolean hasParent;
    private String menuName;
    /**
     * Holds a reference, not a copy, so changes to the parent item are seen through every child.
     */
    private DataSaveMenu menuParent;
    private String menuParentPath;
    private String menuPath;
    private int menuType;
    private String url;

    public boolean isFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    public int getFileNums() {
        return fileNums;
    }

    public void setFileNums(int fileNums) {
        this.fileNums = fileNums;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean getHasParent() {
        return hasParent;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public DataSaveMenu getMenuParent() {
        return menuParent;
    }

    public void setMenuParent(DataSaveMenu menuParent) {
        this.menuParent = menuParent;
    }

    public String getMenuParentPath() {
        return menuParentPath;
    }

    public void setMenuParentPath(String menuParentPath) {
        this.menuParentPath = menuParentPath;
    }

    public String getMenuPath() {
        return menuPath;
    }

    public void setMenuPath(String menuPath) {
        this.menuPath = menuPath;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
