package com.baidu.mapapi;

public class SDKInitializer {
}
