package com.jallalor.mds.sdk.xml.function;

public class ECUActivate {
}
