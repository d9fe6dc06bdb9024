/*
 * Drives the message settings screen through MessageSettingModule, reporting each outcome to
 * MessageSettingView. pullMessageSettings and clearMessage both call the module's
 * pullMessageSettings. They differ in the params the caller supplies and in which view method
 * receives the result. getMessageSetting delivers the typed settings reply. Every callback checks
 * that a view is attached before calling it.
 */
package com.jallalor.bid.activity.message.presenter;

import com.jallalor.bid.activity.message.module.MessageSettingModule;
import com.jallalor.bid.activity.message.view.MessageSettingView;
import com.jallalor.cly.sdk.bean.message.ClyUserMessageSettingsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class MessageSettingPresenter extends BasePresenter<MessageSettingView, MessageSettingModule> {
    public MessageSettingPresenter(MessageSettingView view, PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
        super(view, lifeCycleSubject);
    }

    @Override
    public MessageSettingModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
        // Supplies the settings module as mModel for every request in this presenter.
        return new MessageSettingModule(lifeCycleSubject);
    }


    /**
     * The view gets one string either way: the server message on success, the error text on
     * failure. The error code is dropped.
     */
    public void pullMessageSettings(WeakHashMap<String, Object> params) {
        mModel.pullMessageSettings(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView != null) {
                    mView.pullMessageSettingsResult(true, response);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.pullMessageSettingsResult(false, msg);
                }
            }
        });
    }

    /**
     * On failure the settings object passed to the view is null, so the view has to check the
     * boolean before reading it.
     */
    public void getMessageSetting(WeakHashMap<String, Object> params) {
        mModel.getMessageSetting(params, new ModelCallBack<ClyUserMessageSettingsResponse>() {
            @Override
            public void onSuccess(ClyUserMessageSettingsResponse response) {
                if (mView != null) {
                    mView.getMessageSettingsResult(true, response.getMessage(), response);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.getMessageSettingsResult(false, msg, null);
                }
            }
        });
    }


    /**
     * 清空消息：结果交给 clearMessageResult（成功时 msg 为服务器文字）
     */
    public void clearMessage(WeakHashMap<String, Object> params) {
        // Sends the same module request as pullMessageSettings. The result goes to
        // clearMessageResult with the server text on success and the error text on failure.
        mModel.pullMessageSettings(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView != null) {
                    mView.clearMessageResult(true, response);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.clearMessageResult(false, msg);
                }
            }
        });
    }
}
