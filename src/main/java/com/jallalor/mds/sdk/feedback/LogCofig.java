/*
 * Integer constants: log levels numbered 0 to 5 and log file kinds numbered 1 to 4.
 */
package com.jallalor.mds.sdk.feedback;

public interface LogCofig {
    int DEFAULT_LOG = 0;
    int DEFAULT_LOG_VERBOSE = 1;
    int DEFAULT_LOG_DEBUG = 2;
    int DEFAULT_LOG_INFO = 3;
    int DEFAULT_LOG_WARN = 4;
    int DEFAULT_LOG_ERROR = 5;
    int FILEAPPLOG = 1;
    int FILEDEBUGLOG = 2;
    int FILEDIAGLOG = 3;
    int FILEDIAGOPERALOG = 4;
}
