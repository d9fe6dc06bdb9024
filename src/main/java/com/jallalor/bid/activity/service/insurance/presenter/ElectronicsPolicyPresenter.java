/*
 * Drives the electronic policy screen, with four requests: it loads the policy, marks an order
 * complete or wrong, and fetches a PDF. Each is one model call whose callback becomes a single
 * view method call. All four share the same shape: a null mView swallows the result, success
 * passes the model's payload, and failure passes the server message. getInsurancePolicy is the
 * only method that looks at the error code; the other three drop it.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.ElectronicsPolicyModel;
import com.jallalor.bid.activity.service.insurance.view.ElectronicsPolicyView;
import com.jallalor.cly.sdk.bean.insurance.GetInsurancePolicyResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class ElectronicsPolicyPresenter extends BasePresenter<ElectronicsPolicyView,ElectronicsPolicyModel> {

    public ElectronicsPolicyPresenter(ElectronicsPolicyView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public ElectronicsPolicyModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        return new ElectronicsPolicyModel(lifecycle);
    }

    /**
     * Success reports true with the fixed text "获取成功" (fetched successfully) and the policy bean.
     */
    public void getInsurancePolicy(WeakHashMap<String, Object> params){
        mModel.getInsurancePolicy(params, new ModelCallBack<GetInsurancePolicyResponse.InsurancePolicyBean>() {
            @Override
            public void onSuccess(GetInsurancePolicyResponse.InsurancePolicyBean result) {
                if (mView != null) {
                    mView.getInsurancePolicyResult(true, "获取成功", result);
                }
            }
            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    // An error code equal to "24029" is routed to getInsurancePolicyWithEmpty,
                    // which receives no message. Any other code, including a null one since equals
                    // is called on the literal, reports false with the message and a null bean.
                    if("24029".equals(code)){
                        mView.getInsurancePolicyWithEmpty();
                    }else{
                        mView.getInsurancePolicyResult(false, msg, null);
                    }

                }
            }
        });
    }

    /**
     * Success hands the model's result string to completeOrderResult, and failure hands the error
     * message through the same method with false.
     */
    public void completeOrder(WeakHashMap<String, Object> map) {
        mModel.completeOrder(map, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.completeOrderResult(true, result);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.completeOrderResult(false, msg);
                }
            }
        });
    }

    /**
     * Reports the policy as wrong through the model's wrongOrder request.
     */
    public void wrongOrder(WeakHashMap<String, Object> map) {
        // Success passes the model's result string to wrongOrderResult, and failure passes the
        // message with false.
        mModel.wrongOrder(map, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.wrongOrderResult(true, result);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.wrongOrderResult(false, msg);
                }
            }
        });
    }

    /**
     * Asks the model to fetch url under filename. The model's success string and the failure
     * message both go to loadPDFResullt, told apart only by the boolean.
     */
    public void loadPDF(String filename, String url){

        mModel.loadPDF(filename, url, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.loadPDFResullt(true, result);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.loadPDFResullt(false, msg);
                }
            }
        });
    }

}
