/*
 * Holder for a menu download response: two version numbers, an update state, a result code and a
 * list of menu entries.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * 菜单下载接口的返回：主/次版本和增量菜单
 */
public class DownloadMenuBean {

    /**
     * The versions are Integer, so an unset value stays null and unboxing it into an int would
     * throw. updatestate is a primitive that defaults to 0.
     */
    private Integer masterversion;
    private List<DownloadMenuIncrementMenuBean> menu;
    private String resultcode;
    private Integer secondversion;
    private int updatestate;

    public Integer getMasterversion() {
        return masterversion;
    }

    public void setMasterversion(Integer masterversion) {
        this.masterversion = masterversion;
    }

    public List<DownloadMenuIncrementMenuBean> getMenu() {
        return menu;
    }

    public void setMenu(List<DownloadMenuIncrementMenuBean> menu) {
        this.menu = menu;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public Integer getSecondversion() {
        return secondversion;
    }

    public void setSecondversion(Integer secondversion) {
        this.secondversion = secondversion;
    }

    public int getUpdatestate() {
        return updatestate;
    }

    public void setUpdatestate(int updatestate) {
        this.updatestate = updatestate;
    }
}
