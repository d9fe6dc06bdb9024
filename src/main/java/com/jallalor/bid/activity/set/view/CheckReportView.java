/*
 * Report-screen contract: the request method asks for a report's detail by serial, and the result
 * methods return the parsed detail with the passed record, or an error tip.
 */
package com.jallalor.bid.activity.set.view;

import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.core.base.view.BaseView;

public interface CheckReportView extends BaseView {

    void getJXZFaultReportDetailRequest(String checkSn, CheckRecord checkRecord);

    void getJXZFaultReportDetailResultSuccess(GetDetailResponse body, CheckRecord checkRecord);

    void getJXZFaultReportDetailResultErrors(String tip);
}
