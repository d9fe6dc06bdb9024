/*
 * Receives JavaScript-to-Android calls through ICallBackAndroidMethod and turns the one known
 * function name into a view action on BoxWebView, with BoxWebModule as its model.
 */
package com.jallalor.bid.utils.js;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

public class BoxWebPresenter extends BasePresenter<BoxWebView, BoxWebModule> implements ICallBackAndroidMethod {

    private Context mContext;

    private JsCallAndroidUtils mCallAndroidUtils;
    private AndroidCallJsUtils mCallJsUtils;

    /**
     * Same text as WebSettingUtils.START_SHOP_LOGIN but a separate constant, so both must change
     * together.
     */
    private final String START_SHOP_LOGIN = "userLogin";

    public BoxWebPresenter(BoxWebView boxView, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(boxView, subject);
    }

    /**
     * Gives the presenter its model, built on the same lifecycle subject.
     */
    @Override
    public BoxWebModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new BoxWebModule(subject);
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /********************* Android call JS **********************/
    private void callJs(String jsName, String param) {
        if (mCallJsUtils == null) {
            return;
        }
        if (TextUtils.isEmpty(param)) {
            mCallJsUtils.androidCallJs(jsName);
        } else {
            mCallJsUtils.androidCallJs(jsName, param);
        }
    }

    /********************* JS call Android **********************/
    @Override
    public void callAndroidMethod(String function, String value) {
        // Null or empty names return without output; no branch reads value.
        if (TextUtils.isEmpty(function)) {
            return;
        }
        // Matching ignores case, so userLogin and USERLOGIN both open login; any other name only
        // prints a message.
        if (START_SHOP_LOGIN.equalsIgnoreCase(function)) {  // 去登录
            mView.gotoLogin();
        } else {
            System.out.println("Js call failed");
        }
    }

}
