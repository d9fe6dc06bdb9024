/*
 * Wraps two API calls, the update check and the maintenance care info, in BaseModel.toSubscribe
 * with the lifecycle subject from construction. Each passes transport errors to onErrors and hands
 * any delivered response to onSuccess unchanged, with no isOk check, so the caller decides whether
 * the reply is usable.
 */
package com.jallalor.bid.activity.main.model;

import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.main.CheckUpdateResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class UpdateModel extends BaseModel {
    public UpdateModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void checkUpdate(WeakHashMap<String, Object> params, final ModelCallBack<CheckUpdateResponse> modelCallBack) {
        toSubscribe(API_STORE.checkUpdate( params), new HttpCallBack<CheckUpdateResponse>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(CheckUpdateResponse checkUpdateResponse) {
                // Unlike HotNotifyModule, a response carrying a failure result still arrives here
                // as success.
                modelCallBack.onSuccess(checkUpdateResponse);
            }
        });
    }

    public void getMainTainCareInfo(WeakHashMap<String, Object> params, final ModelCallBack<MainCareMiles> modelCallBack) {
        toSubscribe(API_STORE.getMainTainCareInfo(params), new HttpCallBack<MainCareMiles>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode, message);
            }

            @Override
            public void onResponse(MainCareMiles mainCareMiles) {
                // Same pass-through rule: the MainCareMiles response is not checked before
                // onSuccess.
                modelCallBack.onSuccess(mainCareMiles);
            }


        });
    }
}
