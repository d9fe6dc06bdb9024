package com.baidu.ocr.sdk.model;

public class IDCardResult {
}
