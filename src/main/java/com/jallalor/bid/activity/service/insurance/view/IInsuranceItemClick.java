/*
 * Callbacks for the actions a user can take on one insurance order list item, such as paying,
 * cancelling or tracking it; each receives that item's DataBean.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;

public interface IInsuranceItemClick {
    void clickPayOrder(GetInsuranceListResponse.DataBean item);

    void clickCancleOrder(GetInsuranceListResponse.DataBean item);

    void clickOrderInfo(GetInsuranceListResponse.DataBean item);

    void clickPriceInfo(GetInsuranceListResponse.DataBean item);

    void clickElecOrder(GetInsuranceListResponse.DataBean item);

    void clickTrackOrder(GetInsuranceListResponse.DataBean item);

    void clickScheme(GetInsuranceListResponse.DataBean item);
}
