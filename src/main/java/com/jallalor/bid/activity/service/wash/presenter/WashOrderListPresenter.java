/*
 * Presenter for the wash order list: it loads the user's orders, loads one order and deletes one
 * order through WashOrderListModule. Each result goes to WashOrderListView and is dropped when
 * mView is null.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashOrderListView;
import com.jallalor.bid.activity.service.wash.module.WashOrderListModule;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 洗车订单列表
 */

public class WashOrderListPresenter extends BasePresenter<WashOrderListView, WashOrderListModule> {
    public WashOrderListPresenter(WashOrderListView baseView, PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        super(baseView, publishSubject);
    }

    /**
     * Supplies this presenter's model, built with the same lifecycle subject the presenter
     * received.
     */
    @Override
    public WashOrderListModule createModel(PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        return new WashOrderListModule(publishSubject);
    }

    /**
     * 获取当前用户订单列表
     *
     * @param params
     */
    public void getWashUserOrderList(WeakHashMap<String, Object> params) {
        mModel.getWashUserOrderList(params, new ModelCallBack<List<WashOrderBean>>() {
            @Override
            public void onSuccess(List<WashOrderBean> beans) {
                if (mView != null) {
                    // Success carries an empty message and the list; failure carries the message
                    // and a null list.
                    mView.getWashUserOrderListResult(true, "", beans);
                }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                if (mView != null) {
                    mView.getWashUserOrderListResult(false, msg, null);
                }
            }
        });
    }

    /**
     * 获取单个订单信息
     *
     * @param params
     */
    public void getWashUserOrder(WeakHashMap<String, Object> params) {
        // Same shape as the list request but for one order: an empty message with the order, or
        // the error message with null.
        mModel.getWashUserOrder(params, new ModelCallBack<WashOrderBean>() {

            @Override
            public void onSuccess(WashOrderBean result) {
                if (mView != null) {
                    mView.getWashUserOrderResult(true, "", result);
                }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                if (mView != null) {
                    mView.getWashUserOrderResult(false, msg, null);
                }
            }
        });
    }

    /**
     * 删除洗车订单
     *
     * @param params
     */
    public void delWashOrderUser(final WeakHashMap<String, Object> params) {
        // params is final because the success callback reads it after the request completes, so
        // the map's contents at that moment are what the view sees.
        mModel.delWashOrderUser(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    // The order number is read from the request map and made into text by string
                    // concatenation. For example, an orderNum of 12345 becomes "12345", and a
                    // missing key becomes the text "null" rather than null.
                    mView.delWashOrderUserResult(true, result, params.get("orderNum") + "");
                }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                if (mView != null) {
                    // On failure the order number argument is null.
                    mView.delWashOrderUserResult(false, msg, null);
                }
            }
        });
    }
}
