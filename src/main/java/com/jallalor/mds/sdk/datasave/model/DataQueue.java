package com.jallalor.mds.sdk.datasave.model;

public class DataQueue {
}
