/*
 * Loads the user's saved addresses through AddressModule and reports to AddressHomeView in one of
 * three ways. Success passes the list, error code 24001 triggers a separate empty-state callback,
 * and any other error passes the message with a null list. The view is called only while mView is
 * non-null.
 */
package com.jallalor.bid.activity.common.address.presenter;

import com.jallalor.bid.activity.common.address.model.AddressModule;
import com.jallalor.bid.activity.common.address.view.AddressHomeView;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

public class AddressHomePresenter extends BasePresenter<AddressHomeView, AddressModule> {

    public AddressHomePresenter(AddressHomeView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    @Override
    public AddressModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new AddressModule(subject);
    }

    /**
     * The param map is passed through unchanged, so the caller must supply every request field.
     */
    public void getAddressList(WeakHashMap<String, Object> param) {
        mModel.getAddressList(param, new ModelCallBack<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> adl) {
                if (mView != null) {
                    // The list is passed on as received, with no null or empty check at this
                    // point.
                    mView.getAddressListResult(true, "", adl);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    // 24001: the user has no saved addresses
                    if ("24001".equals(code)) {
                        mView.getAddressListWithEmptyResult();
                    } else {
                        // On a failure the list argument is null, so the view must not iterate
                        // over it when isSuccess is false.
                        mView.getAddressListResult(false, msg, null);
                    }
                }
            }
        });
    }
}
