/*
 * Wraps two store requests, a shop's comment list and its business info, in the base model's
 * toSubscribe helper, and turns each HttpCallBack result into a call on the caller's
 * ModelCallBack. Transport errors pass straight through to onErrors. A delivered response is
 * checked before it is reported as success. The lifecycle subject given to the constructor is only
 * handed on to BaseModel.
 */
package com.jallalor.bid.activity.service.goldstore.module;

import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.bean.wash.BusinessInfoResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class GoldStoreEvaModule extends BaseModel {


    public GoldStoreEvaModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 获取商家下的评论
     *
     * @param param
     * @param modelCallBack
     */
    public void getShopEva(WeakHashMap<String, Object> param, final ModelCallBack<CommentEvaListResponse> modelCallBack) {

        // The whole response wrapper goes to onSuccess, so the caller gets the list envelope and
        // must check its data and list itself.
        toSubscribe(API_STORE.getShopEva(param), new HttpCallBack<CommentEvaListResponse>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {

                modelCallBack.onErrors(errorCode, errorMsg);

            }

            @Override
            public void onResponse(CommentEvaListResponse response) {

                // Any non-null response counts as success, whatever its result code says.
                if (response != null) {

                    modelCallBack.onSuccess(response);

                } else {

                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());

                }

            }

        });

    }

    /**
     * 获取商家的具体信息
     *
     * @param param
     * @param modelCallBack
     */
    public void getBusinessInfo(WeakHashMap<String, Object> param, final ModelCallBack<BusinessInfo> modelCallBack) {

        // The callback type is BusinessInfo, not the response, so only the unwrapped info object
        // ever reaches the caller on success.
        toSubscribe(API_STORE.getBusinessInfo(param), new HttpCallBack<BusinessInfoResponse>() {
            @Override
            public void onErrors(String errorCode, String errorMsg) {

                modelCallBack.onErrors(errorCode, errorMsg);

            }

            @Override
            public void onResponse(BusinessInfoResponse response) {

                // Success here needs the nested info. A response with no info is reported through
                // onErrors with the response's own result code and message.
                if (response.getBusinessInfo() != null) {

                    modelCallBack.onSuccess(response.getBusinessInfo());

                } else {

                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());

                }

            }

        }

        );

    }

}
