package com.jallalor.mds.sdk.httpbean;

import java.util.List;

public class DownloadMenuBean {
    // GEN-ACC
    private String masterversion;
    private List<String> menu;
    private String resultcode;
    private String secondversion;
    private int updatestate;

    public String getMasterversion() {
        return masterversion;
    }

    public void setMasterversion(String masterversion) {
        this.masterversion = masterversion;
    }

    public List<String> getMenu() {
        return menu;
    }

    public void setMenu(List<String> menu) {
        this.menu = menu;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getSecondversion() {
        return secondversion;
    }

    public void setSecondversion(String secondversion) {
        this.secondversion = secondversion;
    }

    public int getUpdatestate() {
        return updatestate;
    }

    public void setUpdatestate(int updatestate) {
        this.updatestate = updatestate;
    }
}
