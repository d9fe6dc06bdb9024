/*
 * Screen contract with one request method and callbacks for either a loaded ReporyDe or an error
 * message.
 */
package com.jallalor.bid.activity.mine.report.view;

import com.jallalor.cly.sdk.bean.report.ReporyDe;
import com.jallalor.core.base.view.BaseView;

public interface Test3ReportView extends BaseView {
    void getJXZFaultReportRequest();

    void getJXZFaultReportResultSuccess(ReporyDe report);

    void getJXZFaultReportResultErrors(String errorMessage);
}
