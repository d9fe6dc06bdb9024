/*
 * Sits between the technician detail view and GoldTechDetailModule: each public method hands the
 * request parameters to the model and turns its callback into one of the view's result methods.
 * The model is created in createModel from the lifecycle subject passed to the constructor. Every
 * callback first checks mView for null, so nothing is delivered while no view is attached.
 */
package com.jallalor.bid.activity.service.technician.presenter;

import com.jallalor.bid.activity.service.technician.module.GoldTechDetailModule;
import com.jallalor.bid.activity.service.technician.view.GoldTechDetailView;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.tech.TechnicianInfoBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class GoldTechDetailPresenter extends BasePresenter<GoldTechDetailView,GoldTechDetailModule> {
    public GoldTechDetailPresenter(GoldTechDetailView goldTechDetailView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(goldTechDetailView, lifecycleSubject);
    }

    @Override
    public GoldTechDetailModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new GoldTechDetailModule(lifecycleSubject);
    }

    public void getTechDetailInfo(WeakHashMap<String,Object> params){
        // Success passes the bean with an empty message. Failure passes only the error message and
        // a null bean, so the view must not read the result when isSuccess is false.
        mModel.getTechDetailInfo(params, new ModelCallBack<TechnicianInfoBean>() {
            @Override
            public void onSuccess(TechnicianInfoBean result) {
                if (mView != null)
                    mView.getTechInfoResult(true,"",result);
            }

            @Override
            public void onErrors(String resultCode, String errorMsg) {
                if (mView != null)
                    mView.getTechInfoResult(false,errorMsg,null);
            }
        });
    }

    public void getShopEva(WeakHashMap<String,Object> params){
        mModel.getTechEva(params, new ModelCallBack<CommentEvaListResponse>() {
            @Override
            public void onSuccess(CommentEvaListResponse result) {
                if (mView != null)
                    mView.getTechEvaResultInfo(true,"",result);
            }

            @Override
            public void onErrors(String resultCode, String errorMsg) {
                if (mView != null) {
                    // Result code 24001 goes to the view's empty-list handler instead of the error
                    // path, so it shows no toast. Any other code passes its message to
                    // getTechEvaResultInfo as a failure.
                    if (resultCode.equals("24001")){
                        mView.getTechEvaResultEmpty();
                    }else {
                        mView.getTechEvaResultInfo(false,errorMsg, null);
                    }
                }
            }
        });
    }
}
