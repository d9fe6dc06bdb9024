package com.jallalor.bid.utils.js;

/**
 * JS调用Android方法的回调
 */
public interface ICallBackAndroidMethod {
    /**
     * 调用android方法
     *
     * @param function 方法名称
     * @param value    值
     */
    void callAndroidMethod(String function, String value);
}
