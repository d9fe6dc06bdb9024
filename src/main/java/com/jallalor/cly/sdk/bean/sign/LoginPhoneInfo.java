/*
 * Extends BaseBean with login reply fields: a LoginInfo parameter, several strings and a list of
 * strings under user_list, each set and read independently.
 */
package com.jallalor.cly.sdk.bean.sign;
import com.jallalor.cly.sdk.bean.LoginInfo;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;

/**
 * 登录回复（SERVICE=97/8888/7777）
 */
public class LoginPhoneInfo extends BaseBean {
    private LoginInfo parameter;
    private String data;
    private String sequence;
    /**
     * user_list and USERINFO keep their unusual casing in both field and accessor names, as
     * getUser_list and getUSERINFO show, so renaming a field changes the public methods.
     */
    private List<String> user_list;
    private String key;
    private String USERINFO;

    public LoginInfo getParameter() {
        return parameter;
    }

    public void setParameter(LoginInfo parameter) {
        this.parameter = parameter;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public List<String> getUser_list() {
        return user_list;
    }

    /**
     * Stores the given list itself, so it is shared with the caller.
     */
    public void setUser_list(List<String> user_list) {
        this.user_list = user_list;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUSERINFO() {
        return USERINFO;
    }

    public void setUSERINFO(String USERINFO) {
        this.USERINFO = USERINFO;
    }

}
