/*
 * Sends a new vehicle's details through API_STORE via the inherited toSubscribe and relays the
 * outcome to a ModelCallBack, passing errors through unchanged and dropping a null response.
 */
package com.jallalor.bid.activity.mine.vehicle.model;

import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VehicleInfoEditModel extends BaseModel {

    public VehicleInfoEditModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(lifecycle);
    }

    public void addVehicleInfo(WeakHashMap<String, Object> param, final ModelCallBack<AddVehicleInfoResponse> modelCallBack) {
        toSubscribe(API_STORE.addVehicleInfo(param), new HttpCallBack<AddVehicleInfoResponse>() {
            @Override
            public void onErrors(String ret, String msg) {
                modelCallBack.onErrors(ret, msg);
            }

            @Override
            public void onResponse(AddVehicleInfoResponse response) {
                // When the response is null, neither onSuccess nor onErrors runs.
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }
}
