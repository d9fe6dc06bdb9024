/*
 * Submits driving-licence data through the model and reports the outcome to the view. The two
 * addlicenseInfos overloads differ only in whether a request id and task id go to the model along
 * with the map. Both report through the same addlicenseInfosResult method, so that method receives
 * no sign of which overload produced a result.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.DrivingLicenseModel;
import com.jallalor.bid.activity.service.insurance.view.DrivingLicenseView;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class DrivingLicensePresenter extends BasePresenter<DrivingLicenseView, DrivingLicenseModel> {

    public DrivingLicensePresenter(DrivingLicenseView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public DrivingLicenseModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        return new DrivingLicenseModel(lifecycle);
    }

    /**
     * Sends the map together with requestId and taskId. Success passes the model's result string
     * and failure passes the message, dropping the error code. Nothing reaches the view while
     * mView is null.
     */
    public void addlicenseInfos(WeakHashMap<String, Object> map, String requestId, String taskId) {
        mModel.addlicenseInfos(map, requestId, taskId, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.addlicenseInfosResult(true, result);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.addlicenseInfosResult(false, msg);
                }
            }
        });
    }

    /**
     * Reports exactly like the three-argument overload, but only the map is sent to the model.
     */
    public void addlicenseInfos(WeakHashMap<String, Object> map) {
        mModel.addlicenseInfos(map, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.addlicenseInfosResult(true, result);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.addlicenseInfosResult(false, msg);
                }
            }
        });
    }
}
