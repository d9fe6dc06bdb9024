package com.jallalor.common.configurations;

/**
 * JBT 全局配置项的键。
 */
public enum ConfigKeys {
    /** 应用的 Context */
    APPLICATION_CONTEXT,
    /** configure() 已调用 */
    CONFIG_READY,
    /** OkHttp 拦截器列表 ArrayList&lt;okhttp3.Interceptor&gt; */
    INTERCEPTOR,
    /** 文字识别（OCR）API Key */
    ORC_AK,
    /** 文字识别（OCR）Secret Key */
    ORC_SK
}
