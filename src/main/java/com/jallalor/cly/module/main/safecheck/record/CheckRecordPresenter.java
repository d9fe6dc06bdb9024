/*
 * Loads check records by offset and page size for CheckRecordFragment. The command type selects
 * between the fault-record query and the typed record query. Each request ends by calling the
 * view's matching finish method, so the pull indicator always gets a final state. On success,
 * refresh reports state 0 itself, while for load-more the view's loadMore reports the state.
 */
package com.jallalor.cly.module.main.safecheck.record;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.report.CheckRecords;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import rx.Observable;

public class CheckRecordPresenter extends AbsPresenter<ICheckRecordContract.IView, IModel> implements ICheckRecordContract.IPresenter {

    /**
     * 每页条数
     */
    public static final int PAGE_SIZE = 15;

    public CheckRecordPresenter(IModel iModel) {
        super(iModel);
    }

    /**
     * A null command type fetches fault records; otherwise records are filtered by command type.
     * Both use the given offset and PAGE_SIZE.
     */
    private Observable<CheckRecords> request(String cmdType, int offset) {
        if (cmdType == null) {
            return getIModel().getFalutCheckRecord(offset, PAGE_SIZE);
        }
        return getIModel().getCheckRecord(offset, PAGE_SIZE, cmdType);
    }

    @Override
    public void refresh(String cmdType) {
        // Refresh always starts at offset 0.
        request(cmdType, 0).compose(this.<CheckRecords>bindToLifecycle()).compose(RxUtils.<CheckRecords>transformer1())
                .subscribe(new HttpSubscriber<CheckRecords>(getIView(), "") {
                    @Override
                    public void onNext(CheckRecords checkRecords) {
                        super.onNext(checkRecords);
                        if (checkRecords != null && checkRecords.isOk()) {
                            getIView().refresh(checkRecords.getRESULTS());
                            // The list is replaced before the finish state 0 is reported. A non-OK
                            // reply reports 1 and leaves the current list unchanged.
                            getIView().refreshFinish(0);
                        } else {
                            getIView().refreshFinish(1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors also report state 1, so every refresh ends with a finish
                        // call.
                        getIView().refreshFinish(1);
                    }
                });
    }

    @Override
    public void loadMore(String cmdType, int offset) {
        request(cmdType, offset).compose(this.<CheckRecords>bindToLifecycle()).compose(RxUtils.<CheckRecords>transformer1())
                .subscribe(new HttpSubscriber<CheckRecords>(getIView(), null, false) {
                    @Override
                    public void onNext(CheckRecords checkRecords) {
                        super.onNext(checkRecords);
                        if (checkRecords != null && checkRecords.isOk()) {
                            // On success the finish state is left to the view's loadMore, which
                            // picks it based on whether the page is empty.
                            getIView().loadMore(checkRecords.getRESULTS());
                        } else {
                            getIView().loadMoreFinish(1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getIView().loadMoreFinish(1);
                    }
                });
    }
}
