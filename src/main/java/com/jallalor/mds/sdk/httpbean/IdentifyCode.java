/*
 * Response holder carrying only a result code string, null until set.
 */
package com.jallalor.mds.sdk.httpbean;

/**
 * 获取验证码接口的返回
 */
public class IdentifyCode {

    private String resultcode;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
}
