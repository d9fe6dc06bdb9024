/*
 * Declares two requests, quote details and quote confirmation, each paired with a result callback
 * carrying success and message; the details result also carries the response.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOfferDetailsResponse;
import com.jallalor.core.base.view.BaseView;

public interface InsuranceOrderConfirmView extends BaseView {

    void insuranceQuotedPriceDetails();

    void insuranceQuotedPriceDetailsResult(boolean success, String message, GetInsuranceOfferDetailsResponse response);

    void confirmQuoted();

    void confirmQuotedResult(boolean success, String message);
}
