/*
 * Adapts an RxJava Observer to a simpler callback. Subscribe and completion go to the overridable
 * hooks onBefore and onAfter. Each emitted bean goes to onResponse or onErrors according to its
 * isOk flag. A stream error becomes onErrors with code "-9999".
 */
package com.jallalor.cly.sdk.retrofit.callback;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.logger.JbtOkHttpLogger;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HttpCallBack<M extends BaseBean> implements Observer<M> {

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
        if (m.isOk()) {
            onResponse(m);
        } else {
            // Before the failure is reported, result codes "1111" and "2222" also post a
            // "tokenError" event carrying that code on the default EventBus.
            if ("1111".equals(m.getResult()) || "2222".equals(m.getResult())) {
                EventBus.getDefault().post(EvenTag.build("tokenError", m.getResult()));
            }
            onErrors(m.getResult(), m.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            JbtOkHttpLogger.d(e.getMessage() + "");
        }
        onErrors("-9999", "网络异常");
    }

    public void onBefore(Disposable d) {
    }

    public void onAfter() {
    }

    public abstract void onErrors(String code, String message);

    public abstract void onResponse(M m);
}
