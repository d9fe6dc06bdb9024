package com.jallalor.mds.sdk.datasave.core;

public interface IRunnableSecondCallback {
}
