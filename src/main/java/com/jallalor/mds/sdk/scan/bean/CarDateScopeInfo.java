package com.jallalor.mds.sdk.scan.bean;

public class CarDateScopeInfo {
}
