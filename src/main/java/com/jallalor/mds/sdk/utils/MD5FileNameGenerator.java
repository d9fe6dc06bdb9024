package com.jallalor.mds.sdk.utils;

public class MD5FileNameGenerator {
}
