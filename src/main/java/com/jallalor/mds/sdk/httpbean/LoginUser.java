/*
 * Holder for a username and password pair, both null until set; no checks are made on either
 * value.
 */
package com.jallalor.mds.sdk.httpbean;

/**
 * 已登录用户（本地保存）
 */
public class LoginUser {

    private String password;
    private String username;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
