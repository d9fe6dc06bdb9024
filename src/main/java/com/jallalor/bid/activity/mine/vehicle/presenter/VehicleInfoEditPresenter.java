/*
 * Submits a new vehicle's details through VehicleInfoEditModel and reports the outcome to the
 * view. A duplicate-plate error code gets its own view method, separate from other failures.
 * Nothing is sent to the view once mView is null.
 */
package com.jallalor.bid.activity.mine.vehicle.presenter;

import com.jallalor.bid.activity.mine.vehicle.model.VehicleInfoEditModel;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleInfoEditView;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VehicleInfoEditPresenter extends BasePresenter<VehicleInfoEditView, VehicleInfoEditModel> {

    public VehicleInfoEditPresenter(VehicleInfoEditView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public VehicleInfoEditModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        // The model shares this presenter's lifecycle subject.
        return new VehicleInfoEditModel(lifecycle);
    }

    public void addVehicleInfo(WeakHashMap<String, Object> param) {
        mModel.addVehicleInfo(param, new ModelCallBack<AddVehicleInfoResponse>() {
            @Override
            public void onSuccess(AddVehicleInfoResponse response) {
                // The response is not null-checked here because the model already drops null
                // replies.
                if (mView != null) {
                    mView.addVehicleInfoSuccess(response);
                }
            }

            @Override
            public void onErrors(String ret, String msg) {
                if (mView != null) {
                    // Only code "24033" maps to the plate-exists error; any other code, such as
                    // "24001", goes to addVehicleInfoErrors.
                    if(ret.equals("24033")){
                        mView.addVehicleInfoPlateExistsErrors(msg);
                    }
                    else {
                        mView.addVehicleInfoErrors(msg);
                    }
                }
            }
        });
    }
}
