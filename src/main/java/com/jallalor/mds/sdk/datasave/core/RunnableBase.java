package com.jallalor.mds.sdk.datasave.core;

public class RunnableBase {
}
