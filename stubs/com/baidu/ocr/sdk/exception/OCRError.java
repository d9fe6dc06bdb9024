package com.baidu.ocr.sdk.exception;

public class OCRError {
}
