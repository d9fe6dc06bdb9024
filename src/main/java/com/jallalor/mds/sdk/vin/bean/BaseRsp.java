package com.jallalor.mds.sdk.vin.bean;

/**
 * 诊断平台接口返回的公共部分：结果码（"10000" 为成功）和说明
 */
public class BaseRsp {

    private String result;
    private String msg;


    public static final String RESULT_SUCCESS = "10000";

    public boolean isSuccess() {
        return RESULT_SUCCESS.equals(result);
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
