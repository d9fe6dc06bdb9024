/*
 * Relays the address edit screen's save and delete requests to AddressModule and reports each
 * outcome back to AddressEditView. Each method forwards the caller's parameter map unchanged and
 * registers a ModelCallBack. The callback calls the view only when mView is non-null. Success
 * reports an empty message, and failure reports the server message while dropping the error code.
 */
package com.jallalor.bid.activity.common.address.presenter;

import com.jallalor.bid.activity.common.address.model.AddressModule;
import com.jallalor.bid.activity.common.address.view.AddressEditView;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class AddressEditPresenter extends BasePresenter<AddressEditView, AddressModule> {
    
    public AddressEditPresenter(AddressEditView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }
    
    /**
     * The model receives the lifecycle-event subject it is given here, and mModel is used by both
     * request methods below.
     */
    @Override
    public AddressModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new AddressModule(subject);
    }
    
    /**
     * The String payload of a successful save is ignored, so the view learns only that the save
     * succeeded.
     */
    public void addressSave(WeakHashMap<String, Object> param) {
        mModel.addressSave(param, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.addressSaveResult(true, "");
                }
            }
            
            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.addressSaveResult(false, msg);
                }
            }
        });
    }
    
    /**
     * Mirrors addressSave: the success payload is discarded, and on failure only msg reaches the
     * view.
     */
    public void addressDelete(WeakHashMap<String, Object> param) {
        mModel.addressDelete(param, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.addressDeleteResult(true, "");
                }
            }
            
            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.addressDeleteResult(false, msg);
                }
            }
        });
    }
}
