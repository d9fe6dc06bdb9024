/*
 * Contract for a quote order detail screen: loading, cancelling with a reason, and deleting each
 * have a request method and a matching Result callback with a success flag and a tag. The detail
 * result also carries the car insurance data.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.order.OrderDetailsResponse;
import com.jallalor.core.base.view.BaseView;

public interface InsuranceBidQuoteOrderDetailView extends BaseView {
    void bidQuoteOrderDetail();

    void bidQuoteOrderDetailResult(boolean isSuccess, String tag, OrderDetailsResponse.DataBean.CarInsuranceBean carInsuranceOrderDetail);

    void bidQuoteOrderCancel(String reason);

    void bidQuoteOrderCancelResult(boolean isSuccess, String tag);

    void bidQuoteOrderDelete();

    void bidQuoteOrderDeleteResult(boolean isSuccess, String tag);
}
