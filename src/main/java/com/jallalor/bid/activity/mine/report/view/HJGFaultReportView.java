/*
 * Same request, success and error callbacks as FaultReportView, except that success delivers
 * SelfDiagnosis entries instead of CheckRecords.
 */
package com.jallalor.bid.activity.mine.report.view;

import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface HJGFaultReportView extends BaseView {
    void getJXZFaultReportRequest();
    void getJXZFaultReportResultSuccess(List<SelfDiagnosis> recordsList);
    void getJXZFaultReportResultErrors(String error);
}
