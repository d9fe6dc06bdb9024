/*
 * Keeps the lifecycle subject it is given and a shared HTTP store, and runs requests through
 * toSubscribe. That method composes each Observable with RxHelper.handleResult, using the DESTROY
 * event and the subject, before subscribing the callback.
 */
package com.jallalor.core.base.model;

import com.jallalor.cly.sdk.retrofit.HttpStore;
import com.jallalor.cly.sdk.retrofit.JbtHttpCreator;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.RxHelper;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class BaseModel {


    public PublishSubject<ActivityLifeCycleEvent> lifecycleSubject ;

    /**
     * 构造
     * @param lifecycleSubject PublishSubject
     */
    public BaseModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject){
        this.lifecycleSubject=lifecycleSubject;
    }

    /**
     * The store is created once, when the class loads, and every model instance shares it.
     */
    public static final HttpStore API_STORE= JbtHttpCreator.getHttpStore();

    /**
     * 发起请求
     * @param listener
     */
    public void toSubscribe(Observable observable,HttpCallBack listener){
       // Every request sent here is bound to the same lifecycle subject that the constructor
       // stored.
       observable.compose(RxHelper.handleResult(ActivityLifeCycleEvent.DESTROY,lifecycleSubject))
                .subscribe(listener);
    }

    /**
     * 取消订阅，默认不做处理
     */
    public void onUnsubscribe(){
    }

}
