/*
 * Contract between the report-list presenter and its view: the view sends list, report-detail and
 * fault-code requests, and the presenter answers through the matching success, error and empty
 * callbacks.
 */
package com.jallalor.bid.activity.mine.report.view;

import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

/**
 * 类描述：自诊报告列表界面
 */
public interface CLYFaultReportView extends BaseView {

    /**
     * Get 自诊列表请求
     */
    void getCLYFaultReportRequest(int pageIndex);

    /**
     * 请求成功
     */
    void getCLYFaultReportResultSuccess(List<CheckRecord> list);

    /**
     * 请求错误
     */
    void getCLYFaultReportResultErrors(String msg);

    /**
     * 请求结果为空
     */
    void getCLYFaultReportResultEmpty(String msg);

    /**
     * The uuid is sent as the report sn, and the record is passed along so the success callback
     * receives it with the response.
     */
    void getCLYFaultReportDetailRequest(String uuid,CheckRecord checkRecord);

    /**
     * op travels from this request to getCLYFalutCodeDetailResultSuccess and decides what the view
     * does with the translated record.
     */
    void getFalutCodeDetail(CheckRecord checkRecord, int op);

    void getCLYFalutCodeDetailResultSuccess(FalutCodeAnalysis analysis, CheckRecord checkRecord, int op);

    void getCLYFalutCodeDetailResultErrors(String msg);

    void getCLYFaultReportDetailResultSuccess(GetDetailResponse response, CheckRecord checkRecord);

    void getCLYFaultReportDetailResultErrors(String msg);
}
