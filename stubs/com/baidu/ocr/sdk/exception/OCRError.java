// Stand-in for the Baidu OCR SDK's OCRError (com.baidu.ocr.sdk.exception).
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public static final int ERROR_IMAGE_NOT_FOUND = 216201;

    private final int mErrorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String toString() {
        return "[" + mErrorCode + "] " + getMessage();
    }
}
