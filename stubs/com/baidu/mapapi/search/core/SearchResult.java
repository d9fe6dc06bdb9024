package com.baidu.mapapi.search.core;

public class SearchResult {
}
