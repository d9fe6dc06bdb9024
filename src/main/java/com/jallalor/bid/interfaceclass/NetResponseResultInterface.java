package com.jallalor.bid.interfaceclass;

/**
 * This splits the result into five cases so callers never have to inspect the response just to
 * tell network failure from an empty body.
 */
public interface NetResponseResultInterface {
    void successNetResponse(String data);//请求成功返回
    void failNetResponse();//请求失败返回
    void noNetResponse();//没网络返回
    void successFailDataNetResponse(String data);//请求成功但是因为数据错误返回
    void successNoDataNetResponse();//请求成功 但是没有返回数据

}
