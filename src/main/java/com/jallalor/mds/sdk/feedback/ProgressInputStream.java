package com.jallalor.mds.sdk.feedback;

public class ProgressInputStream {
}
