/*
 * Contract between the check report list presenter and its screen. Request methods start the paged
 * list call and the detail call, and matching success, error and empty callbacks carry the
 * responses back. A detail request passes its CheckRecord along, so the detail success callback
 * receives it next to the response.
 */
package com.jallalor.bid.activity.mine.report.view;

import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface JXZFaultReportView extends BaseView{

    void getJXZFaultReportRequest(int pager);

    void getJXZFaultReportResultSuccess(List<CheckRecord> Records);

    void getJXZFaultReportResultErrors(String errorMessage);

    void getJXZFaultReportResultEmpty();

    void getJXZFaultReportDetailRequest(String sn,CheckRecord record);

    void getJXZFaultReportDetailResultSuccess(GetDetailResponse response,CheckRecord record);

    void getJXZFaultReportDetailResultErrors(String errorMessage);
}
