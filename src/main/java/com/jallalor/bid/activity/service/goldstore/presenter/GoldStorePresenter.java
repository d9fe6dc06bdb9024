/*
 * Presenter for GoldStoreView that requests business info through GoldStoreModule. It reports the
 * outcome as getBusinessInfoResult: (true, "", info) on success or (false, errorMsg, null) on
 * error. A result that arrives while mView is null is dropped.
 */
package com.jallalor.bid.activity.service.goldstore.presenter;

import com.jallalor.bid.activity.service.goldstore.GoldStoreView;
import com.jallalor.bid.activity.service.goldstore.module.GoldStoreModule;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class GoldStorePresenter extends BasePresenter<GoldStoreView, GoldStoreModule> {
    public GoldStorePresenter(GoldStoreView iView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(iView, lifecycleSubject);
    }

    @Override
    public GoldStoreModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        // createModel builds the module on the presenter's lifecycle subject.
        return new GoldStoreModule(lifecycleSubject);
    }

    /**
     * 获取商家的具体信息
     *
     * @param map
     */
    public void getBusinessInfo(WeakHashMap<String, Object> map) {

        mModel.getBusinessInfo(map, new ModelCallBack<BusinessInfo>() {

            @Override
            public void onSuccess(BusinessInfo response) {

                if (mView != null) mView.getBusinessInfoResult(true, "", response);

            }

            @Override
            public void onErrors(String errorCode, String errorMsg) {

                if (mView != null) mView.getBusinessInfoResult(false, errorMsg, null);

            }

        });

    }
}
