/*
 * Supplies three requests for the spray shop screen: the vehicle record for a car number, a
 * filtered and paged list of spray businesses, and the bulletin board. Each one sends its request
 * through API_STORE and the inherited toSubscribe with an HttpCallBack, but results are delivered
 * in two different ways. The first two forward results from onNext and leave onResponse empty.
 * getBulletinBoard forwards from onResponse and splits the result on response.isOk(). In all
 * three, error callbacks pass the code and message through unchanged.
 */
package com.jallalor.bid.activity.service.spraypaint.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import retrofit2.http.Query;

public class SprayShopModel extends BaseModel {

    public SprayShopModel(PublishSubject<ActivityLifeCycleEvent> lifeModel) {
        super(lifeModel);
    }

    /**
     * The car number is the only argument sent besides the method-name string. The callback gets
     * the raw CarParentMaintainInfo as it arrives, with no status filtering.
     */
    public void getMaintainServiceCarnum(String carnum, final ModelCallBack<CarParentMaintainInfo> modelCallBack) {
        toSubscribe(API_STORE.getMaintainServiceCarnum("ims.bid.upkeep.vehicle.get", carnum),
                new HttpCallBack<CarParentMaintainInfo>() {
                    @Override
                    public void onErrors(String code, String message) {
                        modelCallBack.onErrors(code, message);
                    }

                    // Delivers every result directly, bypassing the default response handling
                    @Override
                    public void onNext(CarParentMaintainInfo carParentMaintainInfo) {
                        modelCallBack.onSuccess(carParentMaintainInfo);
                    }

                    // Empty; for this request the callback is reached only from onNext above.
                    @Override
                    public void onResponse(CarParentMaintainInfo carParentMaintainInfo) {
                    }
                });
    }

    public void metalBusinessList(@NonNull String schemeNumber,
                                  @Query("items") @NonNull String items,
                                  @Query("city") @NonNull String city,
                                  @Query("gps") @Nullable String gps,
                                  @Query("region") @Nullable String region,
                                  @Query("level") @Nullable String level,
                                  @Query("category") @Nullable String category,
                                  @Query("certified_state") @Nullable String certifiedState,
                                  @Query("ordering") @Nullable String ordering,
                                  @Query("page") @Nullable int page,
                                  @Query("pageSize") @Nullable int pageSize,
                                  final ModelCallBack<MetalBusinessListResp> callBack) {
        toSubscribe(API_STORE.metalBusinessList("ims.metal.user.metalBusinessList", schemeNumber, items, city, gps, region,level, category, certifiedState, ordering, page,pageSize), new HttpCallBack<MetalBusinessListResp>() {
            @Override
            public void onErrors(String code, String message) {
                callBack.onErrors(code, message);
            }

            // Delivers every result directly, bypassing the default response handling
            @Override
            public void onNext(MetalBusinessListResp metalBusinessListResp) {
                callBack.onSuccess(metalBusinessListResp);
            }

            // Empty for the same reason as in getMaintainServiceCarnum: success is already
            // delivered from onNext.
            @Override
            public void onResponse(MetalBusinessListResp metalBusinessListResp) {
            }
        });
    }

    //获取快讯广播
    public void getBulletinBoard(WeakHashMap<String, Object> hashMap, final ModelCallBack<GetBulletinBoardResponse> modelCallBack) {
        // The caller's map is passed to API_STORE.getBulletinBoard as the full parameter set, and
        // this method adds no keys of its own.
        toSubscribe(API_STORE.getBulletinBoard(hashMap), new HttpCallBack<GetBulletinBoardResponse>() {
            @Override
            public void onErrors(String code, String e) {
                modelCallBack.onErrors(code, e);
            }

            @Override
            public void onResponse(GetBulletinBoardResponse response) {
                // A response whose isOk() is false is turned into an error, with getResult() as
                // the code and getMessage() as the message, so only ok responses reach onSuccess.
                if (response.isOk()) { //请求成功
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
                }
            }
        });
    }
}
