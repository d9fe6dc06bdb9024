/*
 * Contract between the bid detail screen and its presenter: each request method is answered by its
 * Result callback with a success flag and a tag.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.repair.CarInsuranceBiddingDetailsBase;
import com.jallalor.core.base.view.BaseView;

public interface InsuranceBidDetailView extends BaseView {
    void insuranceBidDetail();

    void insuranceBidDetailResult(boolean isSuccess, String tag, CarInsuranceBiddingDetailsBase carInsuranceOrderDetail);

    void insuranceBidCancel();

    void insuranceBidCancelResult(boolean isSuccess, String tag);
}
