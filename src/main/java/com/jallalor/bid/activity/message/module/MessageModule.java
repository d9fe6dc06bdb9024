/*
 * Wraps four server requests about user messages. Each one goes through the inherited toSubscribe
 * with a parameter map that the caller builds, plus an HttpCallBack that turns the reply into a
 * ModelCallBack outcome. Every method follows the same pattern. Transport errors pass straight
 * through as code and text, and a reply whose isOk is true goes to onSuccess. Any other reply goes
 * to onErrors with its result and message. Presenters create an instance through createModel and
 * may call these methods in any order, because this class keeps no fields of its own.
 */
package com.jallalor.bid.activity.message.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.message.GetClyUserMessageResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class MessageModule extends BaseModel {

    /**
     * The lifecycle subject is handed up to BaseModel unchanged, and this class keeps no reference
     * to it.
     */
    public MessageModule(PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
        super(lifeCycleSubject);
    }


    /**
     * On success the caller gets only the reply's message text as a String, not the bean. The
     * server's result code is read only on the failure path.
     */
    public void pullMessageSettings(WeakHashMap<String, Object> params, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.pullMessageSettings(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean response) {
                // A reply that parsed correctly can still be a rejection, and isOk decides which
                // it is. A rejected reply uses the same onErrors path as a transport error, so
                // callers handle one error shape.
                if (response.isOk()) {
                    modelCallBack.onSuccess(response.getMessage());
                } else {
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
                }
            }
        });
    }

    /**
     * Unlike pullMessageSettings, the whole response object goes to onSuccess so the caller can
     * read the messages it carries.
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
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
                }
            }
        });
    }

    /**
     * Same wrapping as the other requests. On success the BaseBean itself is passed on, so the
     * caller can read its message.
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
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
                }
            }
        });
    }

    /**
     * Forwards the reply bean on success. On rejection it sends the reply's result and message, so
     * the caller cannot tell that case apart from a network failure by type alone.
     */
    public void chearUnReadMessage(WeakHashMap<String, Object> params, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.chearUnReadMessage(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
                }
            }
        });
    }

}
