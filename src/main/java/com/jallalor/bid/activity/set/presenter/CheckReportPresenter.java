/*
 * Loads the detail of one self-check record for CheckReportView through a CheckReportModule. On
 * success the view gets the response together with the CheckRecord the caller supplied, so it can
 * match the detail to its record. On error only the message is passed. No isOk check is made here,
 * so a delivered reply always goes to the success method.
 */
package com.jallalor.bid.activity.set.presenter;

import com.jallalor.bid.activity.set.module.CheckReportModule;
import com.jallalor.bid.activity.set.view.CheckReportView;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class CheckReportPresenter extends BasePresenter<CheckReportView, CheckReportModule> {

    public CheckReportPresenter(CheckReportView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    @Override
    public CheckReportModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new CheckReportModule(subject);
    }


    /**
     * bean is not sent to the server; the callback captures it and hands it back unchanged to the
     * view with the response.
     */
    public void getReportDetail(WeakHashMap<String, Object> params, final CheckRecord bean) {
        mModel.getReportDetail(params, new ModelCallBack<GetDetailResponse>() {
            @Override
            public void onSuccess(GetDetailResponse response) {
                if (mView != null) {
                    mView.getJXZFaultReportDetailResultSuccess(response, bean);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    // The error code is dropped; only the message reaches the view.
                    mView.getJXZFaultReportDetailResultErrors(message);
                }
            }
        });
    }
}
