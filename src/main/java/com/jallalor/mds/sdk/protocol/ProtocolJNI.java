package com.jallalor.mds.sdk.protocol;

public class ProtocolJNI {
}
