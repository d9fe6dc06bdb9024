/*
 * Backs the spray order list screen with five requests: order details, the paged order list,
 * cancel, delete and reschedule. Every method follows one pattern. A fixed method-name string and
 * the caller's arguments go to the matching API_STORE call, and that request is passed to the
 * inherited toSubscribe with an HttpCallBack. The callback relays onErrors(code, message)
 * unchanged and sends each onResponse body to the ModelCallBack's onSuccess. Cancel, delete and
 * reschedule return a plain BaseBean, so any caller that needs the affected order must keep its
 * own copy of orderNum.
 */
package com.jallalor.bid.activity.service.spraypaint.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.spray.MetalOrderDetailsResp;
import com.jallalor.cly.sdk.bean.spray.MetalOrderListResp;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import retrofit2.http.Query;

/**
 * Holds no fields; the outcome of each request lives only in the callback it is given.
 */
public class SprayOrderListModel extends BaseModel {

    public SprayOrderListModel(PublishSubject<ActivityLifeCycleEvent> lifeModel) {
        super(lifeModel);
    }

    /**
     * Looks up one order by user and order number. The whole MetalOrderDetailsResp reaches the
     * callback, and picking out the order info is left to the caller.
     */
    public void metalOrderDetails(@Query("userName") @NonNull String userName,
                                    @Query("orderNum") @NonNull String orderNum,
                                    final ModelCallBack<MetalOrderDetailsResp> callback) {
        toSubscribe(API_STORE.metalOrderDetails("ims.metal.user.metalOrderDetails", userName, orderNum),
                new HttpCallBack<MetalOrderDetailsResp>() {
                    @Override
                    public void onErrors(String code, String message) {
                        callback.onErrors(code, message);
                    }

                    @Override
                    public void onResponse(MetalOrderDetailsResp orderDetailsResp) {
                        callback.onSuccess(orderDetailsResp);
                    }
                });
    }

    /**
     * page and pageSize are primitive ints, so they always carry a value; state is the only filter
     * that can be null. All four values go to API_STORE.metalOrderList in this order.
     */
    public void metalOrderList(@Query("userName") @NonNull String userName,
                               @Query("state") @Nullable String state,
                               @Query("page") @Nullable int page,
                               @Query("pageSize") @Nullable int pageSize,
                                final ModelCallBack<MetalOrderListResp> callback) {
        toSubscribe(API_STORE.metalOrderList("ims.metal.user.metalOrderList",
                userName,
                state,
                page,
                pageSize),
                new HttpCallBack<MetalOrderListResp>() {
                    @Override
                    public void onErrors(String code, String message) {
                        callback.onErrors(code, message);
                    }

                    @Override
                    public void onResponse(MetalOrderListResp orderListResp) {
                        callback.onSuccess(orderListResp);
                    }
                });
    }

    /**
     * Cancels an order and sends a reason string with it. Success yields only a BaseBean with no
     * order data.
     */
    public void metalOrderCancel(@Query("userName") @NonNull String userName,
                                 @Query("orderNum") @NonNull String orderNum,
                                 @Query("reason") @NonNull String reason,
                                  final ModelCallBack<BaseBean> callback) {
        toSubscribe(API_STORE.metalOrderCancel("ims.metal.user.metalOrderCancel", userName, orderNum, reason),
                new HttpCallBack<BaseBean>() {
                    @Override
                    public void onErrors(String code, String message) {
                        callback.onErrors(code, message);
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });

    }

    /**
     * Deletes an order by user and order number. As with cancel, the callback receives a bare
     * BaseBean.
     */
    public void metalOrderDelete(@Query("userName") @NonNull String userName,
                                 @Query("orderNum") @NonNull String orderNum,
                                 final ModelCallBack<BaseBean> callback) {
        toSubscribe(API_STORE.metalOrderDelete("ims.metal.user.metalOrderDelete", userName, orderNum),
                new HttpCallBack<BaseBean>() {
                    @Override
                    public void onErrors(String code, String message) {
                        callback.onErrors(code, message);
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });
    }

    /**
     * Moves an order to newTime. The string is passed on as given, with no format check in this
     * class.
     */
    public void metalReschedule(@Query("userName") @NonNull String userName,
                                @Query("orderNum") @NonNull String orderNum,
                                @Query("newTime") @NonNull String newTime,
                                final ModelCallBack<BaseBean> callback) {
        toSubscribe(API_STORE.metalReschedule("ims.metal.user.metalReschedule", userName, orderNum, newTime),
                new HttpCallBack<BaseBean>() {
                    @Override
                    public void onErrors(String code, String message) {
                        callback.onErrors(code, message);
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        callback.onSuccess(baseBean);
                    }
                });
    }
}
