/*
 * Serves the custom-check page with two requests. The system list is shown cache-first and then
 * refreshed from the network. The custom-check request moves the view to the loading page when it
 * succeeds. Both requests are bound to the presenter lifecycle, pass through RxUtils.transformer1,
 * and are consumed by an HttpSubscriber that receives the view and a progress text.
 */
package com.jallalor.cly.module.main.safecheck.custom;

import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.CustomSystemList;
import com.jallalor.cly.sdk.bean.RequestCheckCustom;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.List;

public class CustomCheckPresenter extends AbsPresenter<ICustomCheckContract.IView, IModel> implements ICustomCheckContract.IPresenter {

    public CustomCheckPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void getCustomSystemList() {
        // 先显示缓存的系统列表，网络结果到达后再替换
        CustomSystemList cache = getIModel().readValue(DataDb.getInstance(), TAG, CustomSystemList.class, null);
        if (cache != null) {
            getIView().showSystems(cache.getSYSTEM());
        }
        getIModel().getCustomSystemList().compose(this.<CustomSystemList>bindToLifecycle()).compose(RxUtils.<CustomSystemList>transformer1())
                .subscribe(new HttpSubscriber<CustomSystemList>(getIView(), "") {
                    @Override
                    public void onNext(CustomSystemList customSystemList) {
                        super.onNext(customSystemList);
                        if (customSystemList != null && customSystemList.isOk()) {
                            // Only an OK response overwrites the cache and the shown list. A
                            // failed response leaves the cached list on screen.
                            getIModel().saveValue(DataDb.getInstance(), TAG, customSystemList);
                            getIView().showSystems(customSystemList.getSYSTEM());
                        }
                    }
                });
    }

    @Override
    public void requestCheckCustom(List<CustomSystemList.SystemInfo> systems) {
        // Repeats the view's empty-selection check, so an empty or null list is never sent.
        if (systems == null || systems.isEmpty()) {
            getIView().showToast("请选择要检测的系统");
            return;
        }
        getIModel().requestCheckCustom(systems).compose(this.<RequestCheckCustom>bindToLifecycle()).compose(RxUtils.<RequestCheckCustom>transformer1())
                .subscribe(new HttpSubscriber<RequestCheckCustom>(getIView(), "正在发送检测指令...") {
                    @Override
                    public void onNext(RequestCheckCustom requestCheckCustom) {
                        super.onNext(requestCheckCustom);
                        if (requestCheckCustom != null && requestCheckCustom.isOk()) {
                            // Only an OK reply moves to the loading page; otherwise the user stays
                            // on the selection page.
                            getIView().gotoCheckLoading();
                        }
                    }
                });
    }
}
