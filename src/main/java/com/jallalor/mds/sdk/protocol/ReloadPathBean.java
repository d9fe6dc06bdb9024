/*
 * Plain holder for four fields of a tip message; every field starts null, and the setters store
 * values unchecked.
 */
package com.jallalor.mds.sdk.protocol;

import java.util.Map;
/**
 * 协议结果中的提示消息（JSON）：标题、内容和重新载入的路径
 */
public class ReloadPathBean {

    private String activeInfo;
    /**
     * The map is stored and returned as given, not copied, so changes made through either side are
     * shared.
     */
    private Map<String, String> msg;
    private String msgTitle;
    private String reloadPath;

    public String getActiveInfo() {
        return activeInfo;
    }

    public void setActiveInfo(String activeInfo) {
        this.activeInfo = activeInfo;
    }

    public Map<String, String> getMsg() {
        return msg;
    }

    public void setMsg(Map<String, String> msg) {
        this.msg = msg;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getReloadPath() {
        return reloadPath;
    }

    public void setReloadPath(String reloadPath) {
        this.reloadPath = reloadPath;
    }
}
