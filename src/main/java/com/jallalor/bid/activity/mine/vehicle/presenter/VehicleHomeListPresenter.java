/*
 * Connects the vehicle list screen to VehicleHomeListModel, turning each model callback into a
 * specific view method. Every callback first checks mView for null, so a reply that arrives after
 * the view is gone updates nothing. List errors are sorted by result code into empty,
 * token-timeout and general failures. The delete, default and unbind calls capture the item they
 * act on, so the view can update that row after success.
 */
package com.jallalor.bid.activity.mine.vehicle.presenter;

import com.jallalor.bid.activity.mine.vehicle.model.VehicleHomeListModel;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.DelVehicleResponse;
import com.jallalor.cly.sdk.bean.carinfo.UpdateDefaultResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VehicleHomeListPresenter extends BasePresenter<VehicleHomeListView, VehicleHomeListModel> {

    public VehicleHomeListPresenter(VehicleHomeListView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public VehicleHomeListModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        return new VehicleHomeListModel(lifecycle);
    }


    public void getVehicleList(WeakHashMap<String, Object> param) {
        mModel.getVehicleList(param, new ModelCallBack<VehicleListResponse>() {
            @Override
            public void onSuccess(VehicleListResponse response) {
                // The view is called only when the list itself is non-null. An empty but non-null
                // list still goes to getVehicleListSuccess, not getVehicleListEmpty.
                if (mView != null && response != null && response.getVehicleList() != null) {
                    mView.getVehicleListSuccess(response.getVehicleList());
                }
            }

            @Override
            public void onErrors(String ret, String msg) {
                if (mView != null) {
                    // Code "24001" is shown as the empty state, not as an error. For example, ret
                    // "2222" falls through to the token-timeout branch, and any other code reaches
                    // getVehicleListErrors.
                    if(ret.equals("24001"))
                    {
                       mView.getVehicleListEmpty();
                    }
                    else if(ret.equals("1111") || ret.equals("2222")){
                        mView.getVehicleListTokenTimeOut(msg);
                    }
                    else {
                        mView.getVehicleListErrors(msg);
                    }

                }
            }
        });
    }

    /**
     * vehicleListBean is not sent to the server; it is handed back to the view so it knows which
     * entry was deleted.
     */
    public void delVehicleInfo(WeakHashMap<String, Object> param, final VehicleListBean vehicleListBean) {
        mModel.delVehicleInfo(param, new ModelCallBack<DelVehicleResponse>() {
            @Override
            public void onSuccess(DelVehicleResponse response) {
                // A reply with isOk() false is ignored; the view hears nothing, since only
                // onErrors reports failures.
                if (mView != null && response != null && response.isOk()) {
                    mView.delVehicleInfoSuccess(vehicleListBean);
                }
            }

            @Override
            public void onErrors(String ret, String msg) {
                if (mView != null) {
                    mView.delVehicleInfoErrors(msg);
                }
            }
        });
    }

    public void updateDefaultVehicle(WeakHashMap<String, Object> param, final VehicleListBean vehicleListBean) {
        mModel.updateDefaultVehicle(param, new ModelCallBack<UpdateDefaultResponse>() {
            @Override
            public void onSuccess(UpdateDefaultResponse response) {
                // The captured bean tells the view which vehicle became the default.
                if (mView != null && response != null && response.isOk()) {
                    mView.updateDefaultVehicleSuccess(vehicleListBean);
                }
            }

            @Override
            public void onErrors(String ret, String msg) {
                if (mView != null) {
                    // Failures here go to delVehicleInfoErrors with the server message.
                    mView.delVehicleInfoErrors(msg);
                }
            }
        });
    }


    //解绑设备
    public void unBoundClyDevice(WeakHashMap<String,Object> param, final VehicleListBean vehicleListBean){
        // Success needs both a non-null reply and isOk(). The view then gets the raw reply and the
        // affected vehicle.
        mModel.unBoundClyDevice(param, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                if(mView!=null && data!=null && data.isOk()){
                    mView.unBoundSnResultSuccess(data,vehicleListBean);
                }
            }

            @Override
            public void onErrors(String ret, String msg) {
                if(mView!=null){
                    // Only the message reaches the view; the result code is dropped.
                    mView.unBoundSnResultErrors(msg);
                }
            }
        });
    }
}
