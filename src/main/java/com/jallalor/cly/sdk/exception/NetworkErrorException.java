/*
 * Checked exception type with no state of its own; each of its five constructors passes its
 * arguments unchanged to the matching Exception constructor, so code that throws it must declare
 * or catch it.
 */
package com.jallalor.cly.sdk.exception;

public class NetworkErrorException extends Exception {

    public NetworkErrorException() {
        super();
    }

    public NetworkErrorException(String detailMessage) {
        super(detailMessage);
    }

    public NetworkErrorException(String message, Throwable cause) {
        super(message, cause);
    }

    public NetworkErrorException(Throwable cause) {
        super(cause);
    }

    public NetworkErrorException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
