/*
 * Wraps three remote calls (fault self-check records, device binding, device unbinding). Each
 * request observable from API_STORE is subscribed through the base class's toSubscribe, and its
 * outcome is relayed to a caller-supplied ModelCallBack. Every method forwards errors unchanged
 * with state and message. A response is passed on only when it is non-null, so a null body
 * produces neither a success nor an error callback.
 */
package com.jallalor.bid.activity.mine.bound.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.report.CheckSelfRecords;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 *  Sn设备绑定 Model
 */
public class SnBoundModel extends BaseModel {

    /**
     * The lifecycle subject is handed to BaseModel so that toSubscribe can tie each request to the
     * owning screen's lifecycle events.
     */
    public SnBoundModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 故障自检记录 接口
     */
    public void jxzFaultReport(WeakHashMap<String,Object> params, ModelCallBack<CheckSelfRecords> modelCallBack) {
        toSubscribe(API_STORE.jxzFaultReport(params), new HttpCallBack<CheckSelfRecords>() {
            @Override
            public void onErrors(String state, String msg) {
                modelCallBack.onErrors(state,msg);
            }

            @Override
            public void onResponse(CheckSelfRecords checkSelfRecords) {
                // A null response is dropped silently, so the caller gets neither onSuccess nor
                // onErrors for it.
                if (checkSelfRecords != null){
                    modelCallBack.onSuccess(checkSelfRecords);
                }
            }
        });
    }

    /**
     *  绑定Sn设备 接口(支持重绑)
     */
    public void boundClyDevice(WeakHashMap<String,Object> params, ModelCallBack<BaseBean> modelCallBack) {
        // Serves both first-time binding and rebinding; which one is done depends only on the
        // params the caller builds, chiefly its SERVICE entry.
        toSubscribe(API_STORE.boundClyDevice(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String state, String msg) {
                modelCallBack.onErrors(state,msg);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null){
                    modelCallBack.onSuccess(baseBean);
                }
            }
        });
    }

    /**
     *  解绑Sn设备 接口
     */
    public void unBoundClyDevice(WeakHashMap<String,Object> params, ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.unBoundClyDevice(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String state, String msg) {
                modelCallBack.onErrors(state,msg);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null){
                    modelCallBack.onSuccess(baseBean);
                }
            }
        });
    }
}
