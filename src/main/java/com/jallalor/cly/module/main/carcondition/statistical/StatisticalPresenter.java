/*
 * Reads the cached totals on request and fetches new ones for a range through the model, with the
 * request bound to the presenter's lifecycle. onStart shows the progress bar, and every response
 * or error hides it again, so startAnim and stopAnim stay paired.
 */
package com.jallalor.cly.module.main.carcondition.statistical;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.Statistical;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

/**
 * 驾驶统计（S37）：按起止日期取总里程、总油耗、油费、急加速与急减速次数，结果存于 DataDb（键为 TAG）
 */
public class StatisticalPresenter extends AbsPresenter<IStatisticalContract.IView, IModel> implements IStatisticalContract.IPresenter {

    public StatisticalPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCache() {
        Statistical statistical = getIModel().readValue(DataDb.getInstance(), TAG, Statistical.class, null);
        getIView().updateView(statistical);
    }

    @Override
    public void getStatiscal(final String startDate, final String endDate) {
        getIModel().getStatistical(startDate, endDate)
                .compose(this.<Statistical>bindToLifecycle())
                .compose(RxUtils.<Statistical>transformer1())
                .subscribe(new HttpSubscriber<Statistical>(getIView(), "") {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Runs when the subscription starts, before the result arrives, so the bar
                        // is visible for the whole request.
                        getIView().startAnim();
                    }

                    @Override
                    public void onNext(Statistical statistical) {
                        super.onNext(statistical);
                        // Every response ends the animation first, even one that is then rejected
                        // as not ok.
                        getIView().stopAnim();
                        getIView().refreshFinish(0);
                        // 结果里没有日期，记下所查的范围供界面与缓存使用
                        statistical.setStartTime(startDate);
                        statistical.setEndTime(endDate);
                        // Only successful results replace the screen and the DataDb entry; a
                        // failure keeps the previous cache.
                        if (statistical.isOk()) {
                            getIView().updateView(statistical);
                            getIModel().saveValue(DataDb.getInstance(), TAG, statistical);
                        } else if (getContext() != null) {
                            getIView().showToast(getContext().getResources().getString(R.string.nothing));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors also hide the bar, so a failed request does not leave it showing.
                        getIView().stopAnim();
                        getIView().refreshFinish(1);
                    }
                });
    }
}
