/*
 * Polls the check state with type "0" after the loading screen appears, waiting for a state that
 * says whether a full check is running. Failed requests and finished requests are each
 * resubscribed after 5 s for a limited count. The stream ends as soon as an ok response carries
 * one of four states. That final state still reaches onNext, which either moves to the checking
 * screen or shows a tip dialog. Errors end in a tip for a TimeoutException or in the inherited
 * HttpSubscriber handling.
 */
package com.jallalor.cly.module.main.safecheck.all.loading;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RepeatWithDelay;
import com.jallalor.core.rxjava.RetryWithDelay;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeoutException;

import rx.functions.Func1;

public class CheckLoadingPresenter extends AbsPresenter<ICheckLoadingContract.IView, IModel> implements ICheckLoadingContract.IPresenter {

    public CheckLoadingPresenter(IModel iModel){super(iModel);}

    @Override
    public void waitCheckingState() {
        getIModel().getCheckState("0")
                //错误重新订阅，3次,5s间隔
                .retryWhen(new RetryWithDelay(3, 5*1000))
                //成功重新订阅，24次,5s间隔
                .repeatWhen(new RepeatWithDelay(24,5*1000))
                .takeUntil(new Func1<CheckState, Boolean>() {
                    // States 1, 3, 8 and 9 end polling when the response is ok.
                    @Override
                    public Boolean call(CheckState checkState) {
                        // A response that is not ok, or any other state, returns false and polling
                        // continues.
                        if (checkState.isOk()){
                            switch (checkState.getSTATE()){
                                case CheckState.STATE_EXCEPTION_CHECKING:
                                    return true;
                                case CheckState.STATE_EXCEPTION_OUTTIME:
                                    return true;
                                case CheckState.STATE_EXCEPTION_FLAMEOUT_CHICKING:
                                case CheckState.STATE_EXCEPTION_DRIVE_CHECKING:
                                    return true;
                            }
                        }
                        return false;
                    }
                })
                .compose(RxUtils.<CheckState>transformer1())
                .compose(bindToLifecycle())
                .subscribe(new HttpSubscriber<CheckState>(getIView()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The animation starts once for the whole poll, not once per repeated
                        // request.
                        getIView().startAnim();
                    }
                    @Override
                    public void onNext(CheckState checkState) {
                        super.onNext(checkState);
                        if (checkState.isOk()){
                            // Example: a checking state whose last command is CHECKALL or CUSTOM
                            // opens the checking screen, and with SPEEDTEST it tells the user a
                            // speed test is running. Any other last command, including null, gives
                            // a generic check-error tip, because the constants are compared on the
                            // left. The time-out, flameout and drive states show their string
                            // resources as tips.
                            switch (checkState.getSTATE()){
                                // State 1 stops polling, so gotoChecking or a tip is shown only
                                // once.
                                case CheckState.STATE_EXCEPTION_CHECKING:
                                    //正在检测
                                    if (CheckState.LASTCMD_CHECKALL.equals(checkState.getLASTCMD())||CheckState.LASTCMD_CUSTOM.equals(checkState.getLASTCMD())){
                                        getIView().gotoChecking();
                                    }else{
                                        if (CheckState.LASTCMD_SPEEDTEST.equals(checkState.getLASTCMD())) {
                                            getIView().showTipDialog("正在进行加速测试，请稍后再试");
                                        }else {
                                            getIView().showTipDialog("检测异常，请稍后再试");
                                        }
                                    }
                                    break;
                                case CheckState.STATE_EXCEPTION_OUTTIME:
                                    String outTimeStr=getContext().getResources().getString(R.string.toast_check_outtime);
                                    getIView().showTipDialog(outTimeStr);
                                    break;
                                case CheckState.STATE_EXCEPTION_FLAMEOUT_CHICKING:
                                    String flameoutConnectStr=getContext().getResources().getString(R.string.toast_check_flameout_connect);
                                    getIView().showTipDialog(flameoutConnectStr);
                                    break;
                                case CheckState.STATE_EXCEPTION_DRIVE_CHECKING:
                                    String driveConnectStr=getContext().getResources().getString(R.string.toast_check_drive_connect);
                                    getIView().showTipDialog(driveConnectStr);
                                    break;
                                default:
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("###waitCheckingState onError:"+e);
                        // A TimeoutException is shown as the time-out tip, whose confirm button
                        // closes the screen, and it skips the inherited handling; other errors go
                        // to HttpSubscriber.
                        if (e!=null&&e instanceof TimeoutException){
                            String str=getContext().getResources().getString(R.string.toast_check_outtime);
                            getIView().showTipDialog(str);
                        }else{
                            super.onError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }
}
