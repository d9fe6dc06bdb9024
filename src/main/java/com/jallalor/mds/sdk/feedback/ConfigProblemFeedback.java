/*
 * Global mutable configuration: public static non-final strings that start null and must be
 * assigned before any code reads them. Every reader shares the same values.
 */
package com.jallalor.mds.sdk.feedback;

/**
 * 问题反馈和数据保存接口的地址和服务号
 */
public class ConfigProblemFeedback {

    public static String SERVICENO_DATASAVE_DEL_SERVER_FILE;
    public static String SERVICENO_DATASAVE_DOWNLOAD_INFO;
    public static String SERVICENO_DATASAVE_UPLOAD;
    public static String SERVICENO_FTP_INFO;
    public static String SERVICENO_LOG_UPLOAD;
    public static String SERVICENO_PROBLEM_UPLOAD;
    public static String problem_feedback_success;
    public static String remoteRootpath;
    public static String url_problem;
}
