/*
 * Drives the CLY fault-report view by calling FaultReportModel and turning each result or error
 * code into a view callback. List requests end in one of three view outcomes: success with the
 * record data, empty when status is "24016", or an error message. Detail requests carry the
 * CheckRecord the caller passed, plus an int flag for fault-code detail, through to the view with
 * the response. Every callback first checks that mView is still set, so results arriving after the
 * view is gone are dropped.
 */
package com.jallalor.bid.activity.mine.report.presenter;

import com.jallalor.bid.activity.mine.bound.view.CLYResponseCode;
import com.jallalor.bid.activity.mine.report.model.FaultReportModel;
import com.jallalor.bid.activity.mine.report.view.CLYFaultReportView;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.report.CheckAllRecords;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.report.CheckRecords;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class CLYFaultReportPresenter extends BasePresenter<CLYFaultReportView, FaultReportModel> {

    public CLYFaultReportPresenter(CLYFaultReportView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    @Override
    public FaultReportModel createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new FaultReportModel(subject);
    }

    //检测记录
    public void getALLFaultReport(WeakHashMap<String, Object> weakHashMap) {
        // The body is non-null here because the model only calls onSuccess for non-null responses;
        // getData() is handed to the view as is.
        mModel.getALLFaultReport(weakHashMap, new ModelCallBack<CheckAllRecords>() {
            @Override
            public void onSuccess(CheckAllRecords checkAllRecords) {
                if (mView != null) {
                    mView.getCLYFaultReportResultSuccess(checkAllRecords.getData());
                }
            }

            @Override
            public void onErrors(String status, String e) {
                // An empty or null status skips the view entirely, which also keeps the equals
                // calls below from running on null.
                if (mView != null && !TextUtils.isEmpty(status)) {
                    // Code "24016" means no records, so the view shows its empty state with the
                    // server message.
                    if (status.equals("24016")) {
                        mView.getCLYFaultReportResultEmpty(e);
                    } else {
                        // Other codes are mapped to a tip through CLYResponseCode.CODE_1000; a tip
                        // of "1111", "2222" or "8999" sends an empty message, any other tip is
                        // shown as text. For example a status whose tip is "8999" calls
                        // getCLYFaultReportResultErrors("").
                        String tip = CLYResponseCode.CODE_1000.stateToObj(status);
                        if (tip.equals("1111") || tip.equals("2222") || tip.equals("8999")) {
                            mView.getCLYFaultReportResultErrors("");
                        } else {
                            mView.getCLYFaultReportResultErrors(tip);
                        }
                    }
                }
            }
        });
    }


    //检测记录
    public void getTypeFaultReport(WeakHashMap<String, Object> weakHashMap) {
        mModel.getTypeFaultReport(weakHashMap, new ModelCallBack<CheckRecords>() {
            @Override
            public void onSuccess(CheckRecords checkRecords) {
                if (mView != null) {
                    // getRESULTS() goes to the same success callback as getALLFaultReport, so the
                    // view handles both list sources alike.
                    mView.getCLYFaultReportResultSuccess(checkRecords.getRESULTS());
                }
            }

            @Override
            public void onErrors(String status, String e) {
                if (mView != null) {
                    // "24016" again means an empty list; "9999" is replaced by a fixed
                    // server-internal-error text, and any other status shows the server's own
                    // message e.
                    if (status.equals("24016")) {
                        mView.getCLYFaultReportResultEmpty(e);
                    } else if ("9999".equals(status)) {
                        mView.getCLYFaultReportResultErrors("服务器内部错误");
                    } else {
                        mView.getCLYFaultReportResultErrors(e);
                    }
                }
            }
        });
    }


    //故障码诊断报告详情
    public void getFalutCodeDetail(WeakHashMap<String, Object> weakHashMap, final CheckRecord checkRecord, final int functionTemp) {
        // checkRecord and functionTemp are captured as finals so the view gets them back with the
        // analysis, letting it tell which record and mode the result belongs to.
        mModel.getFalutCodeDetail(weakHashMap, new ModelCallBack<FalutCodeAnalysis>() {
            @Override
            public void onSuccess(FalutCodeAnalysis falutCodeAnalysis) {
                if (mView != null) {
                    mView.getCLYFalutCodeDetailResultSuccess(falutCodeAnalysis, checkRecord, functionTemp);
                }
            }

            @Override
            public void onErrors(String status, String e) {
                // Status is ignored here; only the message text reaches the view.
                if (mView != null) {
                    mView.getCLYFalutCodeDetailResultErrors(e);
                }
            }
        });
    }

    //AI诊断报告详细接口
    public void getReportDetail(WeakHashMap<String, Object> weakHashMap, final CheckRecord checkRecord) {
        // checkRecord is returned with the response so the view can match the detail to the tapped
        // record.
        mModel.getReportDetail(weakHashMap, new ModelCallBack<GetDetailResponse>() {
            @Override
            public void onSuccess(GetDetailResponse getDetailResponse) {
                if (mView != null) {
                    mView.getCLYFaultReportDetailResultSuccess(getDetailResponse, checkRecord);
                }
            }

            @Override
            public void onErrors(String status, String e) {
                if (mView != null) {
                    mView.getCLYFaultReportDetailResultErrors(e);
                }
            }
        });
    }
}
