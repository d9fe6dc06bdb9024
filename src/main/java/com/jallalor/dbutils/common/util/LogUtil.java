/*
 * Static forwarders that pass debug and error messages, with an optional throwable, straight to
 * the xUtils3 LogUtil; no formatting or filtering happens here.
 */
package com.jallalor.dbutils.common.util;

/**
 * 数据库模块的日志，转给 xUtils3 的 LogUtil（只在 x.Ext.setDebug(true) 时输出）。
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String content) {
        org.xutils.common.util.LogUtil.d(content);
    }

    public static void d(String content, Throwable tr) {
        org.xutils.common.util.LogUtil.d(content, tr);
    }

    public static void e(String content, Throwable tr) {
        org.xutils.common.util.LogUtil.e(content, tr);
    }
}
