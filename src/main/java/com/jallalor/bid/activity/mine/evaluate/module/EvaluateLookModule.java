/*
 * Fetches the detail of one comment. The caller's parameter map goes to API_STORE.evaLook, and
 * that request is handed to the inherited toSubscribe along with a callback. The reply is then
 * unwrapped, so the caller's ModelCallBack receives either the data part or an error code and
 * message.
 */
package com.jallalor.bid.activity.mine.evaluate.module;

import com.jallalor.cly.sdk.bean.evaluate.CommentDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class EvaluateLookModule extends BaseModel {

    public EvaluateLookModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void evaLook(WeakHashMap<String, Object> map, final ModelCallBack<CommentDetailResponse.DataBean> callBack) {
        toSubscribe(API_STORE.evaLook(map), new HttpCallBack<CommentDetailResponse>() {
            @Override
            public void onErrors(String code, String message) {
                callBack.onErrors(code,message);
            }

            @Override
            public void onResponse(CommentDetailResponse response) {
                // A reply without data is reported as an error using the reply's own result code
                // and message, so onSuccess is never called with null here.
                if (response.getData() != null){
                    callBack.onSuccess(response.getData());
                }else {
                    callBack.onErrors(response.getResult_code(),response.getMessage());
                }
            }
        });
    }
}
