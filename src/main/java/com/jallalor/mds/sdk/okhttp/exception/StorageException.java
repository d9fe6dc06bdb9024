/*
 * Storage failure exception. NOT_AVAILABLE returns a new instance with a fixed message on every
 * call.
 */
package com.jallalor.mds.sdk.okhttp.exception;

public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }

    public static StorageException NOT_AVAILABLE() {
        return new StorageException("SD card not available or folder can not be created!");
    }
}
