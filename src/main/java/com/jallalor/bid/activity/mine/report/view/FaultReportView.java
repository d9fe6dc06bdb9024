/*
 * Callbacks for a JXZ fault report load: the request has started, it succeeded with a list of
 * CheckRecords, or it failed with an error message.
 */
package com.jallalor.bid.activity.mine.report.view;

import com.jallalor.cly.sdk.bean.report.CheckRecords;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface FaultReportView extends BaseView{

    void getJXZFaultReportRequest();
    void getJXZFaultReportResultSuccess(List<CheckRecords> recordsList);
    void getJXZFaultReportResultErrors(String error);

}
