package com.jallalor.mds.sdk.vin.network;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.vin.bean.RspDiagnoseUpload;
import com.jallalor.mds.sdk.vin.bean.RspGetVehicleModel;
import com.jallalor.mds.sdk.vin.bean.RspPayCreate;
import com.jallalor.mds.sdk.vin.bean.RspPayQuery;
import com.jallalor.mds.sdk.vin.bean.RspRouteQuery;
import com.jallalor.mds.sdk.vin.bean.RspRouteUpdate;
import com.jallalor.mds.sdk.vin.bean.RspStatUpload;

/**
 * Platform API calls; each method name below is sent as the "method" parameter to the platform
 * URL.
 */
public interface IVinService {
    /**
     * Same method string is built directly into RouteInfo.getUrl, so both must stay in sync.
     */
    String METHOD_ROUTE_UPDATE = "ds.resource.route.update";
    String METHOD_ROUTE_QUERY = "ds.resource.route.query";
    /**
     * Shares its value with Config so the platform method name is kept in one place.
     */
    String METHOD_DIAGNOSE_UPLOAD = Config.METHOD_DIAGNOSE_UPLOAD;

    /**
     * vin工具上传
     */
    String METHOD_VIN_TOOL_DIAGNOSE_UPLOAD = "ds.vintool.upload";
    /**
     * The data is sent under the "stat" parameter.
     */
    String METHOD_STAT_UPLOAD = "ds.stat.upload";
    /**
     * Both payCreate overloads use this method; the shorter one omits channel.
     */
    String METHOD_PAY_CREATE = "ds.diagnose.pay.create";
    String METHOD_PAY_QUERY = "ds.diagnose.pay.query";
    /**
     * Parameter brandName is required by the platform call.
     */
    String METHOD_GET_VEHICLE_MODEL ="ds.vintool.series.list";

    /**
     * 获取车系图标
     * @param brandName
     * @param listener
     */
    void getVehicleModel(String brandName, BaseOkHttpCallback<RspGetVehicleModel> listener);

    /**
     * 更新资源目录文件
     * @param target
     * @param version
     * @param listener
     */
    void routeUpdate(String target, String version, BaseOkHttpCallback<RspRouteUpdate> listener);

    /**
     * 获取路由表版本
     * @param listener
     */
    void routeQuery(BaseOkHttpCallback<RspRouteQuery> listener);

    /**
     * 上传诊断数据
     * @param info
     * @param listener
     */
    void diagnoseUpload(String info, BaseOkHttpCallback<RspDiagnoseUpload> listener);

    /**
     * 上传VIN小工具诊断数据
     * @param info
     * @param listener
     */
    void vinToolDiagnoseUpload(String info, BaseOkHttpCallback<RspDiagnoseUpload> listener);

    /**
     * 上传统计数据
     * @param data
     * @param listener
     */
    void statUpload(String data, BaseOkHttpCallback<RspStatUpload> listener);

    /**
     * 支付创建
     * @param reportSn
     * @param channel
     * @param listener
     */
    void payCreate(String reportSn, String channel, BaseOkHttpCallback<RspPayCreate> listener);

    /**
     * 支付创建
     * @param reportSn
     * @param listener
     */
    void payCreate(String reportSn, BaseOkHttpCallback<RspPayCreate> listener);

    /**
     * 支付查询
     * @param orderNo
     * @param listener
     */
    void payQuery(String orderNo, BaseOkHttpCallback<RspPayQuery> listener);

}
