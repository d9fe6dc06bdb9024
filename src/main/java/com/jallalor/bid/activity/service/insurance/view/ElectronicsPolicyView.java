/*
 * Contract between the policy screen and its presenter: methods that start a request sit beside
 * the callbacks that report each result, paired by name, such as completeOrder with
 * completeOrderResult.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetInsurancePolicyResponse;
import com.jallalor.core.base.view.BaseView;

public interface ElectronicsPolicyView extends BaseView {
    void getInsurancePolicy();

    void getInsurancePolicyWithEmpty();

    void getInsurancePolicyResult(boolean success , String msg , GetInsurancePolicyResponse.InsurancePolicyBean insurancePolicyBean);

    void loadPDF(String url, String fileName);

    void loadPDFResullt(boolean success, String errorMsg);

    void completeOrder();

    void completeOrderResult(boolean success, String msg);

    void wrongOrder(String wrongInfo);

    void wrongOrderResult(boolean success, String msg);
}
