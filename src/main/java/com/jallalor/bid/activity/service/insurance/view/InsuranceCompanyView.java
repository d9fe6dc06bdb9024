package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

/**
 * 功能描述  InsuranceCompanyView
 */
public interface InsuranceCompanyView extends BaseView {
    //getAllInsuranceCompany
    void getAllInsuranceCompany();
    //signInSuccess
    void signInSuccess(List<GetAllInsuranceCompanyResponse.DataBean> list);
    //signInError
    void signInError(String msg);
}
