package com.baidu.ocr.sdk;

public interface OnResultListener<T> {
}
