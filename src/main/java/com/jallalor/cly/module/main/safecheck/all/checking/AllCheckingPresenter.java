/*
 * Polls the vehicle check state for a running full check and drives the checking screen, then
 * serves two follow-up requests from that screen: a fault code analysis that leads to the report,
 * and a lookup of one fault code's details. The poll is kept in mSubscription so that only one
 * runs at a time. Each response passes a stop test first, and the item that meets the test still
 * reaches onNext before the stream completes. Every request is bound to the view's lifecycle and
 * reports through an HttpSubscriber tied to the view.
 */
package com.jallalor.cly.module.main.safecheck.all.checking;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTDTC;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RepeatWithDelay;
import com.jallalor.core.rxjava.RetryWithDelay;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeoutException;

import rx.Subscription;
import rx.functions.Func1;

public class AllCheckingPresenter extends AbsPresenter<IAllCheckingContract.IView, IModel> implements IAllCheckingContract.IPresenter {

    public AllCheckingPresenter(IModel iModel){super(iModel);}

    /**
     * Holds the live poll. It counts as free again once it is unsubscribed, which RxJava does
     * after the stream completes or fails, so a later call to repeatCheckState can start a new
     * poll.
     */
    private Subscription mSubscription;

    @Override
    public void repeatCheckState(final String checkType) {

        // Calls made while a poll is still running are ignored, so the check type of a second call
        // has no effect until the first poll ends.
        if (mSubscription==null||mSubscription.isUnsubscribed()){
            mSubscription=getIModel().getCheckState(checkType)
                    .retryWhen(new RetryWithDelay(-1, 5*1000))//错误时每5s重新订阅
                    .repeatWhen(new RepeatWithDelay(-1,5*1000))//成功后每5s重新订阅
                    .takeUntil(new Func1<CheckState, Boolean>() {
                        // takeUntil passes each state on and completes after the first one this
                        // returns true for, which also cancels the retry and repeat above. The
                        // checking state is not in the list, so it keeps the poll going while the
                        // view is updated.
                        @Override
                        public Boolean call(CheckState checkState) {
                            //返回true,不再加载正在加载数据
                            if (checkState.isOk()) {
                                switch (checkState.getSTATE()) {
                                    //提示正在进行其它检测
                                    case CheckState.STATE_EXCEPTION_DRIVE:
                                    case CheckState.STATE_EXCEPTION_FLAMEOUT:
                                    case CheckState.STATE_EXCEPTION_OUTTIME:
                                    case CheckState.STATE_EXCEPTION_FINISH:
                                    case CheckState.STATE_EXCEPTION_START:
                                        return true;
                                    default:
                                        break;
                                }
                            }

                            // Reached for a response that is not ok, or for any state not listed
                            // above, so polling continues.
                            return false;
                        }
                    })
                    .compose(bindToLifecycle())
                    .compose(RxUtils.<CheckState>transformer1())
                    .subscribe(new HttpSubscriber<CheckState>(getIView()) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // The animation starts once, when the subscriber starts, not on each
                            // repeated response.
                            getIView().startAnim();
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            // Completion follows a stop state from the test above, so the
                            // animation stops after, for example, the finish state has been shown.
                            getIView().stopAnim();
                        }
                        @Override
                        public void onError(Throwable e) {
                            // A TimeoutException is shown as the check time-out message and skips
                            // the inherited error handling; any other error goes to
                            // HttpSubscriber.
                            if (e!=null&&e instanceof TimeoutException){
                                String str=getContext().getResources().getString(R.string.toast_check_outtime);
                                getIView().showErro(str);
                            }else{
                                super.onError(e);
                            }
                        }

                        @Override
                        public void onNext(CheckState checkState) {
                            super.onNext(checkState);
                            if (checkState.isOk()){
                                // Example: a finish state first updates the system list and last
                                // time, then reports completion with the whole state, while a
                                // checking state only updates the view and polling goes on. The
                                // start, drive, flameout and time-out states each show their own
                                // message, and all four are also stop states, so each message
                                // appears once.
                                switch (checkState.getSTATE()){
                                    case CheckState.STATE_EXCEPTION_FINISH:
                                    case CheckState.STATE_EXCEPTION_CHECKING:
                                        //更新界面
                                        getIView().updateView(checkState.getSYSTEMS(),checkState.getLASTTIME());
                                        if (checkState.getSTATE()==CheckState.STATE_EXCEPTION_FINISH){
                                            //检测结束
                                            getIView().checkFinish(checkState);
                                        }
                                        break;
                                    case CheckState.STATE_EXCEPTION_START:
                                        String cmdErrStr=getContext().getResources().getString(R.string.check_exception);
                                        getIView().showErro(cmdErrStr);
                                        break;
                                    case CheckState.STATE_EXCEPTION_DRIVE:
                                        String driveCheckingStr=getContext().getResources().getString(R.string.toast_check_drive_checking);
                                        getIView().showErro(driveCheckingStr);
                                        break;
                                    case CheckState.STATE_EXCEPTION_FLAMEOUT:
                                        String flameoutCheckingStr=getContext().getResources().getString(R.string.toast_check_flameout_checking);
                                        getIView().showErro(flameoutCheckingStr);
                                        break;
                                    case CheckState.STATE_EXCEPTION_OUTTIME:
                                        String outTimeStr=getContext().getResources().getString(R.string.toast_check_outtime);
                                        getIView().showErro(outTimeStr);
                                        break;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Requests the fault code analysis for a finished check and opens the report once the response
     * is ok. A response that is not ok gets nothing here beyond the inherited onNext handling.
     */
    @Override
    public void getFalutCodeAnalysis(final CheckRecord checkRecord, final String dtcType, final String date) {
        getIModel().getFaultCodeAnalysis(checkRecord, dtcType, date)
                .compose(this.<FalutCodeAnalysis>bindToLifecycle())
                .compose(RxUtils.<FalutCodeAnalysis>transformer1())
                .subscribe(new HttpSubscriber<FalutCodeAnalysis>(getIView(),"正在生成报告...") {
                    @Override
                    public void onNext(FalutCodeAnalysis falutCodeAnalysis) {
                        super.onNext(falutCodeAnalysis);
                        if (falutCodeAnalysis.isOk()){
                            // Navigation passes the record given to this method, not data taken
                            // from the analysis response.
                            getIView().gotoCheckReport(checkRecord);
                        }
                    }
                });
    }

    @Override
    public void queryFaultCode(JBTDTC dtc) {
        // A null item shows a prompt to pick a fault code and sends no request.
        if (dtc!=null) {
            // The fault codes, id, system name, time and type of the selected item together form
            // the details request.
            getIModel().getDtcDetails(dtc.getDTCS(), dtc.getID(), dtc.getSYSTEM_NAME(), dtc.getTIME(), dtc.getType())
                    .compose(bindToLifecycle())
                    .compose(RxUtils.<DtcDetails>transformer1())
                    .subscribe(new HttpSubscriber<DtcDetails>(getIView(), "正在获取故障信息...") {
                        @Override
                        public void onNext(DtcDetails dtcDetails) {
                            // Only an ok response opens the detail screen; otherwise a
                            // query-failed toast is shown.
                            if (dtcDetails.isOk()) {
                                getIView().gotoDtcDetail(dtcDetails);
                            } else {
                                getIView().showToast("查询故障码失败");
                            }
                        }
                    });
        }else{
            getIView().showToast("请选择故障码");
        }
    }
}
