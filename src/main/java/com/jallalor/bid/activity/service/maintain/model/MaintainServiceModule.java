/*
 * Wraps four backend calls for the maintenance screens: each method hands its parameter map to the
 * matching API_STORE call, passes that to toSubscribe with an HttpCallBack, and turns what comes
 * back into a ModelCallBack success or error. Transport errors are forwarded unchanged, while a
 * response that arrives but fails its own check is reported through onErrors with the code and
 * message taken from the response. The lifecycle subject given to the constructor goes straight to
 * BaseModel.
 */
package com.jallalor.bid.activity.service.maintain.model;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.maintain.QueryMaintainListResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.bean.wash.BusinessInfoResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class MaintainServiceModule extends BaseModel {
    public MaintainServiceModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }


    /*
 * 接口：商户列表
 * 描述：用于获取当前地址附近的商户信息
 * */
    public void getMaintainServiceShops(WeakHashMap<String, Object> mapHead, final ModelCallBack<QueryMaintainListResponse> modelCallBack) {
        // The map goes to API_STORE as given; nothing here adds, removes or checks keys.
        toSubscribe(API_STORE.getMaintainServiceShops(mapHead), new HttpCallBack<QueryMaintainListResponse>() {
            @Override
            public void onErrors(String resultCode, String message) {
                modelCallBack.onErrors(resultCode, message);
            }

            @Override
            public void onResponse(QueryMaintainListResponse modelResponse) {
                // Only a response whose isOk holds reaches onSuccess; any other response becomes
                // onErrors with getResult as the code, so the caller's onSuccess never receives a
                // response that failed this check.
                if (modelResponse.isOk()) {
                    modelCallBack.onSuccess(modelResponse);
                } else {
                    modelCallBack.onErrors(modelResponse.getResult(), modelResponse.getMessage());
                }
            }
        });

    }

    /*
 * 接口：拉取公告
 * 描述：拉取公告
 * */
    public void getBulletinBoard(WeakHashMap<String, Object> mapHead, final ModelCallBack<GetBulletinBoardResponse> modelCallBack) {
        toSubscribe(API_STORE.getBulletinBoard(mapHead), new HttpCallBack<GetBulletinBoardResponse>() {
            @Override
            public void onErrors(String resultCode, String message) {
                modelCallBack.onErrors(resultCode, message);
            }

            @Override
            public void onResponse(GetBulletinBoardResponse modelResponse) {
                // Same split as the shop list: an ok response goes to onSuccess, otherwise
                // getResult and getMessage go to onErrors.
                if (modelResponse.isOk()) {
                    modelCallBack.onSuccess(modelResponse);
                } else {
                    modelCallBack.onErrors(modelResponse.getResult(), modelResponse.getMessage());
                }
            }
        });
    }

    /*
 * 接口：获取保养详情
 * 描述：获取保养详情
 * */
    public void getMaintainServiceDetailShops(WeakHashMap<String, Object> mapHead, final ModelCallBack<QueryMaintainDetailsResponse> modelCallBack) {
        toSubscribe(API_STORE.getMaintainServiceDetailShops(mapHead), new HttpCallBack<QueryMaintainDetailsResponse>() {
            @Override
            public void onErrors(String resultCode, String message) {
                modelCallBack.onErrors(resultCode, message);
            }

            @Override
            public void onResponse(QueryMaintainDetailsResponse modelResponse) {
                if (modelResponse.isOk()) {
                    modelCallBack.onSuccess(modelResponse);
                } else {
                    modelCallBack.onErrors(modelResponse.getResult(), modelResponse.getMessage());
                }
            }
        });

    }

    /**
     * 获取商户信息
     */
    public void getBusinessInfo(WeakHashMap<String, Object> param, final ModelCallBack<BusinessInfo> modelCallBack) {
        // Unlike the other three methods, the request yields a BusinessInfoResponse but the caller
        // receives only the inner BusinessInfo.
        toSubscribe(API_STORE.getBusinessInfo(param), new HttpCallBack<BusinessInfoResponse>() {
            @Override
            public void onErrors(String resultCode, String message) {
                modelCallBack.onErrors(resultCode, message);
            }

            @Override
            public void onResponse(BusinessInfoResponse modelResponse) {
                // Success here depends on the BusinessInfo payload being present, not on isOk, and
                // the error code comes from getResult_code rather than getResult; a response that
                // carries a payload is passed on whatever its status fields say.
                if (modelResponse.getBusinessInfo() != null) {
                    modelCallBack.onSuccess(modelResponse.getBusinessInfo());
                } else {
                    modelCallBack.onErrors(modelResponse.getResult_code(), modelResponse.getMessage());
                }
            }
        });
    }
}
