package com.jallalor.mds.sdk.vin.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系列表查询的返回
 */
public class RspGetVehicleModel extends BaseRsp {

    private List<String> data = new ArrayList<>();

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
