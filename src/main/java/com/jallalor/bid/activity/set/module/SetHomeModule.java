/*
 * Wraps four API_STORE requests for the settings home screen: reading and writing the automatic
 * bidding settings, reading the local oil price and reading the real-time self-check time. Each
 * method has the same shape. The parameter map goes to the matching API_STORE call and the request
 * runs through the inherited toSubscribe. An HttpCallBack adapter then passes errors straight on
 * and forwards only non-null responses to onSuccess. The methods keep no state of their own, so
 * they can be called in any order.
 */
package com.jallalor.bid.activity.set.module;

import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.set.ClyUserPullSettingsResponse;
import com.jallalor.cly.sdk.bean.set.GetAutoBiddingSettingResponse;
import com.jallalor.cly.sdk.bean.set.RealCheckTime;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * <pre>
 * Description: 设置首页
 * <pre>
 */
public class SetHomeModule extends BaseModel {
    /**
     * The lifecycle subject is only passed up to BaseModel; this class declares no fields.
     */
    public SetHomeModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    // 获取自动投标设置值信息
    public void getAutoSetBidding(WeakHashMap<String, Object> params, final ModelCallBack<GetAutoBiddingSettingResponse> modelCallBack) {

        // The read returns GetAutoBiddingSettingResponse, while the matching write below returns
        // ClyUserPullSettingsResponse, so callers handle two different reply types.
        toSubscribe(API_STORE.getAutoSetBidding(params), new HttpCallBack<GetAutoBiddingSettingResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(GetAutoBiddingSettingResponse response) {
                // A null body ends the call with no callback, the same as in the other three
                // methods.
                if (response != null)
                    modelCallBack.onSuccess(response);
            }
        });
    }

    //  点击投标后，将参数传输给服务端
    public void setAutoSetBidding(WeakHashMap<String, Object> params, final ModelCallBack<ClyUserPullSettingsResponse> modelCallBack) {

        // Sends the chosen bidding values carried in params; the reply is typed
        // ClyUserPullSettingsResponse rather than the settings type used by the read.
        toSubscribe(API_STORE.setAutoSetBidding(params), new HttpCallBack<ClyUserPullSettingsResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(ClyUserPullSettingsResponse response) {
                if (response != null)
                    modelCallBack.onSuccess(response);
            }
        });
    }

    // 获取当前本地油价
    public void getOilPrice(WeakHashMap<String, Object> params, final ModelCallBack<OilPrice> modelCallBack) {

        // Nothing is added to params here, so the caller must build the complete request map.
        toSubscribe(API_STORE.getOilPrice(params), new HttpCallBack<OilPrice>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(OilPrice response) {
                if (response != null)
                    modelCallBack.onSuccess(response);
            }
        });
    }

    //    获取自检实时检测时间
    public void getRealCheckTime(WeakHashMap<String, Object> params, final ModelCallBack<RealCheckTime> modelCallBack) {

        // Read counterpart of CheckRealSetModule.setRealCheckTime; both pass a caller-built map
        // straight to API_STORE.
        toSubscribe(API_STORE.getRealCheckTime(params), new HttpCallBack<RealCheckTime>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(RealCheckTime response) {
                if (response != null)
                    modelCallBack.onSuccess(response);
            }
        });
    }
}
