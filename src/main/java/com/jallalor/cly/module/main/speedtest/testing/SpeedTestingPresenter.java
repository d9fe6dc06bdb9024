/*
 * Runs one speed test. It asks the model to start a test and, if the device accepts, polls the
 * test state on a timer until the test finishes, fails or times out. Two fields tie the timer and
 * the state handler together: mSubscription holds the timer so that any path can stop it, and
 * mConnected, set by the state handler, tells the timer whether the connection deadline still
 * applies. Each outcome reaches the view as a prepare, start, error or report call.
 */
package com.jallalor.cly.module.main.speedtest.testing;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.RequestSpeedTest;
import com.jallalor.cly.sdk.bean.SpeedTestState;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class SpeedTestingPresenter extends AbsPresenter<ISpeedTestingContract.IView, IModel> implements ISpeedTestingContract
        .IPresenter {
    private Subscription mSubscription;
    /**
     * Becomes true on a CHECKING state and false on a START state; the tick limit is enforced only
     * while it is false.
     */
    private boolean mConnected = false;

    public SpeedTestingPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void requestSpeedTest(int param) {
        getIModel().requestSpeedTest(param)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<RequestSpeedTest>(getIView()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Runs when the subscription starts, before any response arrives, so the
                        // preparing spinner shows while the request is in flight.
                        getIView().showPrepare();
                    }

                    @Override
                    public void onNext(RequestSpeedTest requestSpeedTest) {
                        super.onNext(requestSpeedTest);
                        // Only an accepted request starts polling; a rejected one goes straight to
                        // the error state and nothing is scheduled.
                        if (requestSpeedTest.isOk()) {
                            // Polls every 5000 ms with a limit of 24 ticks. Ticks are numbered
                            // from 0, the first one fires at once, so tick 24 arrives 120 s in and
                            // times out if no CHECKING state has been seen.
                            scheduleGetSpeedState(5000L, 24);
                        } else {
                            getIView().showErro("请求连接设备失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Falls back to a fixed message when the throwable is null.
                        getIView().showErro(e!=null?e.getMessage():"请求连接设备失败！");
                    }
                });
    }

    @Override
    public void getSpeedTestState() {
        getIModel().getSpeedTestState()
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<SpeedTestState>(getIView()) {
                    @Override
                    public void onNext(SpeedTestState speedTestState) {
                        super.onNext(speedTestState);
                        // Responses that are not ok are ignored, and polling continues on the next
                        // tick.
                        if (speedTestState.isOk()) {
                            int state = speedTestState.getSTATE();
                            switch (state) {
                                // START means the device is not yet connected, so the timeout
                                // stays armed and the next tick polls again.
                                case SpeedTestState.CHECK_EXCEPTION_START:
                                    mConnected = false;
                                    break;
                                case SpeedTestState.CHECK_EXCEPTION_CHECKING:
                                    // Disarms the timeout: from here polling continues without a
                                    // count limit until a final state arrives.
                                    mConnected = true;
                                    getIView().showStart();
                                    break;
                                case SpeedTestState.CHECK_EXCEPTION_FINISH:
                                    // Stopping first keeps any further tick from polling after the
                                    // report screen has been requested.
                                    stopScheuleGetSpeedState();
                                    getIView().gotoSpeedTestReport(speedTestState);
                                    break;
                                case SpeedTestState.CHECK_EXCEPTION_OUTTIME:
                                    stopScheuleGetSpeedState();
                                    getIView().showErro("连接设备超时！");
                                    break;
                                default:
                                    // Flameout and drive states end the test with their own
                                    // messages; any other state value is ignored and polling
                                    // continues.
                                    switch (state) {
                                        case SpeedTestState.CHECK_EXCEPTION_FLAMEOUT_CHICKING:
                                            stopScheuleGetSpeedState();
                                            getIView().showErro(getContext().getResources().getString(R.string
                                                    .toast_check_flameout_connect));
                                            break;
                                        case SpeedTestState.CHECK_EXCEPTION_DRIVE_CHECKING:
                                            stopScheuleGetSpeedState();
                                            getIView().showErro(getContext().getResources().getString(R.string
                                                    .toast_check_drive_connect));
                                            break;
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getIView().showErro(e!=null?e.getMessage():"请求连接设备失败！");
                    }
                });
    }

    @Override
    public void scheduleGetSpeedState(long time,final int max) {
        // Cancelling first keeps at most one timer in mSubscription, so a retry never leaves an
        // older timer running.
        stopScheuleGetSpeedState();
        // An initial delay of 0 means the first state poll happens immediately, then once every
        // time milliseconds.
        mSubscription = Observable.interval(0L, time, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // aLong is the tick index counted from 0. With max 24, ticks 0 to 23 poll
                        // and tick 24 times out, unless mConnected is already true.
                        if(!mConnected&&aLong>=max){
                            stopScheuleGetSpeedState();
                            getIView().showErro("连接设备超时！");
                        }else{
                            // Each tick starts a new state request, whether or not the previous
                            // one has answered.
                            getSpeedTestState();
                        }
                    }
                });
    }

    @Override
    public void stopScheuleGetSpeedState() {
        // Repeated calls do nothing once the timer has been cancelled or if it was never started.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
