/*
 * Carries a refreshed access token and its validity time as Strings, plus a factory that creates
 * an instance already marked with a result code.
 */
package com.jallalor.cly.sdk.bean.sign;

import com.jallalor.cly.sdk.bean.BaseBean;

public class TokenUpdateResponse extends BaseBean{
    private String accesstoken;           // 新token值
    private String accesstoken_valid_time;// token有效时间

    /**
     * Returns a new response with RESULT set to "1000" and both token fields left null until set.
     */
    public static TokenUpdateResponse buid(){
        TokenUpdateResponse resp = new TokenUpdateResponse();
        resp.setRESULT("1000");
        return resp;
    }

    public String getAccesstoken() {
        return accesstoken;
    }
    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }
    public String getAccesstoken_valid_time() {
        return accesstoken_valid_time;
    }
    public void setAccesstoken_valid_time(String accesstoken_valid_time) {
        this.accesstoken_valid_time = accesstoken_valid_time;
    }
}
