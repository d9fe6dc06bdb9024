/*
 * Network model for the user's addresses: list, save and delete. Each method hands the caller's
 * parameter map to the matching API_STORE request and runs it through toSubscribe with the
 * lifecycle subject. The HTTP result is then turned into a ModelCallBack call. Errors pass through
 * with their code and message unchanged. Success unwraps only the part callers need: the address
 * list, or the server message.
 */
package com.jallalor.bid.activity.common.address.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.address.GetAddressListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 收货(上门)地址：列表、保存、删除
 */
public class AddressModule extends BaseModel {

    /**
     * The lifecycle subject goes to BaseModel and is shared by every request this model starts.
     */
    public AddressModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * On success, only response.getData() reaches the caller. Other fields of
     * GetAddressListResponse are dropped.
     */
    public void getAddressList(WeakHashMap<String, Object> param, final ModelCallBack<List<AddressBean>> modelCallBack) {
        toSubscribe(API_STORE.getAddressList(param), new HttpCallBack<GetAddressListResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(GetAddressListResponse response) {
                // The list is passed on as returned, without a null or empty check.
                modelCallBack.onSuccess(response.getData());
            }
        });
    }

    /**
     * Save and delete share one shape: a BaseBean response whose message string becomes the
     * success value.
     */
    public void addressSave(WeakHashMap<String, Object> param, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.addressSave(param), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                modelCallBack.onSuccess(response.getMessage());
            }
        });
    }

    /**
     * Which address to delete is decided entirely by the entries the caller put in param.
     */
    public void addressDelete(WeakHashMap<String, Object> param, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.addressDelete(param), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                modelCallBack.onSuccess(response.getMessage());
            }
        });
    }
}
