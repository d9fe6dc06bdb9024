package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeOption {
}
