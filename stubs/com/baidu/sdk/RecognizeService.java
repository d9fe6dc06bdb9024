package com.baidu.sdk;

public class RecognizeService {
}
