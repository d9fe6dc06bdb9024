package com.jallalor.mds.sdk.widget;

public class CustomProgress {
}
