/*
 * Collects the lines of one config section into a single string, with the section's ID and
 * template number kept alongside.
 */
package com.jallalor.mds.sdk.xml.model;

/**
 * Main.xml 中一段配置（故障码、冻结帧的解析配置）
 */
public class ConfigResourceStruct {

    private String strID;
    private String strTemplateNumber;

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public String getStrTemplateNumber() {
        return strTemplateNumber;
    }

    public void setStrTemplateNumber(String strTemplateNumber) {
        this.strTemplateNumber = strTemplateNumber;
    }

    private final StringBuilder configText = new StringBuilder();

    /**
     * 追加一行配置
     */
    public void AddConfig(String config) {
        // A null line is skipped entirely, so it adds no empty line and no separator.
        if (config == null) {
            return;
        }
        // A newline goes only between lines, so the text never starts or ends with one; adding " a
        // " then "b" gives "a\nb".
        if (configText.length() > 0) {
            configText.append('\n');
        }
        configText.append(config.trim());
    }

    public String getConfigText() {
        return configText.toString();
    }
}
