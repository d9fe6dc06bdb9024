/*
 * Contract for the maintenance detail screen: a request hook and a result sink for the detail
 * query, and the same pair for the shop's business info.
 */
package com.jallalor.bid.activity.service.maintain.view;

import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.core.base.view.BaseView;

public interface MaintainServiceDetailView extends BaseView {
    void requestQueryMaintainServiceDetail();
    /**
     * success is false for errors; response is null whenever an error message is given.
     */
    void getQueryMaintainServiceDetailResult(boolean success, String requestCode, String errorMessage,QueryMaintainDetailsResponse response);

    void getBusinessInfo();
    void getBusinessInfoResult(boolean success, String errorMsg, BusinessInfo businessInfo);
}
