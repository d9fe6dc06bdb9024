/*
 * Contract for a screen that loads insurance items: getInsuranceItems starts the load and
 * getInsuranceItemsResult receives the success flag, message and item data.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.core.base.view.BaseView;

public interface PreCaseView extends BaseView {

    //获取保险项目
    void getInsuranceItems();

    //获取保险项目结果
    void getInsuranceItemsResult(boolean isSuccess, String msg, GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemBeans);
}
