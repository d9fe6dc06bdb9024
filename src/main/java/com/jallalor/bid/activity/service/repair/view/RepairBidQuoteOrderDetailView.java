/*
 * Declares the view contract for a quoted repair order. Detail loading, deletion and cancellation
 * each pair a trigger with a result callback that carries a success flag and a message, and detail
 * loading also has its own error callback.
 */
package com.jallalor.bid.activity.service.repair.view;

import com.jallalor.cly.sdk.bean.order.OrderDetailsResponse;
import com.jallalor.core.base.view.BaseView;

public interface RepairBidQuoteOrderDetailView extends BaseView {
        void bidQuoteOrderDetail();
        void bidQuoteOrderDetailResult(boolean isSuccess, String message, OrderDetailsResponse orderDetailsResponse);
        void bidQuoteOrderDetailResultErrors(boolean isShowLoading,String error, String message);
        void bidQuoteOrderDelete();
        void bidQuoteOrderDeleteResult(boolean isSuccess, String message);
        void bidQuoteOrderCancel(String reason);
        void bidQuoteOrderCancelResult(boolean isSuccess, String message);
}
