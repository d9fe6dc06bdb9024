/*
 * Wraps the fault-report endpoints of API_STORE, with one method per endpoint that passes the
 * caller's WeakHashMap of request parameters straight to the matching API call and subscribes to
 * it through the inherited toSubscribe. Each subscription uses an anonymous HttpCallBack that
 * relays errors unchanged to the caller's ModelCallBack and relays a response to onSuccess only
 * when it is non-null. A null response therefore reaches neither onSuccess nor onErrors, so the
 * caller hears nothing for that request. The class holds no fields of its own, so its methods can
 * be called in any order and each request is independent.
 */
package com.jallalor.bid.activity.mine.report.model;

import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.report.CheckAllRecords;
import com.jallalor.cly.sdk.bean.report.CheckRecords;
import com.jallalor.cly.sdk.bean.report.CheckSelfRecords;
import com.jallalor.cly.sdk.bean.report.ReporyDe;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class FaultReportModel extends BaseModel {
    /**
     * Hands the activity lifecycle subject to BaseModel, so every presenter below builds its model
     * from the same subject it was given.
     */
    public FaultReportModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    //检测记录
    public void jxzFaultReport(WeakHashMap<String, Object> weakHashMap, final ModelCallBack<CheckSelfRecords> modelCallBack) {
        // Self-check records: the parameter map goes unchanged to API_STORE.jxzFaultReport, and
        // the CheckSelfRecords body is returned whole, so unwrapping getData() is left to the
        // presenter.
        toSubscribe(API_STORE.jxzFaultReport(weakHashMap),
                new HttpCallBack<CheckSelfRecords>() {
                    @Override
                    public void onErrors(String status, String e) {
                        // Status and message are passed on as received, so any mapping of codes to
                        // text happens in the presenter.
                        modelCallBack.onErrors(status, e);
                    }

                    @Override
                    public void onResponse(CheckSelfRecords checkSelfRecords) {
                        // A null body is dropped silently, so no callback fires and any loading
                        // state the caller set stays as it was.
                        if (checkSelfRecords != null) {
                            modelCallBack.onSuccess(checkSelfRecords);
                        }
                    }
                });
    }

    public void getALLFaultReport(WeakHashMap<String, Object> weakHashMap, final ModelCallBack<CheckAllRecords> modelCallBack) {
        // Hits API_STORE.getALLFaultReport; the Old variant below has the same parameters and
        // CheckAllRecords result but calls API_STORE.getALLFaultReportOld instead.
        toSubscribe(API_STORE.getALLFaultReport(weakHashMap),
                new HttpCallBack<CheckAllRecords>() {
                    @Override
                    public void onErrors(String status, String e) {
                        modelCallBack.onErrors(status, e);
                    }

                    @Override
                    public void onResponse(CheckAllRecords checkAllRecords) {
                        if (checkAllRecords != null) {
                            modelCallBack.onSuccess(checkAllRecords);
                        }
                    }
                });
    }

    /**
     * 之前的
     **/
    public void getALLFaultReportOld(WeakHashMap<String, Object> weakHashMap, final ModelCallBack<CheckAllRecords> modelCallBack) {
        // Same flow as getALLFaultReport, differing only in the API_STORE method called, so a
        // caller can switch endpoint without changing how it handles the result.
        toSubscribe(API_STORE.getALLFaultReportOld(weakHashMap),
                new HttpCallBack<CheckAllRecords>() {
                    @Override
                    public void onErrors(String status, String e) {
                        modelCallBack.onErrors(status, e);
                    }

                    @Override
                    public void onResponse(CheckAllRecords checkAllRecords) {
                        if (checkAllRecords != null) {
                            modelCallBack.onSuccess(checkAllRecords);
                        }
                    }
                });
    }

    //检测记录
    public void getTypeFaultReport(WeakHashMap<String, Object> weakHashMap, final ModelCallBack<CheckRecords> modelCallBack) {
        // Returns CheckRecords, whose RESULTS list the CLY presenter sends to the same view method
        // used for CheckAllRecords data.
        toSubscribe(API_STORE.getTypeFaultReport(weakHashMap),
                new HttpCallBack<CheckRecords>() {
                    @Override
                    public void onErrors(String status, String e) {
                        modelCallBack.onErrors(status, e);
                    }

                    @Override
                    public void onResponse(CheckRecords checkRecords) {
                        if (checkRecords != null) {
                            modelCallBack.onSuccess(checkRecords);
                        }
                    }
                });
    }

    //故障码诊断报告详情
    public void getFalutCodeDetail(WeakHashMap<String, Object> weakHashMap, final ModelCallBack<FalutCodeAnalysis> modelCallBack) {
        // Fault-code report detail; the presenter adds the selected CheckRecord and a function
        // flag itself, so the request carries only the map.
        toSubscribe(API_STORE.getFalutCodeDetail(weakHashMap),
                new HttpCallBack<FalutCodeAnalysis>() {
                    @Override
                    public void onErrors(String status, String e) {
                        modelCallBack.onErrors(status, e);
                    }

                    @Override
                    public void onResponse(FalutCodeAnalysis falutCodeAnalysis) {
                        if (falutCodeAnalysis != null) {
                            modelCallBack.onSuccess(falutCodeAnalysis);
                        }
                    }
                });
    }

    //故障码诊断报告详情(消保)
    public void getFalutDe(WeakHashMap<String, Object> weakHashMap, final ModelCallBack<ReporyDe> modelCallBack) {
        // Detail request whose ReporyDe body Test3ReportPresenter forwards whole to its view.
        toSubscribe(API_STORE.getFalutDe(weakHashMap),
                new HttpCallBack<ReporyDe>() {
                    @Override
                    public void onErrors(String status, String e) {
                        modelCallBack.onErrors(status, e);
                    }

                    @Override
                    public void onResponse(ReporyDe reporyDe) {
                        if (reporyDe != null) {
                            modelCallBack.onSuccess(reporyDe);
                        }
                    }
                });
    }

    //AI诊断报告详情接口
    public void getReportDetail(WeakHashMap<String, Object> weakHashMap, final ModelCallBack<GetDetailResponse> modelCallBack) {
        // AI report detail, used by both the CLY and JXZ presenters, each pairing the
        // GetDetailResponse with the CheckRecord that was tapped.
        toSubscribe(API_STORE.getReportDetail(weakHashMap),
                new HttpCallBack<GetDetailResponse>() {
                    @Override
                    public void onErrors(String status, String e) {
                        modelCallBack.onErrors(status, e);
                    }

                    @Override
                    public void onResponse(GetDetailResponse getDetailResponse) {
                        if (getDetailResponse != null) {
                            modelCallBack.onSuccess(getDetailResponse);
                        }
                    }
                });
    }
}
