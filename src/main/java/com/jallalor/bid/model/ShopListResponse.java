package com.jallalor.bid.model;

import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.util.List;

/**
 * 商家列表的返回；data 在没有数据时可能为 null
 */
public class ShopListResponse {
    private String result_code;
    private int count;
    private List<GoldShopsModel> data;

    public List<GoldShopsModel> getData() {
        return data;
    }
}
