/*
 * Fetches the list of insurance companies and passes the whole response to the caller. Transport
 * errors reach onErrors. Replies are not checked with isOk, so the caller must check the status
 * itself. The class also implements BaseView without adding any members for it.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.jallalor.core.base.view.BaseView;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * @desc: 保险:保险公司
 */
public class InsuranceCompanyModel extends BaseModel implements BaseView {

    public InsuranceCompanyModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 保险公司列表
     */
    public void getAllInsuranceCompany(WeakHashMap<String, Object> params, ModelCallBack<GetAllInsuranceCompanyResponse> modelCallBack) {
        toSubscribe(API_STORE.getAllInsuranceCompany(params), new HttpCallBack<GetAllInsuranceCompanyResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GetAllInsuranceCompanyResponse data) {
                // The complete response object is delivered, including any server failure status.
                modelCallBack.onSuccess(data);
            }
        });
    }
}
