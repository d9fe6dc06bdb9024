/*
 * Feeds the spray shop view from SprayShopModel with a filtered, paged list of spray businesses
 * and the bulletin board. metalBusinessList splits successful results by page number between
 * onMetalShopRefresh and onMetalShopMore. Every list failure goes to onMetalShopError, whatever
 * the page. getBulletinBoard reports through the single view method getBulletinBoardResult, whose
 * first flag tells a delivered response apart from a request error. Each callback does nothing
 * when mView is null.
 */
package com.jallalor.bid.activity.service.spraypaint.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jallalor.bid.activity.service.spraypaint.model.SprayShopModel;
import com.jallalor.bid.activity.service.spraypaint.view.SprayShopView;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import retrofit2.http.Query;

public class SprayShopPresenter extends BasePresenter<SprayShopView, SprayShopModel> {

    public SprayShopPresenter(SprayShopView iBaseView, PublishSubject<ActivityLifeCycleEvent> lifeModel) {
        super(iBaseView, lifeModel);
    }

    @Override
    public SprayShopModel createModel(PublishSubject<ActivityLifeCycleEvent> lifeModel) {
        return new SprayShopModel(lifeModel);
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
                                  @Query("page") @Nullable final int page,
                                  @Query("pageSize") @Nullable int pageSize) {
        mModel.metalBusinessList(schemeNumber, items, city, gps, region, level, category,
                certifiedState, ordering, page, pageSize, new ModelCallBack<MetalBusinessListResp>() {
                    @Override
                    public void onSuccess(MetalBusinessListResp listResp) {
                        if (mView != null) {
                            // Page 1 goes to onMetalShopRefresh. Page 2 or later, for example page
                            // 4, goes to onMetalShopMore.
                            if (page == 1) {
                                mView.onMetalShopRefresh(listResp);
                            } else {
                                mView.onMetalShopMore(listResp);
                            }
                        }
                    }

                    @Override
                    public void onErrors(String code, String message) {
                        if (mView != null) {
                            mView.onMetalShopError(message);
                        }
                    }
                });

    }

    /**
     * 获取广播快讯
     */
    public void getBulletinBoard(WeakHashMap<String, Object> hashMap) {
        mModel.getBulletinBoard(hashMap, new ModelCallBack<GetBulletinBoardResponse>() {
            @Override
            public void onSuccess(GetBulletinBoardResponse getBulletinBoardResponse) {
                if (mView != null) {
                    // The flag is true in both branches because a response did arrive. An ok
                    // response is passed with an empty message; otherwise the response's message
                    // is passed with a null response.
                    if (getBulletinBoardResponse.isOk()) {
                        mView.getBulletinBoardResult(true, "", getBulletinBoardResponse);
                    } else {
                        mView.getBulletinBoardResult(true, getBulletinBoardResponse.getMessage(), null);
                    }
                }
            }

            @Override
            public void onErrors(String code, String message) {
                // false marks a failed request: only the message is sent, and the response
                // argument is null.
                if (mView != null) {
                    mView.getBulletinBoardResult(false, message, null);
                }
            }
        });
    }
}
