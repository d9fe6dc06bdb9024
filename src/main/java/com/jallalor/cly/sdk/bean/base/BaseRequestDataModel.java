/*
 * A base class for request payloads. Subclasses inherit userName, which is null until setUserName
 * is called.
 */
package com.jallalor.cly.sdk.bean.base;

import java.io.Serializable;

/**
 * 请求数据基类：带发起请求的用户帐号
 */
public class BaseRequestDataModel implements Serializable {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
