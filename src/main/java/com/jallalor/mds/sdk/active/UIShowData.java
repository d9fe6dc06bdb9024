package com.jallalor.mds.sdk.active;

public class UIShowData {
}
