/*
 * Sends remote-assistance requests as POSTs with form parameters and routes each reply to the view
 * passed to the constructor. Every public method clears and refills the single shared params map.
 * It then posts the map through the inherited mOkHttpRequest, using a SimpleOkHttpCallback typed
 * to the expected reply model. A parsed reply whose result is exactly the string "10000" goes to
 * onSuccess. Any other parsed reply, including one with a null result, goes to onComplete, and
 * error callbacks go to onFailed.
 */
package com.jallalor.mds.sdk.remote.presenter;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.remote.model.RemoteAssistanceRequest;
import com.jallalor.mds.sdk.remote.model.RemoteAssistanceRespond;
import com.jallalor.mds.sdk.remote.model.RemoteDiagnosisMessage;
import com.jallalor.mds.sdk.remote.model.ServiceResponse;
import com.jallalor.mds.sdk.remote.view.IBaseRemoteMessageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class RemoteMessageGetPresenter extends BasePresenter {

    /**
     * Receives every outcome from all four request methods; it is set once in the constructor and
     * never replaced.
     */
    private IBaseRemoteMessageView mIBaseRemoteMessageView;

    /**
     * Shared by all request methods, each of which puts three to six keys into it. The capacity of
     * 1 is only an initial size, and HashMap grows as keys are added.
     */
    private Map<String, Object> params;

    public RemoteMessageGetPresenter(IBaseRemoteMessageView iBaseRemoteMessageView) {
        mIBaseRemoteMessageView = iBaseRemoteMessageView;
        params = new HashMap<>(1);
    }

    public void requestRemoteAssistance(String url, String method, String guid, String sponsorName, String remoteCode, String vehicleInfo, String remark) {
        // Clearing first drops keys from the previous request, such as remoteCode or vehicleInfo,
        // that this request does not send.
        params.clear();
        params.put("guid", guid);
        params.put("sponsorName", sponsorName);
        params.put("method", method);
        params.put("remoteCode", remoteCode);
        params.put("vehicleInfo", vehicleInfo);
        // The remark argument is sent under the key "additional", not "remark".
        params.put("additional", remark);

        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<RemoteAssistanceRequest>(mContext) {
            @Override
            public void onSuccess(Response response, RemoteAssistanceRequest responseBean) {
                // The super call runs first, so the base callback's own handling happens before
                // the view is notified.
                super.onSuccess(response, responseBean);
                // The null check comes first so the result is never compared while null. For
                // example, result "10000" reaches onSuccess, while "0" or null reaches onComplete
                // with the same bean.
                if (responseBean.getResult() == null || !"10000".equals(responseBean.getResult())) {
                    mIBaseRemoteMessageView.onComplete(responseBean);
                } else {
                    mIBaseRemoteMessageView.onSuccess(responseBean);
                }
            }

            @Override
            public void onError(Response response, int errorType, Exception e) {
                super.onError(response, errorType, e);
                mIBaseRemoteMessageView.onFailed();
            }

            // This path receives only the Request and the IOException, not a Response, yet it ends
            // in onFailed just like onError.
            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
                mIBaseRemoteMessageView.onFailed();
            }
        });
    }

    /**
     * Puts id into the map as a boxed int, whereas startRemoteAssistance sends its id as a String.
     */
    public void cancelRemoteAssistance(String url, String method, String guid, int id) {
        params.clear();
        params.put("guid", guid);
        params.put("id", id);
        params.put("method", method);

        // Only onSuccess and onError are overridden here, so a transport failure is handled solely
        // by SimpleOkHttpCallback itself.
        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<ServiceResponse>(mContext) {
            @Override
            public void onSuccess(Response response, ServiceResponse responseBean) {
                super.onSuccess(response, responseBean);
                if (responseBean.getResult() == null || !"10000".equals(responseBean.getResult())) {
                    mIBaseRemoteMessageView.onComplete(responseBean);
                } else {
                    mIBaseRemoteMessageView.onSuccess(responseBean);
                }
            }

            @Override
            public void onError(Response response, int errorType, Exception e) {
                super.onError(response, errorType, e);
                mIBaseRemoteMessageView.onFailed();
            }
        });
    }

    public void getRemoteDiagnosisMessage(String url, String method, String guid, String userName, int page) {
        params.clear();
        params.put("guid", guid);
        // page is put into the map as a boxed int alongside the string parameters.
        params.put("page", page);
        params.put("method", method);
        params.put("userName", userName);

        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<RemoteDiagnosisMessage>(mContext) {
            @Override
            public void onSuccess(Response response, RemoteDiagnosisMessage responseBean) {
                super.onSuccess(response, responseBean);
                if (responseBean.getResult() == null || !"10000".equals(responseBean.getResult())) {
                    mIBaseRemoteMessageView.onComplete(responseBean);
                } else {
                    mIBaseRemoteMessageView.onSuccess(responseBean);
                }
            }

            @Override
            public void onError(Response response, int errorType, Exception e) {
                super.onError(response, errorType, e);
                mIBaseRemoteMessageView.onFailed();
            }
        });
    }

    public void startRemoteAssistance(String url, String method, String guid, String userName, String id) {
        params.clear();
        params.put("guid", guid);
        params.put("userName", userName);
        params.put("method", method);
        params.put("id", id);

        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<RemoteAssistanceRespond>(mContext) {
            @Override
            public void onSuccess(Response response, RemoteAssistanceRespond responseBean) {
                super.onSuccess(response, responseBean);
                // The test is written the other way round from the other methods but routes the
                // same way: only a non-null "10000" result reaches onSuccess.
                if (responseBean.getResult() != null && responseBean.getResult().equals("10000")) {
                    mIBaseRemoteMessageView.onSuccess(responseBean);
                } else {
                    mIBaseRemoteMessageView.onComplete(responseBean);
                }
            }

            @Override
            public void onError(Response response, int errorType, Exception e) {
                super.onError(response, errorType, e);
                mIBaseRemoteMessageView.onFailed();
            }
        });
    }

}
