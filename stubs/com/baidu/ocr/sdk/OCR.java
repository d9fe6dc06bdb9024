package com.baidu.ocr.sdk;

public class OCR {
}
