/*
 * Wraps two network requests for the technician detail screen and turns each reply into a success
 * or error call on a ModelCallBack. Both methods pass an observable from API_STORE to the
 * inherited toSubscribe, and the model is built with the activity lifecycle subject given to the
 * constructor. Transport errors reach the caller's onErrors with the result code and message
 * unchanged, while the reply handlers decide which replies count as success.
 */
package com.jallalor.bid.activity.service.technician.module;

import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.tech.GetTechnicianInfoResponse;
import com.jallalor.cly.sdk.bean.tech.TechnicianInfoBean;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class GoldTechDetailModule extends BaseModel {
    public GoldTechDetailModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    //获取技师详情信息
    public void getTechDetailInfo(WeakHashMap<String, Object> params, final ModelCallBack<TechnicianInfoBean> modelCallBack) {
        // A reply without technician info is reported as an error carrying the reply's own result
        // code and message, so the caller only ever sees success with a non-null bean.
        toSubscribe(API_STORE.getTechDetailInfo(params), new HttpCallBack<GetTechnicianInfoResponse>() {
            @Override
            public void onErrors(String resultCode, String errMessage) {
                modelCallBack.onErrors(resultCode, errMessage);
            }

            @Override
            public void onResponse(GetTechnicianInfoResponse responseData) {
                if (responseData.getTechnicianInfo() != null) {
                    modelCallBack.onSuccess(responseData.getTechnicianInfo());
                } else {
                    modelCallBack.onErrors(responseData.getResult_code(), responseData.getMessage());
                }
            }
        });
    }

    //获取技师评价列表
    public void getTechEva(WeakHashMap<String, Object> params, final ModelCallBack<CommentEvaListResponse> modelCallBack) {
        // The evaluation list is fetched through API_STORE.getShopEva, and the whole response is
        // handed on, leaving checks on its data and list to the view.
        toSubscribe(API_STORE.getShopEva(params), new HttpCallBack<CommentEvaListResponse>() {
            @Override
            public void onErrors(String resultCode, String errMessage) {
                modelCallBack.onErrors(resultCode, errMessage);
            }

            @Override
            public void onResponse(CommentEvaListResponse responseData) {
                if (responseData != null) {
                    modelCallBack.onSuccess(responseData);
                } else {
                    modelCallBack.onErrors(responseData.getResult_code(), responseData.getMessage());
                }
            }
        });
    }
}
