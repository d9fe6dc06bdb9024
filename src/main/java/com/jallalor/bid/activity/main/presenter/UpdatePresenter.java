/*
 * Presenter for the main screen that runs two model requests, an app update check and a
 * maintenance-reminder mileage lookup, and maps each outcome to one view callback. Both follow the
 * same shape. A non-null response whose isOk() is true gives true, its message and the response. A
 * null or not-ok response gives false, its message if there is one, and the response as received.
 * A request error gives false, errorMsg and null. Every result is dropped when no view is
 * attached.
 */
package com.jallalor.bid.activity.main.presenter;

import com.jallalor.bid.activity.main.model.UpdateModel;
import com.jallalor.bid.activity.main.view.UpdateView;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.main.CheckUpdateResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class UpdatePresenter extends BasePresenter<UpdateView, UpdateModel> {

    public UpdatePresenter(UpdateView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public UpdateModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new UpdateModel(lifecycleSubject);
    }

    public void checkUpdate(WeakHashMap<String, Object> params) {
        mModel.checkUpdate(params, new ModelCallBack<CheckUpdateResponse>() {
            @Override
            public void onSuccess(CheckUpdateResponse checkUpdateResponse) {
                if (mView != null) {
                    if (checkUpdateResponse != null && checkUpdateResponse.isOk()) {
                        mView.requestAppUpdateResult(true, checkUpdateResponse.getMessage(), checkUpdateResponse);
                    } else {
                        // A null response still reaches the view here, so requestAppUpdateResult
                        // must accept a null message and a null response object.
                        mView.requestAppUpdateResult(false, checkUpdateResponse != null ? checkUpdateResponse.getMessage() : null, checkUpdateResponse);
                    }
                }
            }

            @Override
            public void onErrors(String errorType, String errorMsg) {
                if (mView != null) {
                    // The error type is discarded; only errorMsg reaches the view, and no response
                    // object is passed.
                    mView.requestAppUpdateResult(false, errorMsg, null);
                }
            }
        });
    }

    /**
     * 获取保养提醒公里数
     */
    public void getMainTainCareInfo(WeakHashMap<String, Object> params) {
        mModel.getMainTainCareInfo(params, new ModelCallBack<MainCareMiles>() {
            @Override
            public void onSuccess(MainCareMiles mainCareMiles) {
                if (mView != null) {
                    if (mainCareMiles != null && mainCareMiles.isOk()) {
                        mView.requestMainTainCareResult(true, mainCareMiles.getMessage(), mainCareMiles);
                    } else {
                        // As in checkUpdate, a null MainCareMiles reaches the view with a null
                        // message, so the view has to handle both being null.
                        mView.requestMainTainCareResult(false, mainCareMiles != null ? mainCareMiles.getMessage() : null, mainCareMiles);
                    }
                }
            }

            @Override
            public void onErrors(String errorType, String errorMsg) {
                if (mView != null) {
                    // The error type is dropped here too; the view sees only false, errorMsg and
                    // null.
                    mView.requestMainTainCareResult(false, errorMsg, null);
                }
            }
        });
    }
}
