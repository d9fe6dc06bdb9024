/*
 * Response whose data is a single RouteInfo. Unlike RspRouteQuery's list, data is null until it is
 * set.
 */
package com.jallalor.mds.sdk.vin.bean;

/**
 * 线路库更新（ds.resource.route.update）的返回
 */
public class RspRouteUpdate extends BaseRsp {

    private RouteInfo data;

    public RouteInfo getData() {
        return data;
    }

    public void setData(RouteInfo data) {
        this.data = data;
    }
}
