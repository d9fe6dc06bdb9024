/*
 * Drives the order confirmation screen. It forwards view requests to a SprayOrderConfirmModel
 * built by createModel and routes each outcome back to SprayOrderConfirmView. metalBusinessDetails
 * ends in either showConfirmOrderInfo or onLoadConfirmInfoError, and createMetalOrder ends in
 * either onCreateOrderSuccess or onCreateOrderError. Both callbacks skip the view when mView is
 * null, and only the message reaches the view, never the error code.
 */
package com.jallalor.bid.activity.service.spraypaint.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jallalor.bid.activity.service.spraypaint.model.SprayOrderConfirmModel;
import com.jallalor.bid.activity.service.spraypaint.view.SprayOrderConfirmView;
import com.jallalor.cly.sdk.bean.spray.CreateMetalOrderResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import retrofit2.http.Field;
import retrofit2.http.Query;

public class SprayOrderConfirmPresenter extends BasePresenter<SprayOrderConfirmView, SprayOrderConfirmModel> {

    public SprayOrderConfirmPresenter(SprayOrderConfirmView iBaseView, PublishSubject<ActivityLifeCycleEvent> lifeModel) {
        super(iBaseView, lifeModel);
    }

    /**
     * Builds the model around the lifecycle subject it is given. mModel, used below, is inherited
     * rather than declared here.
     */
    @Override
    public SprayOrderConfirmModel createModel(PublishSubject<ActivityLifeCycleEvent> lifeModel) {
        return new SprayOrderConfirmModel(lifeModel);
    }

    /**
     * Parameter order must match SprayOrderConfirmModel.metalBusinessDetails, which forwards the
     * values to the request in the same order.
     */
    public void metalBusinessDetails(@Query("schemeNumber") @NonNull String schemeNumber,
                                     @Query("items") @NonNull String items,
                                     @Query("businessId") @NonNull String businessId,
                                     @Query("gps") @Nullable String gps) {
        mModel.metalBusinessDetails(schemeNumber, items, businessId, gps, new ModelCallBack<MetalBusinessDetailsResp>() {
            @Override
            public void onSuccess(MetalBusinessDetailsResp detailsResp) {
                if (mView != null) {
                    mView.showConfirmOrderInfo(detailsResp);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    mView.onLoadConfirmInfoError(message);
                }
            }
        });
    }

    /**
     * businessId and arriveTime carry no non-null marking, unlike the other five fields. All seven
     * go to the model in signature order.
     */
    public void createMetalOrder(@Field("schemeNumber") @NonNull String schemeNumber,
                                 @Field("itemPriceIds") @NonNull String itemPriceIds,
                                 @Field("businessId") String businessId,
                                 @Field("userName") @NonNull String userName,
                                 @Field("tel") @NonNull String tel,
                                 @Field("arriveTime") String arriveTime,
                                 @Field("vehicleInfo") @NonNull String vehicleInfo) {
        mModel.createMetalOrder(schemeNumber, itemPriceIds, businessId, userName, tel, arriveTime, vehicleInfo, new ModelCallBack<CreateMetalOrderResp>() {
            @Override
            public void onSuccess(CreateMetalOrderResp createMetalOrderResp) {
                if (mView != null) {
                    mView.onCreateOrderSuccess(createMetalOrderResp);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    mView.onCreateOrderError(message);
                }
            }
        });
    }
}
