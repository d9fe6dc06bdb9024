/*
 * Fetches the bulletin board by handing the API call to BaseModel.toSubscribe, which is tied to
 * the activity lifecycle subject given at construction. It then turns the HTTP result into a
 * ModelCallBack outcome. Transport errors and responses whose isOk() is false both reach onErrors,
 * so onSuccess only ever sees an ok response.
 */
package com.jallalor.bid.activity.hot.module;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class HotNotifyModule extends BaseModel {
    public HotNotifyModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void getBulletinBoard( WeakHashMap<String, Object> params, final ModelCallBack<GetBulletinBoardResponse> modelCallBack) {
        toSubscribe(API_STORE.getBulletinBoard(params), new HttpCallBack<GetBulletinBoardResponse>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode, message);
            }

            @Override
            public void onResponse(GetBulletinBoardResponse bulletinBoardResponse) {
                if (bulletinBoardResponse.isOk()) {
                    modelCallBack.onSuccess(bulletinBoardResponse);
                } else {
                    // A response that arrived but is not ok is reported as an error, using its
                    // result code and message.
                    modelCallBack.onErrors(bulletinBoardResponse.getResult(), bulletinBoardResponse.getMessage());
                }
            }
        });
    }
}
