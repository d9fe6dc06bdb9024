/*
 * Holder for a login response: account strings, a result code, and a device count alongside a
 * device list, with plain getters and setters.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;

/**
 * 登录接口的返回
 */
public class LoginBean {

    private String ciphercode;
    /**
     * data is a single string; any structure inside it is left to the caller to parse.
     */
    private String data;
    private String guid;
    private String password;
    private String resultcode;
    private String username;
    /**
     * vcicount is an independent int. Nothing keeps it equal to the size of vcilist, and vcilist
     * stays null until set.
     */
    private int vcicount;
    private List<String> vcilist;

    public String getCiphercode() {
        return ciphercode;
    }

    public void setCiphercode(String ciphercode) {
        this.ciphercode = ciphercode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getVcicount() {
        return vcicount;
    }

    public void setVcicount(int vcicount) {
        this.vcicount = vcicount;
    }

    public List<String> getVcilist() {
        return vcilist;
    }

    public void setVcilist(List<String> vcilist) {
        this.vcilist = vcilist;
    }
}
