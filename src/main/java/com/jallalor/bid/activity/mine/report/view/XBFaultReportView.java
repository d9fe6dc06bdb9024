/*
 * Screen contract with one request method and callbacks for either a list of SelfDiagnosis records
 * or an error message.
 */
package com.jallalor.bid.activity.mine.report.view;

import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

/**
 * Description:行泊报告
 */
public interface XBFaultReportView extends BaseView{

    void getJXZFaultReportRequest();

    void getJXZFaultReportResultSuccess(List<SelfDiagnosis> Records);

    void getJXZFaultReportResultErrors(String errorMessage);
}
