package com.baidu.mapapi.animation;

public class Animation {
}
