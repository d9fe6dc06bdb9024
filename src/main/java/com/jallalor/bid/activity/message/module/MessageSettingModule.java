/*
 * Provides the requests used by the message settings screen. It fetches the current settings and
 * pushes changes, and it also offers the message list and read requests. Each call goes through
 * toSubscribe with caller-built parameters. Transport errors pass through unchanged, and replies
 * with isOk true go to onSuccess. Other replies go to onErrors with getResult_code and the
 * message. Only pullMessageSettings narrows its success value to a String; the others hand over
 * the typed reply. The lifecycle subject goes to BaseModel, and nothing else is stored.
 */
package com.jallalor.bid.activity.message.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.message.ClyUserMessageSettingsResponse;
import com.jallalor.cly.sdk.bean.message.GetClyUserMessageResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class MessageSettingModule extends BaseModel {

    public MessageSettingModule(PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
        // Passes the subject to BaseModel and keeps no copy of it here.
        super(lifeCycleSubject);
    }


    /**
     * Only the message text is returned on success.
     */
    public void pullMessageSettings(WeakHashMap<String, Object> params, final ModelCallBack<String> modelCallBack) {
        // The reply is parsed as a plain BaseBean, so no payload beyond result and message is
        // available to callers.
        toSubscribe(API_STORE.pullMessageSettings(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response.getMessage());
                } else {
                    // Error codes in this class are read through getResult_code, and they travel
                    // with the message text to the caller.
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }


    /**
     * Fetches the stored settings. The full ClyUserMessageSettingsResponse goes to onSuccess so
     * the caller can read its fields.
     */
    public void getMessageSetting(WeakHashMap<String, Object> params, final ModelCallBack<ClyUserMessageSettingsResponse> modelCallBack) {
        toSubscribe(API_STORE.getMessageSetting(params), new HttpCallBack<ClyUserMessageSettingsResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(ClyUserMessageSettingsResponse response) {
                // Only an isOk reply counts as success. Otherwise the reply's code and message are
                // reported exactly like a transport error.
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Forwards the whole list reply on success. Failures carry the server's result code and
     * message text.
     */
    public void messageList(WeakHashMap<String, Object> params, final ModelCallBack<GetClyUserMessageResponse> modelCallBack) {
        toSubscribe(API_STORE.messageList(params), new HttpCallBack<GetClyUserMessageResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GetClyUserMessageResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Returns the bare BaseBean on success. The read is applied to whatever the caller put into
     * params.
     */
    public void readMessage(WeakHashMap<String, Object> params, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.readMessage(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

}
