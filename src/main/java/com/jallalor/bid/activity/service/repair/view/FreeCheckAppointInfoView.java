/*
 * Declares the view contract for appointment details. A fetch request reports back with a show
 * flag and a GetAppointmentInfoResponse, or with an error pair. A cancel request takes a bid id
 * and a reason, and reports back with a BiddingCancelResponse or a message.
 */
package com.jallalor.bid.activity.service.repair.view;

import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetAppointmentInfoResponse;
import com.jallalor.core.base.view.BaseView;

public interface FreeCheckAppointInfoView extends BaseView {
    void getFreeCheckAppointInfoRequest();
    void getFreeCheckAppointInfoResultSuccess(boolean isShow,GetAppointmentInfoResponse getAppointmentInfoResponse);
    void getFreeCheckAppointInfoResultErrors(String error,String message);
    void cancleAppointRequest(String bidId, String cancleReson);
    void cancleAppointResultErrors(String message);
    void cancleAppointResultSuccess(BiddingCancelResponse biddingDeleteResponse);
}
