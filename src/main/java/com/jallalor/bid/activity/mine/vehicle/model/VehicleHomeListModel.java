/*
 * Wraps four vehicle requests (fetch the vehicle list, delete a vehicle, set the default vehicle,
 * unbind a device) so that a presenter receives each result through a ModelCallBack. Each method
 * hands the request built by API_STORE from the caller's parameter map to the inherited
 * toSubscribe, paired with an HttpCallBack adapter. Failures pass through with the server's code
 * and message unchanged. A success is forwarded only when the response object is non-null.
 */
package com.jallalor.bid.activity.mine.vehicle.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.DelVehicleResponse;
import com.jallalor.cly.sdk.bean.carinfo.UpdateDefaultResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VehicleHomeListModel extends BaseModel {

    /**
     * The lifecycle subject goes to BaseModel; this class keeps no state of its own.
     */
    public VehicleHomeListModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(lifecycle);
    }

    /**
     * The param map is passed straight to the API call with no checks, so the caller must fill in
     * every field the request needs.
     */
    public void getVehicleList(WeakHashMap<String, Object> param, final ModelCallBack<VehicleListResponse> modelCallBack) {
        toSubscribe(API_STORE.getVehicleList(param), new HttpCallBack<VehicleListResponse>() {
            @Override
            public void onErrors(String ret, String msg) {
                // ret is the server's result code; presenters branch on its exact string value.
                modelCallBack.onErrors(ret, msg);
            }

            @Override
            public void onResponse(VehicleListResponse response) {
                // A null response is dropped here, so the caller gets neither onSuccess nor
                // onErrors and must not wait on a reply in that case.
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    public void delVehicleInfo(WeakHashMap<String, Object> param, final ModelCallBack<DelVehicleResponse> modelCallBack) {
        toSubscribe(API_STORE.delVehicleInfo(param), new HttpCallBack<DelVehicleResponse>() {
            @Override
            public void onErrors(String ret, String msg) {
                modelCallBack.onErrors(ret, msg);
            }

            @Override
            public void onResponse(DelVehicleResponse response) {
                // As with the list request, a null delete response produces no callback at all.
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    public void updateDefaultVehicle(WeakHashMap<String, Object> param, final ModelCallBack<UpdateDefaultResponse> modelCallBack) {
        toSubscribe(API_STORE.updateDefaultVehicle(param), new HttpCallBack<UpdateDefaultResponse>() {
            @Override
            public void onErrors(String ret, String msg) {
                modelCallBack.onErrors(ret, msg);
            }

            @Override
            public void onResponse(UpdateDefaultResponse response) {
                // A null response ends the call silently, without any callback.
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    //解绑设备
    public void unBoundClyDevice(WeakHashMap<String, Object> param, final ModelCallBack<BaseBean> modelCallBack) {
        // The reply is a plain BaseBean, so the presenter judges success only by its isOk flag.
        toSubscribe(API_STORE.unBoundClyDevice(param), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String ret, String msg) {
                modelCallBack.onErrors(ret, msg);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }
}
