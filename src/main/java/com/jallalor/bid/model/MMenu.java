/*
 * Models a menu tree node with a caption, a path, an optional count and a sort letter, linked to
 * its parent and its children.
 */
package com.jallalor.bid.model;

import java.util.List;

public class MMenu {
    private String caption;
    private String path;
    /**
     * Returned as stored, so it stays null until setChilds is called.
     */
    private List<MMenu> childs;
    /**
     * setParent and setChilds are independent, so a caller building the tree must set both
     * directions itself; nothing here prevents cycles.
     */
    private MMenu parent;
    private String count;
    private String sortLetter;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public MMenu getParent() {
        return parent;
    }

    public void setParent(MMenu parent) {
        this.parent = parent;
    }

    public List<MMenu> getChilds() {
        return childs;
    }

    public void setChilds(List<MMenu> childs) {
        this.childs = childs;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }
}
