/*
 * Model for the wash service home page, issuing three requests through the inherited toSubscribe
 * and API_STORE: the wash shop list, the bulletin board and the vehicle maintenance info. Each
 * method wraps the caller's ModelCallBack in an HttpCallBack. That wrapper passes transport errors
 * straight through. It turns each delivered response into either onSuccess or onErrors by checking
 * one field or flag of the response.
 */
package com.jallalor.bid.activity.service.wash.module;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 洗车服务首页module层接口，包括洗车商家，洗车公告，行车保养车辆信息
 */

public class WashServiceModule extends BaseModel {
    /**
     * The lifecycle event subject is only passed on to BaseModel; this class keeps no state of its
     * own.
     */
    public WashServiceModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    /**
     * 获取洗车商家列表
     * @param params
     * @param modelCallBack
     */
    public void getWashServiceShops(WeakHashMap<String, Object> params, final ModelCallBack<List<WashShopListBean.BusinessListBean>> modelCallBack) {
        toSubscribe(API_STORE.getWashServiceShops(params), new HttpCallBack<WashShopListBean>(){

            @Override
            public void onErrors(String errorCode, String msg) {
                // Errors reported by HttpCallBack reach the caller unchanged, with the same code
                // and message.
                modelCallBack.onErrors(errorCode, msg);
            }

            @Override
            public void onResponse(WashShopListBean result) {
                // Success depends only on the list being present: an empty but non-null list still
                // goes to onSuccess, while a missing list becomes an error built from the
                // response's result_code and message.
                if (result.getBusinessList() != null) {
                    modelCallBack.onSuccess(result.getBusinessList());
                } else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }

    /**
     * 获取洗车服务公告列表
     * @param params
     * @param modelCallBack
     */
    public void getBulletinBoard(WeakHashMap<String, Object> params, final ModelCallBack<GetBulletinBoardResponse> modelCallBack) {
        toSubscribe(API_STORE.getBulletinBoard(params), new HttpCallBack<GetBulletinBoardResponse>() {
            @Override
            public void onErrors(String errorCode, String msg) {
                modelCallBack.onErrors(errorCode, msg);
            }

            @Override
            public void onResponse(GetBulletinBoardResponse result) {
                // Unlike the shop list, success here is decided by isOk, and the whole response
                // object, not a field of it, goes to the caller.
                if (result.isOk()) {
                    modelCallBack.onSuccess(result);
                } else {
                    // On a failed response the error code comes from getResult rather than a
                    // result_code field.
                    modelCallBack.onErrors(result.getResult(), result.getMessage());
                }
            }
        });
    }

    /**
     * Fetches maintenance vehicle info: the request yields a CarParentMaintainInfo, but the caller
     * receives only its CarChildMaintainInfo data.
     */
    public void getMaintainServiceCarnum(WeakHashMap<String, Object> params, final ModelCallBack<CarChildMaintainInfo> modelCallBack) {
        toSubscribe(API_STORE.getMaintainServiceCarnum(params), new HttpCallBack<CarParentMaintainInfo>(){

            @Override
            public void onErrors(String errorCode, String msg) {
                modelCallBack.onErrors(errorCode, msg);
            }

            @Override
            public void onResponse(CarParentMaintainInfo result) {
                // A null data field is reported as an error using result_code and message, so
                // onSuccess is not called with null here.
                if(result.getData() != null){
                    modelCallBack.onSuccess(result.getData());
                }else {
                    modelCallBack.onErrors(result.getResult_code(), result.getMessage());
                }
            }
        });
    }
}
