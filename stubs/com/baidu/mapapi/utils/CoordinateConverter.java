package com.baidu.mapapi.utils;

public class CoordinateConverter {
}
