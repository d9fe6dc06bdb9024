/*
 * Callbacks through which results reach the order list view: success and failure pairs for delete,
 * cancel, reschedule and order detail, plus page results and errors for refresh and load-more.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface SprayOrderListView extends BaseView {

    void onMetalDeleteSuccess(String orderNum);

    void onMetalDeleteFailed(String msg);

    void onMetalCancelSuccess(String msg);

    void onMetalCancelFailed(String msg);

    void onLoadMoreData(List<MetalOrderInfo> data);

    void onRefreshData(List<MetalOrderInfo> data);

    void onRefreshError(String msg);

    void onLoadMoreError(String msg);

    void onOrderDetailSuccess(MetalOrderInfo orderInfo);

    void onOrderDetailFailed(String msg);

    void onMetalRescheduleSuccess(String orderNum, String msg);

    void onMetalRescheduleFailed(String msg);
}
