/*
 * Drives the screen for publishing an evaluation. Each public method sends a request through the
 * EvaluatePublishModule that createModel supplies, then turns the model's success or error
 * callback into one result call on the view. That call carries a flag, a message that is empty on
 * success, and the payload or null. Business-info results are reported only while mView is
 * non-null, whereas publish and upload results call the view directly.
 */
package com.jallalor.bid.activity.mine.evaluate.presenter;

import com.jallalor.bid.activity.mine.evaluate.module.EvaluatePublishModule;
import com.jallalor.bid.activity.mine.evaluate.view.EvaluatePublishView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class EvaluatePublishPresenter extends BasePresenter<EvaluatePublishView, EvaluatePublishModule> {

    public EvaluatePublishPresenter(EvaluatePublishView view, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(view, lifecycleSubject);
    }

    @Override
    public EvaluatePublishModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new EvaluatePublishModule(lifecycleSubject);
    }

    public void getBusinessInfo(WeakHashMap<String,Object> map){
        mModel.getBusinessInfo(map, new ModelCallBack<BusinessInfo>() {
            @Override
            public void onSuccess(BusinessInfo bean) {
                if (mView != null){
                    mView.getBusinessInfoResult(true,"",bean);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null){
                    mView.getBusinessInfoResult(false,message,null);
                }
            }
        });
    }

    /**
     * Success and failure both reach publishResult; on failure only the message is passed on and
     * the error code is dropped.
     */
    public void publishEva(WeakHashMap<String, Object> map) {
        mModel.publishEva(map, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                mView.publishResult(true,"",response);
            }

            @Override
            public void onErrors(String code, String message) {
                mView.publishResult(false,message,null);
            }
        });
    }

    /**
     * index and length are not sent with the request; they are captured and handed back unchanged
     * with the upload result, so each reply can be matched to the call that started it.
     */
    public void upLoadImage(String path,final int index, int length){
        mModel.upLoadImage(path, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                mView.upLoadImageResult(true,"",response,index,length);
            }

            @Override
            public void onErrors(String code, String message) {
                mView.upLoadImageResult(false,message,null,index,length);
            }
        });
    }
}
