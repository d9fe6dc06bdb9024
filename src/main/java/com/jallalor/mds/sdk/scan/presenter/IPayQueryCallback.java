package com.jallalor.mds.sdk.scan.presenter;

import com.jallalor.mds.sdk.vin.bean.RspPayQuery;

/**
 * 诊断付费结果查询的回调
 */
public interface IPayQueryCallback {

    void onPayQuerySuccess(RspPayQuery rspPayQuery);

    void onPayQueryFailure(String msg);

    void onPayQueryTimeOut();
}
