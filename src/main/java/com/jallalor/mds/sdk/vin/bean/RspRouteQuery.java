/*
 * Response for the route library query: on top of the BaseRsp fields, data holds one RouteInfo per
 * returned route library.
 */
package com.jallalor.mds.sdk.vin.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路库版本查询（ds.resource.route.query）的返回：各国家/品牌线路库的最新版本
 */
public class RspRouteQuery extends BaseRsp {

    /**
     * Starts as an empty list, so getData is never null unless setData(null) is called.
     */
    private List<RouteInfo> data = new ArrayList<>();

    public List<RouteInfo> getData() {
        return data;
    }

    public void setData(List<RouteInfo> data) {
        this.data = data;
    }
}
