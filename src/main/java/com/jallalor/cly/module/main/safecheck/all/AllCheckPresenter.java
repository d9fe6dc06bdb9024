/*
 * Sends the full-check request through the model. The request is bound to the presenter's
 * lifecycle and run through the shared Rx transformer. HttpSubscriber shows a progress message
 * while it is in flight. The view moves to the waiting page only when the reply says OK.
 */
package com.jallalor.cly.module.main.safecheck.all;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.RequestCheckAll;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

public class AllCheckPresenter extends AbsPresenter<IAllCheckContract.IView, IModel> implements IAllCheckContract.IPresenter {

    public AllCheckPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void requestCheckAll() {
        // bindToLifecycle ends the subscription with the presenter, so no callback reaches a view
        // that is gone.
        getIModel().requestCheckAll().compose(this.<RequestCheckAll>bindToLifecycle()).compose(RxUtils.<RequestCheckAll>transformer1())
                .subscribe(new HttpSubscriber<RequestCheckAll>(getIView(), "正在发送检测指令...") {
                    @Override
                    public void onNext(RequestCheckAll requestCheckAll) {
                        // The base onNext runs first, so its handling of the result happens before
                        // any navigation.
                        super.onNext(requestCheckAll);
                        // 只有设备接受了指令才进入等待页，失败的提示由 HttpSubscriber 按结果码给出
                        if (requestCheckAll != null && requestCheckAll.isOk()) {
                            getIView().gotoCheckLoading();
                        }
                    }
                });
    }
}
