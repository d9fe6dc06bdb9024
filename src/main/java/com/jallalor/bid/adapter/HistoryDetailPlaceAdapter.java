package com.jallalor.bid.adapter;

/**
 * 历史地点 详细地址
 */
public class HistoryDetailPlaceAdapter {
}
