package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
}
