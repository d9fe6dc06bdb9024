/*
 * List response holding a count and records; result_code is stored but has no getter, and no
 * setters exist.
 */
package com.jallalor.bid.model;

import java.util.List;

/**
 * 竞价/定价记录列表的返回
 */
public class BiddingRecordModelResponse {
    private String result_code;
    private int count;
    private List<BiddingRecordModel> data;

    public int getCount() {
        return count;
    }

    public List<BiddingRecordModel> getData() {
        return data;
    }
}
