/*
 * Holds the display and location data for one vehicle menu entry. The caption can be set directly
 * or taken from a string-table row.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * 车型菜单项的公共部分：名称、标题、图标和程序路径
 */
public class Vehicle {

    private String name;
    private String caption;
    /**
     * Setting this row also overwrites caption with the row's Chinese text.
     */
    private StrTable captionStrTable;
    private String icon;
    private String path;
    private String special;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public StrTable getCaptionStrTable() {
        return captionStrTable;
    }

    /**
     * 同时把标题设为其中文
     */
    public void setCaptionStrTable(StrTable captionStrTable) {
        this.captionStrTable = captionStrTable;
        // A null row clears only captionStrTable and leaves caption as it was. A later setCaption
        // replaces the text but keeps the row.
        if (captionStrTable != null) {
            this.caption = captionStrTable.getStrChinese();
        }
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSpecial() {
        return special;
    }

    /**
     * special is stored as given, with no parsing here.
     */
    public void setspecial(String special) {
        this.special = special;
    }
}
