/*
 * Drives the maintenance detail screen: each public method asks MaintainServiceModule for one
 * result and reports it through one result method on MaintainServiceDetailView, with a success
 * flag, a code or message, and the data or null. Every callback first checks mView for null, so a
 * result that arrives while no view is set is dropped without effect.
 */
package com.jallalor.bid.activity.service.maintain.presenter;

import com.jallalor.bid.activity.service.maintain.model.MaintainServiceModule;
import com.jallalor.bid.activity.service.maintain.view.MaintainServiceDetailView;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class MaintainServiceDetailPresenter extends BasePresenter<MaintainServiceDetailView, MaintainServiceModule> {
    public MaintainServiceDetailPresenter(MaintainServiceDetailView mView, PublishSubject<ActivityLifeCycleEvent> lifeCycleEventPublishSubject) {
        super(mView, lifeCycleEventPublishSubject);

    }

    /**
     * Builds the model from the lifecycle subject; each call returns a new MaintainServiceModule.
     */
    @Override
    public MaintainServiceModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new MaintainServiceModule(subject);
    }

    /*
    * 接口：获取保养详情
    * 描述：获取保养详情
    * */
    public void getMaintainServiceDetailShops(WeakHashMap<String, Object> mapHead) {
        mModel.getMaintainServiceDetailShops(mapHead, new ModelCallBack<QueryMaintainDetailsResponse>() {
            @Override
            public void onSuccess(QueryMaintainDetailsResponse response) {
                if (mView != null) {
                    // The view always gets success=true from this branch; isOk only chooses
                    // between passing the response with an empty message and passing null with the
                    // server's message.
                    if (response.isOk()) {
                        mView.getQueryMaintainServiceDetailResult(true, response.getResult_code(), "", response);
                    } else {
                        mView.getQueryMaintainServiceDetailResult(true, response.getResult_code(), response.getMessage(), null);
                    }
                }
            }

            @Override
            public void onErrors(String requestCode, String errorMessage) {
                if (mView != null) {
                    // success=false covers both transport errors and responses the model rejected,
                    // with the model's code and message and no data.
                    mView.getQueryMaintainServiceDetailResult(false, requestCode, errorMessage, null);
                }
            }
        });
    }

    /**
     * 获取商户信息
     */
    public void getBusinessInfo(WeakHashMap<String, Object> mapHead) {
        // The view receives only the message and the BusinessInfo; the error code handed up by the
        // model is dropped.
        mModel.getBusinessInfo(mapHead, new ModelCallBack<BusinessInfo>() {
            @Override
            public void onSuccess(BusinessInfo response) {
                if (mView != null) {
                    mView.getBusinessInfoResult(true, "", response);
                }
            }

            @Override
            public void onErrors(String requestCode, String errorMessage) {
                if (mView != null) {
                    mView.getBusinessInfoResult(false, errorMessage, null);
                }
            }
        });
    }


}
