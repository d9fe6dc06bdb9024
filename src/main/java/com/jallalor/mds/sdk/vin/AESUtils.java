package com.jallalor.mds.sdk.vin;

public class AESUtils {
}
