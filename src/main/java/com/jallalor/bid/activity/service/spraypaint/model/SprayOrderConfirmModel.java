/*
 * Wraps two requests for the spray order confirmation step. metalBusinessDetails fetches the
 * details for a chosen business, scheme and item list, and createMetalOrder submits the order
 * form. Each method passes a fixed method-name string and its arguments to API_STORE, then gives
 * the resulting request and an HttpCallBack to the inherited toSubscribe. The HttpCallBack passes
 * onErrors on unchanged and sends each onResponse body to the caller's ModelCallBack.onSuccess, so
 * results reach the presenter without being reshaped.
 */
package com.jallalor.bid.activity.service.spraypaint.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jallalor.cly.sdk.bean.spray.CreateMetalOrderResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import retrofit2.http.Field;
import retrofit2.http.Query;

/**
 * The lifecycle subject goes straight up to BaseModel, and this class keeps no state of its own.
 */
public class SprayOrderConfirmModel extends BaseModel {

    public SprayOrderConfirmModel(PublishSubject<ActivityLifeCycleEvent> lifeModel) {
        super(lifeModel);
    }

    /**
     * Parameter order must match API_STORE.metalBusinessDetails, because each value is forwarded
     * to the same position there. gps is the only value that may be null.
     */
    public void metalBusinessDetails(@Query("schemeNumber") @NonNull String schemeNumber,
                                     @Query("items") @NonNull String items,
                                     @Query("businessId") @NonNull String businessId,
                                     @Query("gps") @Nullable String gps,
                                     final ModelCallBack<MetalBusinessDetailsResp> callBack) {
        // The error code and message pass through untouched, and the response body is forwarded
        // with no status check at this level.
        toSubscribe(API_STORE.metalBusinessDetails("ims.metal.user.metalBusinessDetails",
                schemeNumber, items, businessId, gps), new HttpCallBack<MetalBusinessDetailsResp>() {
            @Override
            public void onErrors(String code, String message) {
                callBack.onErrors(code, message);
            }

            @Override
            public void onResponse(MetalBusinessDetailsResp detailsResp) {
                callBack.onSuccess(detailsResp);
            }
        });
    }

    /**
     * Only businessId and arriveTime lack the non-null marking. All seven values go to
     * API_STORE.createMetalOrder in signature order, so reordering parameters here would shift the
     * submitted fields.
     */
    public void createMetalOrder(@Field("schemeNumber") @NonNull String schemeNumber,
                                 @Field("itemPriceIds") @NonNull String itemPriceIds,
                                 @Field("businessId") String businessId,
                                 @Field("userName") @NonNull String userName,
                                 @Field("tel") @NonNull String tel,
                                 @Field("arriveTime") String arriveTime,
                                 @Field("vehicleInfo") @NonNull String vehicleInfo,
                                 final ModelCallBack<CreateMetalOrderResp> callBack) {
        toSubscribe(API_STORE.createMetalOrder("ims.metal.user.createMetalOrder",
                schemeNumber, itemPriceIds, businessId, userName, tel, arriveTime, vehicleInfo),
                new HttpCallBack<CreateMetalOrderResp>() {
                    @Override
                    public void onErrors(String code, String message) {
                        callBack.onErrors(code, message);
                    }

                    @Override
                    public void onResponse(CreateMetalOrderResp createMetalOrderResp) {
                        callBack.onSuccess(createMetalOrderResp);
                    }
                });
    }
}
