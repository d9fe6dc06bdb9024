/*
 * Submits a vehicle's driving-licence details in two overloaded forms: one with licenseFront and
 * licenseSide strings, and one for new cars that sends only the parameter map. Both map the
 * BaseBean reply the same way. If isOk is true, the caller gets the server message. Otherwise it
 * gets onErrors with the result code and message, so business failures reach the caller on the
 * same path as transport errors.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * @desc: 车险:行驶证model
 */
public class DrivingLicenseModel extends BaseModel {

    public DrivingLicenseModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 完善车辆基础信息
     */
    public void addlicenseInfos(WeakHashMap<String, Object> param, String licenseFront, String licenseSide, ModelCallBack<String> modelCallBack) {
        // licenseFront and licenseSide are passed as separate arguments next to the parameter map.
        toSubscribe(API_STORE.addlicenseInfos(param, licenseFront, licenseSide), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean data) {
                if (data.isOk()) {
                    modelCallBack.onSuccess(data.getMessage());
                } else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }
        });
    }

    /**
     * 完善车辆基础信息--新车
     */
    public void addlicenseInfos(WeakHashMap<String, Object> param, ModelCallBack<String> modelCallBack) {
        // This overload calls a different endpoint, addlicenseInfosNewCar, and has no image
        // arguments.
        toSubscribe(API_STORE.addlicenseInfosNewCar(param), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean data) {
                if (data.isOk()) {
                    modelCallBack.onSuccess(data.getMessage());
                } else {
                    modelCallBack.onErrors(data.getResult_code(), data.getMessage());
                }
            }
        });
    }
}
