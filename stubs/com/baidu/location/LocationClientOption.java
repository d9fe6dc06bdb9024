package com.baidu.location;

public class LocationClientOption {
}
