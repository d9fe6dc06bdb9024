/*
 * Drives the JXZ fault-report view through FaultReportModel: one call loads the self-check record
 * list, the other loads an AI report detail for a chosen CheckRecord. Errors on the list call
 * become either an empty state for "24016" or an error callback chosen by mapping the status
 * through CLYResponseCode. The list callbacks check that mView is still set before using it.
 */
package com.jallalor.bid.activity.mine.report.presenter;

import com.jallalor.bid.activity.mine.bound.view.CLYResponseCode;
import com.jallalor.bid.activity.mine.report.model.FaultReportModel;
import com.jallalor.bid.activity.mine.report.view.JXZFaultReportView;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.report.CheckSelfRecords;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class JXZFaultReportPresenter extends BasePresenter<JXZFaultReportView, FaultReportModel> {

    public JXZFaultReportPresenter(JXZFaultReportView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    @Override
    public FaultReportModel createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new FaultReportModel(subject);
    }

    //检测记录
    public void jxzFaultReport(WeakHashMap<String, Object> weakHashMap) {
        mModel.jxzFaultReport(weakHashMap, new ModelCallBack<CheckSelfRecords>() {
            @Override
            public void onSuccess(CheckSelfRecords checkSelfRecords) {
                if (mView != null) {
                    // getData() from CheckSelfRecords is the list handed to the view.
                    mView.getJXZFaultReportResultSuccess(checkSelfRecords.getData());
                }
            }

            @Override
            public void onErrors(String status, String e) {
                if (mView != null) {
                    // "24016" means no records; the empty callback here takes no message, unlike
                    // the CLY presenter.
                    if (status.equals("24016")) {
                        mView.getJXZFaultReportResultEmpty();
                    } else {
                        // The status is mapped to a tip; for "1111", "2222" or "8999" the view
                        // gets an empty string, otherwise it gets the raw status code rather than
                        // the tip or message.
                        String tip = CLYResponseCode.CODE_1000.stateToObj(status);
                        if (tip.equals("1111") || tip.equals("2222") || tip.equals("8999")) {
                            mView.getJXZFaultReportResultErrors("");
                        } else {
                            mView.getJXZFaultReportResultErrors(status);
                        }
                    }
                }
            }
        });
    }

    //AI诊断报告详细接口
    public void getReportDetail(WeakHashMap<String, Object> weakHashMap, final CheckRecord checkRecord) {
        // The chosen CheckRecord rides along with the response so the view knows which row the
        // detail belongs to.
        mModel.getReportDetail(weakHashMap, new ModelCallBack<GetDetailResponse>() {
            @Override
            public void onSuccess(GetDetailResponse getDetailResponse) {
                mView.getJXZFaultReportDetailResultSuccess(getDetailResponse, checkRecord);
            }

            @Override
            public void onErrors(String status, String e) {
                mView.getJXZFaultReportDetailResultErrors(e);
            }
        });
    }
}
