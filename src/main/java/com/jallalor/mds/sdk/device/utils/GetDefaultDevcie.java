package com.jallalor.mds.sdk.device.utils;

public class GetDefaultDevcie {
}
