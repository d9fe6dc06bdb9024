/*
 * Loads monitor data through the model and passes it to the view, either once through getMonitor
 * or repeatedly through a polling timer. startSchedule subscribes to an RxJava interval that ticks
 * right away and then every ten seconds, and each tick calls getMonitor. stopSchedule cancels that
 * subscription. mScheduleSub is the only state the two share, and it stops a second timer from
 * starting while one is running.
 */
package com.jallalor.cly.module.main.routemanager.monitor;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.Monitor;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class MonitorPresenter extends AbsPresenter<IMonitorContract.IView,IModel> implements IMonitorContract.IPresenter {

    /**
     * The running poll subscription. Null or unsubscribed means no timer is active, which is the
     * condition startSchedule checks.
     */
    private Subscription mScheduleSub = null;

    public MonitorPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getMonitor() {
        getIModel().getMonitor().compose(this.<Monitor>bindToLifecycle())
                .compose(RxUtils.<Monitor>transformer1())
                .subscribe(new HttpSubscriber<Monitor>(getIView(), "") {
                    @Override
                    public void onNext(Monitor monitor) {
                        super.onNext(monitor);
                        // Only responses whose isOk check passes reach showMonitor; other
                        // responses are not shown.
                        if(monitor.isOk()){
                            getIView().showMonitor(monitor);
                        }
                    }
                });
    }

    @Override
    public void startSchedule() {
        // A repeated call while a timer is still subscribed does nothing, so ticks never double
        // up.
        if(mScheduleSub == null || mScheduleSub.isUnsubscribed() ){
            // Interval with an initial delay of 0 and a period of 10 * 1000 ms: the first fetch
            // happens at once, the next after 10 s, 20 s, and so on.
            mScheduleSub = Observable.interval(0,10 * 1000, TimeUnit.MILLISECONDS)
                    .compose(this.<Long>bindToLifecycle())
                    .compose(RxUtils.<Long>transformer1())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            getMonitor();
                        }
                    });
        }
    }

    @Override
    public void stopSchedule() {
        if(mScheduleSub != null && !mScheduleSub.isUnsubscribed()){
            mScheduleSub.unsubscribe();
            // Cleared to null so the next startSchedule call sees that no timer is running.
            mScheduleSub = null;
        }
    }
}
