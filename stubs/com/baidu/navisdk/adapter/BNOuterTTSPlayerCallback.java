package com.baidu.navisdk.adapter;

public interface BNOuterTTSPlayerCallback {
}
