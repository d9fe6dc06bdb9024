package com.jallalor.mds.sdk.utils;

public class BASE64Encoder {
}
