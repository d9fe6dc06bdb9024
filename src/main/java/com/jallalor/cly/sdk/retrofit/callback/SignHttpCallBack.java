/*
 * Variant of HttpCallBack whose onNext ignores isOk and branches on the result code only. Codes
 * "1111" and "1010" post a "tokenError" event with an empty payload and go to onErrors, and every
 * other code is treated as success. onBefore and onAfter are overridden as empty hooks, and stream
 * errors still map to code "-9999".
 */
package com.jallalor.cly.sdk.retrofit.callback;

import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.jpush.util.JPushUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class SignHttpCallBack<M extends BaseBean> extends HttpCallBack<M> implements Observer<M> {

    @Override
    public void onComplete() {
        onAfter();
    }

    @Override
    public void onSubscribe(Disposable d) {
        onBefore(d);
    }

    @Override
    public void onNext(M m) {
        if ("1111".equals(m.getResult())) {
            EventBus.getDefault().post(EvenTag.build("tokenError", ""));
            onErrors(m.getResult(), m.getMessage());
        } else if ("1010".equals(m.getResult())) {
            EventBus.getDefault().post(EvenTag.build("tokenError", ""));
            onErrors(m.getResult(), m.getMessage());
        } else {
            // Before onResponse, the current user and sn from ClySDK are passed with the
            // application context to JPushUtils.initMessageTagAndAlias, so this runs on every
            // response not rejected above.
            String user = ClySDK.getInstance().getUser();
            String sn = ClySDK.getInstance().getSn();
            JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(), user, sn);
            onResponse(m);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            JbtOkHttpLogger.d(e.getMessage() + "");
        }
        onErrors("-9999", "网络异常");
    }

    @Override
    public void onAfter() {

    }

    @Override
    public void onBefore(Disposable d) {

    }

    public abstract void onErrors(String code, String message);

    public abstract void onResponse(M m);
}
