package com.jallalor.mds.sdk.protocol;

public class ReloadPathBean {
    // GEN-ACC
    private String activeInfo;
    private String msg;
    private String msgTitle;
    private String reloadPath;

    public String getActiveInfo() {
        return activeInfo;
    }

    public void setActiveInfo(String activeInfo) {
        this.activeInfo = activeInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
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
