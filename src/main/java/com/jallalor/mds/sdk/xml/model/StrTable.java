/*
 * Holds one string-table row: an ID with its Chinese and English texts.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * 字符串表（StrTable.txt）的一行：ID、中文、英文
 */
public class StrTable {

    private String id;
    /**
     * Vehicle.setCaptionStrTable copies this Chinese text into its caption.
     */
    private String strChinese;
    private String strEnglish;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStrChinese() {
        return strChinese;
    }

    public void setStrChinese(String strChinese) {
        this.strChinese = strChinese;
    }

    public String getStrEnglish() {
        return strEnglish;
    }

    public void setStrEnglish(String strEnglish) {
        this.strEnglish = strEnglish;
    }
}
