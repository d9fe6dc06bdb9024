/*
 * Fetches the list of insurance items through the model and hands the outcome to the view. The
 * constructor passes the view and lifecycle subject to BasePresenter, createModel builds a
 * CarInsuranceSelectModel from the lifecycle subject it is given, and getAllInsuranceItems turns
 * the model's callback into one view call.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.CarInsuranceSelectModel;
import com.jallalor.bid.activity.service.insurance.view.CarInsuranceSelectView;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

public class CarInsuranceSelectPresenter extends BasePresenter<CarInsuranceSelectView,CarInsuranceSelectModel> {

    public CarInsuranceSelectPresenter(CarInsuranceSelectView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public CarInsuranceSelectModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        return new CarInsuranceSelectModel(lifecycle);
    }

    /**
     * Forwards the map and request id unchanged. On success the view gets true, the fixed text
     * "获取成功" (fetched successfully) and the item list. On error it gets false, the server message
     * and a null list, and the error code is dropped. If mView is null, either outcome is
     * discarded.
     */
    public void getAllInsuranceItems(WeakHashMap<String,Object> map, String requestId){
        mModel.getAllInsuranceItems(map, requestId, new ModelCallBack<List<GetAllInsuranceItemsResponse.DataBean>>() {
            @Override
            public void onSuccess(List<GetAllInsuranceItemsResponse.DataBean> result) {
                if(mView != null){
                    mView.getAllInsuranceItemsResult(true, "获取成功", result);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if(mView != null){
                    mView.getAllInsuranceItemsResult(false, msg, null);
                }
            }
        });

    }

}
