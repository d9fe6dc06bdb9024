/*
 * Connects the screen for viewing an evaluation to its model. createModel supplies the
 * EvaluateLookModule that the base class holds as mModel. evaLook forwards a parameter map to it
 * and reports the outcome through the view's getEvaInfoResult: true, an empty message and the data
 * on success, or false, the error message and null on failure.
 */
package com.jallalor.bid.activity.mine.evaluate.presenter;

import com.jallalor.bid.activity.mine.evaluate.module.EvaluateLookModule;
import com.jallalor.bid.activity.mine.evaluate.view.EvaluateLookView;
import com.jallalor.cly.sdk.bean.evaluate.CommentDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class EvaluateLookPresenter extends BasePresenter<EvaluateLookView, EvaluateLookModule> {
    public EvaluateLookPresenter(EvaluateLookView view, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(view, lifecycleSubject);
    }

    @Override
    public EvaluateLookModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new EvaluateLookModule(lifecycleSubject);
    }

    public void evaLook(WeakHashMap<String,Object> map){
        mModel.evaLook(map, new ModelCallBack<CommentDetailResponse.DataBean>() {
            @Override
            public void onSuccess(CommentDetailResponse.DataBean bean) {
                // Both callbacks check the view first, so if mView is null the result is dropped
                // rather than delivered.
                if (mView != null){
                    mView.getEvaInfoResult(true,"",bean);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null){
                    mView.getEvaInfoResult(false,message,null);
                }
            }
        });
    }
}
