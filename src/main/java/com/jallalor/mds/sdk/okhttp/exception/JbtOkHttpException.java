/*
 * Download-layer exception with static factories for fixed messages. UNZIP_FAILED prefixes the
 * given text, so a null argument reads "unzip failed: null".
 */
package com.jallalor.mds.sdk.okhttp.exception;

public class JbtOkHttpException extends Exception {
    public JbtOkHttpException(String message) {
        super(message);
    }

    public static JbtOkHttpException UNKNOWN() {
        return new JbtOkHttpException("unknown exception!");
    }

    public static JbtOkHttpException BREAKPOINT_EXPIRED() {
        return new JbtOkHttpException("breakpoint file has expired!");
    }

    public static JbtOkHttpException UNZIP_FAILED(String message) {
        return new JbtOkHttpException("unzip failed: " + message);
    }
}
