/*
 * Checked exception that carries only a message, so callers must catch it or declare it.
 */
package com.jallalor.cly.sdk.exception;

/**
 * 当前账号（如游客）没有执行该操作的权限。
 */
public class PermissionException extends Exception {
    public PermissionException(String message) {
        super(message);
    }
}
